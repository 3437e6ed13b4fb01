package adapter;

import java.util.HashSet;

import model.TreeNode;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * strategy: recursively find titles between bold.
 */
public class BoldAdapter extends AbstractAdapter {

    public BoldAdapter(Document document){
        super(document);
    }

    @Override
    public TreeNode parseToTree() {
        // root node
        TreeNode root = getRoot();

        // Candidates are h1–h4 plus bold runs and bold-styled paragraphs, in document order.
        elements = this.doc.select("h1,h2,h3,h4,p > em,p > strong,p.bold,p[style~=bold]");
        if(elements.size()==0){
            return root;
        }
        regularBoldStyles();
        // The first candidate's tag is taken as the top level.
        parseHierarchyNodes(0, new HashSet<>(), elements.get(0).tagName(), root);
        return root;
    }

    /**
     * remove bold elements whose text is not at the start of their parent's text.
     */
    private void regularBoldStyles() {
        // A bold run counts as a title only if its paragraph's text begins with it.
        Elements boldElements = elements.select("em,strong");
        for (Element boldElement : boldElements) {
            if (!boldElement.parent().text().startsWith(boldElement.text())) {
                elements.remove(boldElement);
            }
        }
    }
}

package adapter;

import model.TreeNode;

import org.jsoup.nodes.Document;

/**
 * strategy: find titles from top to down, left to right.
 */
public class MultiTitleAdapter extends AbstractAdapter {

    public MultiTitleAdapter(Document document){
        super(document);
    }

    @Override
    public TreeNode parseToTree() {
        // root node
        TreeNode root = getRoot();

        elements = doc.select("h1,h2,h3,h4,h5");
        if(elements.size()==0){
            return root;
        }

        // endIndex is one past the last index, so the last title's span reaches the end.
        parseChildNodes(0, elements.size(), 1, root);

        return root;
    }
}

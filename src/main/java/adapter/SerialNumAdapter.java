/*
 * Finds section titles among paragraphs by their leading serial numbers and renames them to
 * heading levels. Titles that skip a level are dropped, and the rest are nested with
 * parseChildNodes.
 */
package adapter;

import java.util.ArrayList;
import java.util.List;

import model.TreeNode;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * strategy: find titles by the serial numbers of paragraphs.
 */
public class SerialNumAdapter extends AbstractAdapter {

    public SerialNumAdapter(Document document){
        super(document);
    }

    @Override
    public TreeNode parseToTree() {
        // root node
        TreeNode root = getRoot();

        Elements eles = doc.select("*");
        Elements el = eles.select("p");
        for(Element e:el){
            // Replacing each paragraph's markup with its text lets the own-text matches below see
            // text held in inline child tags.
            e.html(e.text());
        }
        // Keeps paragraphs whose own text contains a Chinese numeral or a digit 1–9.
        this.elements = el.select(":matchesOwn(^\\（*\\(*.*[一|二|三|四|五|六|七|八|九|十|1-9].*)");

        regularTagsToTitles();
        this.elements = elements.select("h1,h2,h3,h4,h5,h6");

        if(elements.size()==0){
            return root;
        }


        // titles skipping a level are marked as extra and dropped
        List<Integer> numlist = new ArrayList<>();
        for(int i=0;i<elements.size();i++){
            String tag = elements.get(i).tagName();
            Integer tnum = Integer.parseInt(tag.substring(1));
            // numlist holds each title's effective level. For h1,h3,h2, the h3 jumps by 2, so it
            // is tagged "extra" and records level 1; the h2 then steps up by one and is kept.
            if(i>0 && tnum-numlist.get(i-1)>1){
                elements.get(i).tagName("extra");
                tnum = numlist.get(i-1);
            }
            numlist.add(tnum);
        }

        // Removes from the end so the indexes still to be visited stay valid.
        for(int j=elements.size()-1;j>=0;j--){
            Element e = this.elements.get(j);
            if(e.tagName().contains("extra")){
                elements.remove(e);
            }
        }


        parseChildNodes(0, elements.size(), 1, root);

        return root;
    }

}

/*
 * Rebuilds the document from its plain text with one element per nonblank line, so titles can be
 * found even when the page's markup carries no structure. Lines that start like a serial number
 * become candidate titles. regularTagsToTitles then gives those candidates heading levels, and
 * parseHierarchyNodes nests them under the root.
 */
package adapter;

import java.util.HashSet;

import model.TreeNode;

import org.jsoup.nodes.Document;
import org.jsoup.parser.Parser;

/**
 * strategy: rebuild html from the plain text and find titles by their serial numbers.
 */
public class TextAdapter extends AbstractAdapter {

    public TextAdapter(Document document){
        super(document);
    }

    @Override
    public TreeNode parseToTree() {


        // root node
        TreeNode root = getRoot();

        // string to html
        String html = parseTextToHtml();
        // The root is taken before doc is replaced, so its name comes from the original page's
        // title.
        doc = Parser.parse(html, "utf-8");

        // Starting from body lets the renaming search every element inside it.
        this.elements = doc.getElementsByTag("body");

        regularTagsToTitles();
        this.elements = elements.select("h1,h2,h3,h4,h5,h6");

        if(elements.size()==0){
            return root;
        }

        parseHierarchyNodes(0, new HashSet<>(), elements.get(0).tagName(), root);
        return root;
    }

    /**
     * convert string to html.
     * @return html string
     */
    private String parseTextToHtml() {
        String texts = this.doc.wholeText();
        String[] textList = texts.split("\n");
        StringBuilder sb = new StringBuilder();
        for(String text : textList){
            if(text.trim().equals("")||text.trim().equals("\n")){
                continue;
            }
            // Lines that start, after optional opening brackets, with a Chinese numeral, a circled
            // numeral or a digit 1–9 go in an "h" tag. Only those that fit a title pattern get
            // renamed, so the heading select drops the rest.
            if(text.trim().matches("^[（]*[(]*[一二三四五六七八九|十㈠㈡㈢㈣㈤1-9].*$")){
                sb.append("<h>");
                sb.append(text);
                sb.append("</h>");
                sb.append("\n");
            }else{
                sb.append("<p>");
                sb.append(text);
                sb.append("</p>");
                sb.append("\n");
            }

        }
        return sb.toString();
    }
}

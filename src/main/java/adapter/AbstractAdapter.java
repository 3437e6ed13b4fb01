/*
 * Base for strategies that turn a jsoup document into a TreeNode section hierarchy. Subclasses
 * fill the shared elements list with title candidates and then build the tree in one of two ways.
 * parseHierarchyNodes nests titles by the order their tags appear, while parseChildNodes nests
 * them by heading level. Both attach the body text that follows a leaf title through
 * addContentToLeafNode. regularTagsToTitles renames serial-numbered elements in doc itself, so it
 * must run before titles are selected by tag.
 */
package adapter;

import java.util.Set;

import model.TreeNode;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public abstract class AbstractAdapter {
    Document doc;
    /**
     * Title candidates in document order. This list must be set before any parse method runs, and
     * indexes into it serve as positions.
     */
    Elements elements;

    AbstractAdapter(){}

    public AbstractAdapter(Document document){
        this.doc = document;
    }

    public abstract TreeNode parseToTree();

    /**
     * get root node.
     * @return root node
     */
    TreeNode getRoot(){
        Elements titles = doc.getElementsByTag("title");
        TreeNode root = null;
        // Spaces are stripped from the page title, and without a title element the root is named
        // "app".
        if (titles != null && titles.size()!=0) {
            root = new TreeNode(titles.get(0).text().replace(" ", ""));
        } else {
            root = new TreeNode("app");
        }
        return root;
    }

    /**
     * parse elements to tree.
     * @param startIndex start index
     * @param preTags tags from the beginning to the one before this content
     * @param targetTag target tag
     * @param parent parent node
     * @return end index
     */
    int parseHierarchyNodes(int startIndex, Set<String> preTags, String targetTag, TreeNode parent) {
        int index = startIndex;
        TreeNode curNode = null;
        Element prevElement = null;
        String curTag = targetTag;
        // Elements with the target tag become siblings under parent. A tag found in preTags
        // belongs to an enclosing level, so the loop returns its index for the caller to resume
        // from. Any other tag opens a nested level under the current node. For example, with
        // h1,h2,h2,h1 the first h1 becomes A, the two h2s recurse under A until the second h1
        // returns index 3, and that h1 becomes a sibling of A. Callers pass the first element's
        // tag, so curNode is set before any recursion.
        while (index != elements.size()) {
            Element element = this.elements.get(index);
            String tag = element.tagName();
            if (tag.equals(targetTag)) {
                TreeNode node = new TreeNode(element.text(), element.tagName());
                parent.addChild(node);

                if (curNode != null && curNode.getChildren().size() == 0) {
                    addContentToLeafNode(prevElement, curNode);
                }
                curNode = node;
                curTag = tag;
                prevElement = element;
                index += 1;
            } else if (preTags.contains(tag)) {
                if (curNode != null && curNode.getChildren().size() == 0) {
                    addContentToLeafNode(prevElement, curNode);
                }
                // Removes the entry this level added before nesting deeper, so the set again holds
                // only the tags of enclosing levels.
                preTags.remove(curTag);
                return index;
            } else {
                // Marks the current level as enclosing, so meeting its tag again ends the nested
                // call.
                preTags.add(curTag);
                index = parseHierarchyNodes(index, preTags, tag, curNode);
            }
        }
        if (curNode != null && curNode.getChildren().size() == 0) {
            addContentToLeafNode(prevElement, curNode);
        }
        return index;
    }

    /**
     * add titles of the given level and below between the indexes as children of the node.
     */
    boolean parseChildNodes(int startIndex, int endIndex, int level, TreeNode node){
        // Levels stop at h6. The method returns false when no title of this or any deeper level
        // lies in the range.
        if(level>6){
            return false;
        }
        Elements titleElements = this.elements.select("h"+level);
        // Iterates backwards so removals do not shift the entries still to be checked. Both bounds
        // are inclusive.
        for(int j=titleElements.size()-1;j>=0;j--){
            Element e = titleElements.get(j);
            if(this.elements.indexOf(e)<startIndex||
                    this.elements.indexOf(e)>endIndex){
                titleElements.remove(e);
            }
        }

        if(titleElements.size()==0){
            // A missing level is skipped by retrying the same range one level deeper.
            return parseChildNodes(startIndex, endIndex, level+1, node);
        }

        for(int i=0;i<titleElements.size();i++){
            Element element = titleElements.get(i);
            TreeNode newNode = new TreeNode(element.text(), element.tagName());
            node.addChild(newNode);
            int start = this.elements.indexOf(element);
            int end;
            if(i==titleElements.size()-1){
                end = endIndex;
            }else{
                end = this.elements.indexOf(titleElements.get(i+1));
            }

            addContentToLeafNode(element, newNode);
            // Example with h1,h2,h2,h1 and endIndex 4: the first h1 covers 0..3 and recurses to
            // pick up the two h2s. The last h1 covers 3..4, and since 4-3 is 1 nothing lies
            // between, so it does not recurse.
            if(end-start>1){
                parseChildNodes(start, end, level+1, newNode);
            }
        }
        return true;

    }

    /**
     * add content to leaf node.
     * @param ele element
     * @param node tree node
     */
    private void addContentToLeafNode(Element ele, TreeNode node) {
        // When the element is its parent's only child and carries the same text, as with a lone
        // bold run inside a paragraph, the body text sits among the parent's siblings instead.
        Element element = ele;
        if (element.nextElementSibling()==null && element.parent().text().equals(element.text())) {
            element=element.parent();
        }
        // A title directly after this one means there is no body text to attach.
        if(element.nextElementSibling()!=null && this.elements.contains(element.nextElementSibling())){
            return;
        }
        if (element.nextElementSibling() != null) {
            String content = element.nextElementSibling().text();
            if(content.trim().equals("")){return;}
            Elements siblings = element.nextElementSiblings();
            for (Element e : siblings) {
                String tag = e.tag().toString();
                // Following siblings are collected as content until one has a tag name containing
                // "h", such as a heading, or holds any title element.
                if (!tag.contains("h") && e.getAllElements().stream().noneMatch(this.elements::contains)) {
                    TreeNode contentNode = new TreeNode(e.text(), "content");
                    node.addChild(contentNode);
                } else {
                    break;
                }
            }
        }
    }

    /**
     * turn elements starting with a serial number into title tags h1-h5.
     */
    void regularTagsToTitles(){
        // Each pattern tests the start of an element's own text. For example, "1、" gives h3, "(1)"
        // gives h4 and "1)" gives h5.
        Elements l1s = this.elements.select(":matchesOwn(^[一|二|三|四|五|六|七|八|九|十]{1,}、)");
        l1s.tagName("h1");
        Elements l2s = this.elements.select(":matchesOwn(^[\\（|\\(][一|二|三|四|五|六|七|八|九|十]{1,}[\\)|\\）]|[㈠㈡㈢㈣㈤].*)");
        l2s.tagName("h2");
        Elements l3s = this.elements.select(":matchesOwn(^[1-9]{1,}、)");
        l3s.tagName("h3");
        Elements l4s = this.elements.select(":matchesOwn(^[\\（|\\(][1-9]{1,})");
        l4s.tagName("h4");
        Elements l5s = this.elements.select(":matchesOwn(^[1-9]{1,}[\\)|\\）])");
        l5s.tagName("h5");
    }

}

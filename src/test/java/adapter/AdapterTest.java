/*
 * Tests for four adapters that turn a jsoup Document into a TreeNode tree. Each test parses a
 * small HTML snippet and compares a compact string rendering of the whole tree, so child order and
 * nesting are both checked.
 */
package adapter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import model.TreeNode;

import org.jsoup.Jsoup;
import org.junit.jupiter.api.Test;

class AdapterTest {

    /** name[child,child] for each node; content nodes are marked with "~". */
    private static String show(TreeNode node) {
        // Only the tag value content gets the marker, while headings and the root print their name
        // alone.
        String name = (node.getTag().equals("content") ? "~" : "") + node.getName();
        if (node.getChildren().isEmpty()) {
            return name;
        }
        List<String> children = new ArrayList<>();
        for (TreeNode child : node.getChildren()) {
            children.add(show(child));
        }
        return name + "[" + String.join(",", children) + "]";
    }

    @Test
    void multiTitleNestsTitlesByLevel() {
        TreeNode root = new MultiTitleAdapter(Jsoup.parse("<title>My App</title>"
                + "<h1>A</h1><p>pa</p><h2>B</h2><p>pb</p><h2>C</h2><h1>D</h1><p>pd</p>")).parseToTree();
        // The expected root name has the title's space removed, and each paragraph belongs to the
        // nearest heading before it, whatever that heading's level.
        assertEquals("MyApp[A[~pa,B[~pb],C],D[~pd]]", show(root));
    }

    @Test
    void serialNumMakesLevelsAndDropsSkippedLevel() {
        TreeNode root = new SerialNumAdapter(Jsoup.parse("<p>一、收集信息</p><p>（一）注册</p><p>注册需要手机号</p>"
                + "<p>（二）安全</p><p>二、保护</p><p>1、跳级</p>")).parseToTree();
        // Without a title the root is expected to be named app, and a numbered line that skips a
        // level right after a top-level item stays as content.
        assertEquals("app[一、收集信息[（一）注册[~注册需要手机号],（二）安全],二、保护[~1、跳级]]", show(root));
    }

    @Test
    void boldOpeningParagraphIsTitleButBoldInSentenceIsNot() {
        TreeNode root = new BoldAdapter(Jsoup.parse("<h1>隐私政策</h1><p><strong>一、收集</strong>手机号</p>"
                + "<p>我们会<strong>加密</strong>保存</p><p><strong>二、保护</strong>内容</p>")).parseToTree();
        // When bold text sits inline in a sentence, no title is made, and the paragraph text after
        // a bold title is not kept as content.
        assertEquals("app[隐私政策[一、收集,二、保护]]", show(root));
    }

    @Test
    void boldParagraphTitlesEachKeepOnlyTheirOwnContent() {
        TreeNode root = new BoldAdapter(Jsoup.parse("<h1>隐私政策</h1><p class=\"bold\">一、收集</p><p>手机号</p>"
                + "<p class=\"bold\">二、保护</p><p>加密</p>")).parseToTree();
        assertEquals("app[隐私政策[一、收集[~手机号],二、保护[~加密]]]", show(root));
    }

    @Test
    void textLinesWithSerialNumbersBecomeTitles() {
        TreeNode root = new TextAdapter(Jsoup.parse("<title>T</title>\n<div>一、收集信息</div>\n<div>1、注册</div>\n"
                + "<div>注册需要手机号</div>\n<div>2、安全</div>\n<div>二、保护</div>\n<div>加密保存</div>")).parseToTree();
        // Each line here sits in its own div, and lines with serial numbers become titles nested
        // by their numbering style.
        assertEquals("T[一、收集信息[1、注册[~注册需要手机号],2、安全],二、保护[~加密保存]]", show(root));
    }
}

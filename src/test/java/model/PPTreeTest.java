/*
 * Tests for PPTree section lookup and XML export, and for XmlHelper element naming, using trees
 * assembled by hand. The export test reads the written file back with dom4j.
 */
package model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import util.XmlHelper;

class PPTreeTest {

	/**
	 * The lookahead pattern matches a title that contains all three words in any order.
	 */
	private static final String REGEX = "^(?=.*?信息)(?=.*?收集)(?=.*?使用).+$";

	@Test
	void findContentNodeKeepsMatchWithMostDescendants() {
		TreeNode root = new TreeNode("隐私政策");
		TreeNode small = new TreeNode("我们收集和使用的信息", "h2");
		small.addChild(new TreeNode("a", "content"));
		TreeNode big = new TreeNode("如何收集和使用您的个人信息", "h2");
		TreeNode sub = new TreeNode("1、注册", "h3");
		sub.addChild(new TreeNode("手机号", "content"));
		big.addChild(sub);
		root.addChild(small);
		root.addChild(big);
		// Both h2 titles match, and the one with more descendants wins: big has 2 and small has 1.
		assertSame(big, new PPTree(root).findContentNode(REGEX));
		assertNull(new PPTree(root).findContentNode("^无此标题$"));
		// A PPTree built with no root also yields null.
		assertNull(new PPTree().findContentNode(REGEX));
	}

	@Test
	void writeToXMLNestsElementsByTag(@TempDir Path dir) throws Exception {
		TreeNode section = new TreeNode("收集和使用信息", "h2");
		TreeNode register = new TreeNode("1、注册", "h3");
		register.setType(2);
		register.addChild(new TreeNode("手机号"));
		section.addChild(register);
		File file = dir.resolve("out.xml").toFile();
		assertTrue(new PPTree(section).writeToXML(file.getPath()));

		Element root = new SAXReader().read(file).getRootElement();
		assertEquals("title", root.getName());
		assertEquals("收集和使用信息", root.getTextTrim());
		Element h3 = root.element("h3");
		// The type set on a node is written as a string attribute, and the child with an empty tag
		// appears as a tag element with the default type 0.
		assertEquals("2", h3.attributeValue("type"));
		assertEquals("手机号", h3.element("tag").getText());
		assertEquals("0", h3.element("tag").attributeValue("type"));
	}

	@Test
	void secondTopLevelNodeIsNamedByItsTag() {
		XmlHelper xmlHelper = new XmlHelper();
		xmlHelper.addNodeToXML(new TreeNode("隐私政策"));
		assertEquals("h2", xmlHelper.addNodeToXML(new TreeNode("1 联系 我们", "h2")).getName());
	}
}

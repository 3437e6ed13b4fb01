/*
 * Builds a dom4j document from a TreeNode subtree and writes it pretty-printed as UTF-8. The first
 * addNodeToXML call makes the given node the root element named "title". Each descendant becomes
 * an element named by its tag, with its name as text and its type as an attribute. writeToFile
 * saves whatever the document holds at that point.
 */
package util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import model.TreeNode;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

public class XmlHelper {
	private Document document;
	private OutputFormat outputFormat;
	
	public XmlHelper(){
		document = DocumentHelper.createDocument();
		outputFormat = OutputFormat.createPrettyPrint();
		outputFormat.setEncoding("utf-8");
	}
	
	public Element addNodeToXML(TreeNode node){
		Element nodeElement;
		// A second call on the same helper finds the root already present, so it adds the node
		// under that root instead of replacing it.
		if(document.getRootElement() == null){
			nodeElement = document.addElement("title");
			nodeElement.setText(node.getName());
		}else{
			nodeElement = document.getRootElement().addElement(node.getTag().equals("") ? "tag" : node.getTag());
			nodeElement.setText(node.getName());	
		}

		// Concatenating with an empty string turns the type into its text form for the attribute.
		nodeElement.addAttribute("type", "" + node.getType());
		
		for(TreeNode childNode : node.getChildren()){
			addNodeToXML(nodeElement, childNode);
		}
		return nodeElement;
	}
	
	/**
	 * Recurses depth first, so child elements keep the order of getChildren, and an empty tag
	 * falls back to the element name "tag".
	 */
	public void addNodeToXML(Element element, TreeNode node){
		String tag = node.getTag().equals("") ? "tag" : node.getTag();
		Element nodeElement = element.addElement(tag);
		nodeElement.setText(node.getName());
		nodeElement.addAttribute("type", "" + node.getType());
		
		for(TreeNode childNode : node.getChildren()){
			addNodeToXML(nodeElement, childNode);
		}
	}
	
	public boolean writeToFile(String path){
		// Opening a FileOutputStream on this path overwrites any existing file.
		File file = new File(path);
		XMLWriter writer = null;
		try {
			// 使用字节流，使写出的编码与声明的utf-8一致
			writer = new XMLWriter(new FileOutputStream(file), outputFormat);
			writer.write(document);
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
			// An IOException is reported only through the printed stack trace and a false result.
			return false;
		}
		
		return true;
	}
	
}

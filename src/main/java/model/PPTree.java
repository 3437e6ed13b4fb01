/*
 * Holds a tree of TreeNode objects under one root, writes a node and its descendants to an XML
 * file through XmlHelper, and finds a content node by a breadth-first search of the tree.
 */
package model;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.regex.Pattern;

import util.XmlHelper;

public class PPTree {
	private TreeNode root;
	
	public PPTree(){
		
	}
	
	public PPTree(TreeNode root){
		this.root = root;
	}
	
	public TreeNode getRoot(){
		return root;
	}
	
	public void setRoot(TreeNode root){
		this.root = root;
	}
	
	/**
	 * 将树按照xml的形式写入到文件中
	 * */
	public boolean writeToXML(String path){
		return writeToXML(root, path);
	}
	
	/**
	 * 将指定节点及其子孙节点写入到文件中
	 * */
	public boolean writeToXML(TreeNode node, String path){
		// A new helper is needed on each call so that the given node becomes the root element
		// rather than being added under an earlier one.
		XmlHelper xmlHelper = new XmlHelper();
		xmlHelper.addNodeToXML(node);
		return xmlHelper.writeToFile(path);
	}

	/**
	 * 在树中查找内容节点，返回结果节点
	 * 查找规则：节点名称(Name)匹配正则(regex)，且节点拥有最多的后代
	 * */
	public TreeNode findContentNode(String regex) {
		if(root == null){
			return null;
		}
		Queue<TreeNode> tempList = new ArrayDeque<>();
		tempList.add(root);
		TreeNode result = null;
		// Starting at zero means a matching node with no descendants is never chosen, so the
		// result stays null when no node qualifies.
		int maxNum = 0;
		while(!tempList.isEmpty()){
			TreeNode node = tempList.poll();
			// The whole name must match the regex, and the strict comparison keeps the earlier
			// node in breadth-first order on a tie: for example, a root with 5 descendants beats a
			// matching child with 3 or 5.
			if(Pattern.matches(regex, node.getName()) && (node.getDescendantNum() > maxNum)){
				result = node;
				maxNum = node.getDescendantNum();
			}
			tempList.addAll(node.getChildren());
		}
		return result;
	}
	
}

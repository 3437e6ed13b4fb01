/*
 * A mutable tree node holding a text name, the HTML tag it came from, a classification code and an
 * ordered child list. Both recursive queries walk the whole subtree on every call.
 */
package model;

import java.util.ArrayList;
import java.util.List;

/**
 * 树的节点：名称为标题或段落的文字，标签为其来源的html标签
 * */
public class TreeNode {
	private String name;
	private String tag;
	// 0：未分类，1：数据，2：业务功能
	private int type;
	private List<TreeNode> children = new ArrayList<>();
	
	public TreeNode(String name){
		// The tag defaults to the empty string, so nodes built this way never return null from
		// getTag().
		this(name, "");
	}
	
	public TreeNode(String name, String tag){
		this.name = name;
		this.tag = tag;
	}
	
	public String getName(){
		return name;
	}
	
	public String getTag(){
		return tag;
	}
	
	public int getType(){
		return type;
	}
	
	public void setType(int type){
		this.type = type;
	}
	
	public List<TreeNode> getChildren(){
		return children;
	}
	
	public void addChild(TreeNode child){
		children.add(child);
	}
	
	/**
	 * 以该节点为根的子树的高度，叶子节点为1
	 * */
	public int getHeight(){
		int max = 0;
		for(TreeNode child : children){
			max = Math.max(max, child.getHeight());
		}
		// A leaf returns 0 + 1 = 1, and a node whose only child is a leaf returns 2.
		return max + 1;
	}
	
	/**
	 * 后代节点的个数，不含自身
	 * */
	public int getDescendantNum(){
		int num = 0;
		for(TreeNode child : children){
			num += 1 + child.getDescendantNum();
		}
		return num;
	}
}

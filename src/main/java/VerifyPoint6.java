/*
 * Decides whether a parsed section tree has a node naming the function keyword before any node
 * naming a data keyword. It first stamps a type on every node breadth-first, then walks the tree
 * breadth-first again and lets the first typed node decide. A null tree, or one with no typed
 * node, gives false.
 */
import java.util.ArrayDeque;
import java.util.Queue;

import model.TreeNode;

public class VerifyPoint6 {
    public static boolean conformToPoint6(TreeNode node){
        if(node == null){
            return false;
        }
        // Types are overwritten in place, so the tree passed in is changed by this check.
        markNodeType(node);
        Queue<TreeNode> nodes = new ArrayDeque<>();
        nodes.add(node);
        while(!nodes.isEmpty()){
            TreeNode curNode = nodes.poll();
            // Only the first typed node counts, so a type-1 node earlier in the same level than a
            // type-2 node yields false.
            if(curNode.getType()==1) {
                return false;
            }
            if(curNode.getType()==2){
                return true;
            }
            if(curNode.getChildren().size()!=0){
                nodes.addAll(curNode.getChildren());
            }
        }
        return false;
    }

    private static void markNodeType(TreeNode node){
        if(node == null){
            return;
        }
        Queue<TreeNode> nodes = new ArrayDeque<>();
        nodes.add(node);
        while(!nodes.isEmpty()){
            TreeNode curNode = nodes.poll();
            curNode.setType(getNodeType(curNode));
            if(curNode.getChildren().size()!=0){
                nodes.addAll(curNode.getChildren());
            }
        }
    }


    /**
     * Data keywords are checked first, so a name containing one of each kind gets type 1. Nodes
     * whose height exceeds 2 are always type 0, whatever their name.
     */
    private static int getNodeType(TreeNode node){
        String[] dataKeywords = {"手机号","电子邮箱","设备信息"};
        String[] funcKeywords = {"注册"};
        int height = node.getHeight();
        if(height>2){
            return 0;
        }
        String content = node.getName();
        for(String keyword:dataKeywords){
            if(content.contains(keyword)){
                return 1;
            }
        }
        for(String funcKeyword:funcKeywords){
            if(content.contains(funcKeyword)){
                return 2;
            }
        }
        return 0;
    }
}

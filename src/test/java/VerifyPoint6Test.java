/*
 * Unit tests for VerifyPoint6.conformToPoint6 built on small hand-made TreeNode trees. They cover
 * the breadth-first order of keyword matches, a height limit on the nodes that count, and null
 * input.
 */
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import model.TreeNode;

import org.junit.jupiter.api.Test;

class VerifyPoint6Test {

    /**
     * Builds a node with an empty tag whose children are added in the given order.
     */
    private static TreeNode node(String name, TreeNode... children) {
        TreeNode node = new TreeNode(name);
        for (TreeNode child : children) {
            node.addChild(child);
        }
        return node;
    }

    @Test
    void functionBeforeDataConforms() {
        assertTrue(VerifyPoint6.conformToPoint6(node("收集", node("1、注册", node("提供手机号")))));
    }

    @Test
    void dataMetFirstInBreadthFirstOrderDoesNot() {
        assertFalse(VerifyPoint6.conformToPoint6(node("收集", node("设备信息"), node("注册", node("电子邮箱")))));
    }

    @Test
    void keywordsAboveHeightTwoDoNotCount() {
        assertFalse(VerifyPoint6.conformToPoint6(node("注册", node("注册与登录", node("a", node("b"))), node("手机号"))));
    }

    @Test
    void nullDoesNotConform() {
        assertFalse(VerifyPoint6.conformToPoint6(null));
    }
}

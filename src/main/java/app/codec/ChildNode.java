package app.codec;

/**
 * A node below a TreeNode.
 */
public interface ChildNode {
}

package app.codec;

/**
 * Visits a TreeNode and gives the child node it makes of it.
 */
public interface NodeVisitor {
    /**
     * Implementations choose the ChildNode type; NamedNode is one of them.
     */
    ChildNode visit(TreeNode node);
}

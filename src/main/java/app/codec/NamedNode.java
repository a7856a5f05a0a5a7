package app.codec;

/**
 * A child node of a TreeNode named by a file name and a label.
 */
public class NamedNode implements ChildNode {
    /**
     * Final fields, set once in the constructor and never reassigned.
     */
    public final TreeNode parent;
    public final String fileName;
    public final String label;

    public NamedNode(TreeNode parent, String fileName, String label) {
        this.parent = parent;
        this.fileName = fileName;
        this.label = label;
    }
}

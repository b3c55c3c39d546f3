package unnamed;

/** A node of a tree of declarations. */
public interface TreeNode {
}

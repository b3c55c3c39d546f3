package unnamed;

/** An item of a list that a comparison callback compares. */
public interface Item {
}

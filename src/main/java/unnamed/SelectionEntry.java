package unnamed;

/** An entry of a selection. */
public interface SelectionEntry {
}

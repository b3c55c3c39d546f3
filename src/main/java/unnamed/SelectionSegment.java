package unnamed;

/** A segment of a selection. */
public interface SelectionSegment {
}

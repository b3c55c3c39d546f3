/*
 * Holds two ids and four lists of entries and segments. Collections.unmodifiableList gives
 * read-only views, so later changes the caller makes to the original lists still show through. A
 * null list throws NullPointerException.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class SelectionSpec {
    public static final int NONE = -1;
    public final List<SelectionSegment> bottomSegments;
    public final List<SelectionSegment> leftSegments;
    public final int primaryId;
    public final int secondaryId;
    public final List<SelectionEntry> firstEntries;
    public final List<SelectionSegment> rightSegments;

    public SelectionSpec(int primaryId, int secondaryId, List<SelectionEntry> firstEntries, List<SelectionSegment> leftSegments, List<SelectionSegment> rightSegments, List<SelectionSegment> bottomSegments) {
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.firstEntries = Collections.unmodifiableList(firstEntries);
        this.leftSegments = Collections.unmodifiableList(leftSegments);
        this.rightSegments = Collections.unmodifiableList(rightSegments);
        this.bottomSegments = Collections.unmodifiableList(bottomSegments);
    }
}

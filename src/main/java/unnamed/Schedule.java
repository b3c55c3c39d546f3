/*
 * Defines a schedule that maps a position to a pair of seek points and also reports an offset and
 * whether it is unlimited. SchedulePair holds two non-null seek points and gives value equality
 * and a compact text form. FixedSchedule is never unlimited and returns one pair, built once in
 * its constructor, for every position it is asked about.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.SeekPoint;

import com.google.android.exoplayer2.util.Assertions;

import androidx.annotation.Nullable;

public interface Schedule {

    boolean isUnlimited();

    SchedulePair getSegment(long poc);

    long getOffset();

    final class SchedulePair {

        public final SeekPoint first;
        public final SeekPoint second;

        /**
         * Both ends share the same point, so toString prints it only once.
         */
        public SchedulePair(SeekPoint bound) {
            this(bound, bound);
        }

        public SchedulePair(SeekPoint first, SeekPoint second) {
            this.first = Assertions.checkNotNull(first);
            this.second = Assertions.checkNotNull(second);
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || SchedulePair.class != o.getClass()) {
                return false;
            }
            SchedulePair another = (SchedulePair) o;
            return first.equals(another.first) && second.equals(another.second);
        }

        @Override
        public int hashCode() {
            return 31 * first.hashCode() + second.hashCode();
        }

        @Override
        public String toString() {
            // Equal points print as one, e.g. "[p]" rather than "[p, p]".
            String sub = first.equals(second) ? "" : ", " + second;
            return "[" + first + sub + "]";
        }
    }

    class FixedSchedule implements Schedule {
        private final Schedule.SchedulePair range;
        private final long offset;

        public FixedSchedule(long fristOffset) {
            // Passing 0 as the second argument selects SeekPoint.START below.
            this(fristOffset, 0L);
        }

        public FixedSchedule(long sencondOffset, long timeUs) {
            this.offset = sencondOffset;
            // A zero second argument yields SeekPoint.START; any other value builds a SeekPoint
            // from 0 and that value, and the single-bound constructor uses it for both ends.
            this.range = new Schedule.SchedulePair(timeUs == 0L ? SeekPoint.START : new SeekPoint(0L, timeUs));
        }

        @Override
        public boolean isUnlimited() {
            return false;
        }

        @Override
        public Schedule.SchedulePair getSegment(long poc) {
            // The poc argument is ignored, so every call returns the same pair.
            return this.range;
        }

        @Override
        public long getOffset() {
            return this.offset;
        }
    }
}

/*
 * An inclusive Int range with step 1, built on IntStepProgression. Its startValue and endValue
 * serve as the bounds for both ClosedRange and OpenEndRange.
 */
package unnamed

import kotlin.ExperimentalStdlibApi
import kotlin.SinceKotlin

public class IntRangeImpl(start: Int, endInclusive: Int) : IntStepProgression(start, endInclusive, 1), ClosedRange<Int>, OpenEndRange<Int> {

    public companion object  {
        /**
         * Start 1 and end 0 make isEmpty true, because start exceeds end.
         */
        public val EMPTY: IntRangeImpl = IntRangeImpl(1, 0)       
    }

    override val start: Int get() = startValue

    override val endInclusive: Int get() = endValue

    @Deprecated("Can throw an exception when it's impossible to represent the value with Int type, for example, when the range includes MAX_VALUE. It's recommended to use 'endInclusive' property that doesn't throw.")
    @SinceKotlin("1.7")
    @ExperimentalStdlibApi
    override val endExclusive: Int
        get() {
            // endValue + 1 would overflow at Int.MAX_VALUE and wrap to Int.MIN_VALUE, so that case
            // throws instead of returning a wrong bound.
            if (endValue == Int.MAX_VALUE) error("Cannot return the exclusive upper bound of a range that includes MAX_VALUE.")
            return endValue + 1
        }
    
    /**
     * Checks if the specified value belongs to this range.
     */
    public override fun contains(value: Int): Boolean = startValue <= value && value <= endValue

    /**
     * Checks if this range is empty.
     */
    public override fun isEmpty(): Boolean = startValue > endValue

    /**
     * Every empty range equals every other empty range whatever its bounds, so 5..1 equals 1..0;
     * non-empty ranges must match on both bounds.
     */
    public override fun equals(other: Any?): Boolean = other is IntRangeImpl && (isEmpty() && other.isEmpty() ||
            startValue == other.startValue && endValue == other.endValue)
    /**
     * All empty ranges share -1 so hashCode agrees with equals; for 2..3 it is 31*2+3 = 65.
     */
    public override fun hashCode(): Int = if (isEmpty()) -1 else (31 * startValue + endValue)
    public override fun toString(): String = "$startValue..$endValue"

}

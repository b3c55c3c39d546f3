package unnamed

/** An arithmetic progression of Int values, on the standard library's IntProgression: IntRangeImpl's base. */
public open class IntStepProgression(start: Int, endInclusive: Int, step: Int) : Iterable<Int> {
    private val progression = IntProgression.fromClosedRange(start, endInclusive, step)

    /** The first element. */
    public val startValue: Int = progression.first

    /** The last element that the step reaches. */
    public val endValue: Int = progression.last

    override fun iterator(): IntIterator = progression.iterator()

    public open fun isEmpty(): Boolean = progression.isEmpty()
}

package unnamed

/** A marker value of the coroutine pieces, told apart by identity; its name shows in logs. */
class ResumeToken(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}

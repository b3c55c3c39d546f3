/*
 * Wraps one mutable string; equality and hashing use only that string, so it must not change while
 * the object is a key in a hash-based collection.
 */
package unnamed

data class PageDescriptor(
    var fromPageDes: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true;
        if (other !is PageDescriptor) return false

        if (fromPageDes != other.fromPageDes) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return fromPageDes.hashCode()
    }

    override fun toString(): String {
        return "${StringDecoder.decode("")}$fromPageDes)"
    }
}

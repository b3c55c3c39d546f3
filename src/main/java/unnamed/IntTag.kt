/*
 * Mutable integer holder whose text form is a decoded prefix, then the tag, then a closing
 * parenthesis.
 */
package unnamed

data class IntTag(var tag: Int = 0) {
    override fun toString(): String = StringDecoder.decode("") + tag + ")"
}

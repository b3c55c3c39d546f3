/*
 * Decodes a JSON array element by element: each index becomes its string tag, and currentElement
 * parses that tag back to read the array entry.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

internal class JsonTreeListDecoder(json: Json, override val array: JsonArray) : JsonTreeDecoder(json, array) {
    private val size = array.size
    private var currentIndex = -1

    override fun currentElement(tag: String): JsonElement2 = array[tag.toInt()]
    override fun elementName(desc: SerialDescriptor, index: Int): String = index.toString()

    /**
     * Hands out indices 0 through size-1 in turn, then -1 to end decoding; an empty array returns
     * -1 on the first call.
     */
    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        if (currentIndex < size - 1) {
            currentIndex++
            return currentIndex
        }
        return -1
    }
}

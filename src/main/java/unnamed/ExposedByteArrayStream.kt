/*
 * Exposes ByteArrayOutputStream's internal array without copying; only the first size() bytes are
 * valid.
 */
package unnamed

import java.io.ByteArrayOutputStream

internal class ExposedByteArrayStream(initialSize: Int) : ByteArrayOutputStream(initialSize) {

    val buffer: ByteArray
        get() = buf

}

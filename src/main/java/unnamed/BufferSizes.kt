/*
 * Three size constants, 512, 4096 and 8192, visible to Java through BufferSizes.
 */
@file:JvmName("BufferSizes")

package unnamed

const val BUFFER_SIZE_SMALL = 0x200
const val BUFFER_SIZE_MEDIUM = 0x1000
const val BUFFER_SIZE_LARGE = 0x2000

/*
 * Groups integer item-type codes as compile-time constants on the companion.
 */
package unnamed

interface ItemType {
    companion object {
        const val TYPE_ZERO = 0
        const val TYPE_TWO = 2
        const val TYPE_THREE = 3
        const val TYPE_FOUR = 4
        const val TYPE_FIVE = 5
    }
}

package unnamed

object TextConstants {
    @JvmField
    val PRIMARY_TEXT = decode("")

    @JvmField
    val SECONDARY_TEXT = decode("")
}

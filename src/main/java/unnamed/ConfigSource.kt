package unnamed

/** Where the shared lists are configured on the server. */
object ConfigSource {
    object Shared {
        /** The key the portrait driver categories are fetched under. */
        fun getCategoryKey() = StringDecoder.decode("")
    }
}

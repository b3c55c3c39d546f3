package unnamed

/** The keys the server files things under. */
object ConfigKeys {
    object Names {
        /** The works made by image face change. */
        fun faceChangeKey() = StringDecoder.decode("")

        /** Every other kind of work. */
        fun defaultKey() = StringDecoder.decode("")
    }
}

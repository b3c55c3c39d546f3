package unnamed

/** The keys the home lists are fetched and cached under, one per function. */
object ErrorMessages {
    class ErrorListener private constructor() {
        fun getVideoFaceChangeCode() = StringDecoder.decode("")

        fun getImgFaceChangeCode() = StringDecoder.decode("")

        fun getMixVideoImgCode() = StringDecoder.decode("")

        companion object {
            val instance = ErrorListener()
        }
    }
}

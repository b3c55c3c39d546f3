package unnamed

/** The model codes the server makes each face task kind with. */
object FaceTaskTypes {
    fun videoFaceChangeType() = StringDecoder.decode("")

    fun imgFaceChangeType() = StringDecoder.decode("")

    fun portraitDriverType() = StringDecoder.decode("")
}

package unnamed

/** The name of a detected face shape (the detection's shape index); an unknown index has none. */
object FaceShapeFormatter {
    private val names by lazy { List(SHAPE_COUNT) { StringDecoder.decode("") } }

    fun format(faceShape: Int): String = names.getOrElse(faceShape) { "" }

    private const val SHAPE_COUNT = 7
}

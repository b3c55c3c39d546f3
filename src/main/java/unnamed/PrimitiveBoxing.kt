package unnamed

/**
 * Boxes a [Char] into a new [java.lang.Character].
 */
@SinceKotlin("1.3")
@PublishedApi
internal fun boxChar(x: Char): java.lang.Character = java.lang.Character(x)

/**
 * Boxes an [Int] into a new [java.lang.Integer].
 */
@SinceKotlin("1.3")
@PublishedApi
internal fun boxInt(x: Int): java.lang.Integer = java.lang.Integer(x)

/**
 * Boxes a [Float] into a new [java.lang.Float].
 */
@SinceKotlin("1.3")
@PublishedApi
internal fun boxFloat(x: Float): java.lang.Float = java.lang.Float(x)

/**
 * Boxes a [Double] into a new [java.lang.Double].
 */
@SinceKotlin("1.3")
@PublishedApi
internal fun boxDouble(x: Double): java.lang.Double = java.lang.Double(x)

/**
 * Boxes a [Short] into a new [java.lang.Short].
 */
@SinceKotlin("1.3")
@PublishedApi
internal fun boxShort(x: Short): java.lang.Short = java.lang.Short(x)

/**
 * Boxes a [Boolean] into a [java.lang.Boolean].
 */
@SinceKotlin("1.3")
@PublishedApi
internal fun boxBoolean(x: Boolean): java.lang.Boolean = java.lang.Boolean.valueOf(x) as java.lang.Boolean

/**
 * Boxes a [Long] into a new [java.lang.Long].
 */
@SinceKotlin("1.3")
@PublishedApi
internal fun boxLong(x: Long): java.lang.Long = java.lang.Long(x)

/**
 * Boxes a [Byte] into a [java.lang.Byte].
 */
@SinceKotlin("1.3")
@PublishedApi
internal fun boxByte(x: Byte): java.lang.Byte = java.lang.Byte.valueOf(x) as java.lang.Byte

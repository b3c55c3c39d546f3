/*
 * Parses strings into unsigned integers and formats unsigned values in a given radix. Throwing
 * parsers wrap the OrNull parsers and pass the input to throwNumberFormatError on null. Byte and
 * short parsing goes through parseUIntOrNull plus a range check, while the int and long parsers
 * scan digits themselves with a two-stage overflow guard.
 */
package unnamed

import kotlin.ExperimentalUnsignedTypes
import kotlin.SinceKotlin
import kotlin.WasExperimental

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public fun String.parseUByte(radix: Int): UByte = parseUByteOrNull(radix) ?: throwNumberFormatError(this)

/**
 * The ULong bits are handed over as a signed Long, so values above Long.MAX_VALUE reach
 * formatUnsignedLong as negative numbers.
 */
@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public fun ULong.ulongToString(radix: Int): String =
    formatUnsignedLong(this.toLong(), checkRadix(radix))

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public fun String.parseUByte(): UByte = parseUByteOrNull() ?: throwNumberFormatError(this)

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public fun String.parseUInt(): UInt = parseUIntOrNull() ?: throwNumberFormatError(this)

/**
 * UInt.toLong zero-extends, so the signed Long formatter prints the unsigned value; UInt.MAX_VALUE
 * in radix 16 gives "ffffffff".
 */
@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public fun UInt.uintToString(radix: Int): String =
    java.lang.Long.toString(this.toLong(), checkRadix(radix))

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public fun String.parseUShort(radix: Int): UShort = parseUShortOrNull(radix) ?: throwNumberFormatError(this)

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public fun String.parseULong(radix: Int): ULong = parseULongOrNull(radix) ?: throwNumberFormatError(this)

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public fun String.parseUInt(radix: Int): UInt = parseUIntOrNull(radix) ?: throwNumberFormatError(this)

/**
 * UByte.toInt yields 0..255, so the signed Int formatter is exact; 255u in radix 2 gives
 * "11111111".
 */
@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public fun UByte.ubyteToString(radix: Int): String =
    java.lang.Integer.toString(this.toInt(), checkRadix(radix))

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public fun UShort.ushortToString(radix: Int): String =
    java.lang.Integer.toString(this.toInt(), checkRadix(radix))

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public fun String.parseULongOrNull(radix: Int): ULong? {
    checkRadix(radix)
    val len = this.length
    // An empty string is never a number.
    if (len == 0) return null

    val radixULong = radix.toULong()

    var i = 0
    val firstChar = this[0]
    // Any char ordered below '0' is treated as a sign: a lone sign or anything other than '+'
    // yields null, so "-5" is rejected.
    if (firstChar < '0') { // Possible leading "+" sign
        if (len == 1) return null
        i++
        if (firstChar != '+') return null
    }

    // Largest value that can be multiplied by any radix up to 36 without overflow
    val limitForMaxRadix: ULong = 512409557603043100uL
    // The starting limit is ULong.MAX_VALUE / 36, so result * radix cannot overflow for any radix
    // while result stays at or below it. Only when result passes it is the exact limit MAX_VALUE /
    // radix computed, once.
    var limitBeforeMul = limitForMaxRadix
    var result: ULong = 0U

    while (i < len) {
        // A negative digitOf result marks a character that is invalid for this radix.
        val digit = this[i++].digitOf(radix)
        if (digit < 0) return null
        if (result > limitBeforeMul) {
            // The exact limit was already in use, so multiplying would overflow.
            if (limitBeforeMul != limitForMaxRadix) return null
            limitBeforeMul = ULong.MAX_VALUE / radixULong
            if (result > limitBeforeMul) return null
        }
        // this operation can overflow:
        val beforeAdding = result * radixULong
        // Unsigned addition wraps, so a sum below beforeAdding means the digit pushed the value
        // past MAX_VALUE.
        result = beforeAdding + digit.toUInt()

        if (result < beforeAdding) return null // overflown
    }
    return result
}

/**
 * Decimal shortcuts: radix 10 is fixed and the same null and exception rules apply.
 */
@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public fun String.parseULongOrNullDec(): ULong? = parseULongOrNull(10)

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public fun String.parseULongDec(): ULong = parseULongOrNullDec() ?: throwNumberFormatError(this)

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public fun String.parseUShortOrNullDec(): UShort? = parseUShortOrNull(radix = 10)

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public fun String.parseUShortDec() = parseUShortOrNullDec() ?: throwNumberFormatError(this)

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public fun String.parseUIntOrNull(): UInt? = this.parseUIntOrNull(10)

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public fun String.parseUByteOrNull(): UByte? = this.parseUByteOrNull(10)

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public fun String.parseUByteOrNull(radix: Int): UByte? {
    // Parsed as UInt first, then range-checked: "256" gives 256u, which exceeds 255, so the result
    // is null, while "+255" gives 255.
    val intValue = parseUIntOrNull(radix) ?: return null
    if (intValue > UByte.MAX_VALUE) return null
    return intValue.toUByte()
}

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public fun String.parseUShortOrNull(radix: Int): UShort? {
    // Same pattern with an upper bound of 65535, so "65536" yields null.
    val intValue = parseUIntOrNull(radix) ?: return null
    if (intValue > UShort.MAX_VALUE) return null
    return intValue.toUShort()
}

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public fun String.parseUIntOrNull(radix: Int): UInt? {
    checkRadix(radix)
    val len = this.length
    if (len == 0) return null

    val start: Int
    val firstChar = this[0]
    if (firstChar < '0') { // Possible leading "+" sign
        // A lone "+" or any other sign-like char is rejected before any digit is read.
        if (len == 1 || firstChar != '+') return null
        start = 1
    } else {
        start = 0
    }

    val radixUInt = radix.toUInt()

    // Largest value that can be multiplied by any radix up to 36 without overflow
    val limitForMaxRadix: UInt = 119304647u
    // The radix-36 limit is 119304647. In radix 10, parsing "4294967296" leaves 429496729 after
    // nine digits, which passes that limit, so the limit becomes 429496729. The value is not above
    // it, so the multiply runs, 4294967290 + 6 wraps to 0, and the wrap check returns null.
    // "4294967295" ends at exactly UInt.MAX_VALUE.
    var limitBeforeMul = limitForMaxRadix
    var result: UInt = 0u

    for (i in start until len) {
        val digit = this[i].digitOf(radix)
        if (digit < 0) return null
        // The cheap comparison against the radix-36 limit skips the division for most digits.
        if (result > limitBeforeMul) {
            if (limitBeforeMul != limitForMaxRadix) return null
            limitBeforeMul = UInt.MAX_VALUE / radixUInt
            if (result > limitBeforeMul) return null
        }
        // this operation can overflow:
        val beforeAdding = result * radixUInt
        result = beforeAdding + digit.toUInt()

        if (result < beforeAdding) return null // overflown
    }
    return result
}

/*
 * Top-level functions that take no arguments and do nothing, each marked with the Kotlin API
 * version it is available from, either 1.1 or 1.3.
 */
package unnamed

import kotlin.SinceKotlin

@SinceKotlin("1.1") public fun noOpSince11Alpha(): Unit {}
@SinceKotlin("1.1") public fun noOpSince11Beta(): Unit {}
@SinceKotlin("1.1") public fun noOpSince11Gamma(): Unit {}
@SinceKotlin("1.1") public fun noOpSince11Delta(): Unit {}
/**
 * This and noOpSince13Beta are the only 1.3 entries, so code compiled against API version 1.1 or
 * 1.2 cannot call them.
 */
@SinceKotlin("1.3") public fun noOpSince13Alpha(): Unit {}
@SinceKotlin("1.1") public fun noOpSince11Epsilon(): Unit {}
@SinceKotlin("1.1") public fun noOpSince11Zeta(): Unit {}
@SinceKotlin("1.1") public fun noOpSince11Eta(): Unit {}
@SinceKotlin("1.3") public fun noOpSince13Beta(): Unit {}
@SinceKotlin("1.1") public fun noOpSince11Theta(): Unit {}
@SinceKotlin("1.1") public fun noOpSince11Iota(): Unit {}
@SinceKotlin("1.1") public fun noOpSince11Kappa(): Unit {}
@SinceKotlin("1.1") public fun noOpSince11Lambda(): Unit {}
@SinceKotlin("1.1") public fun noOpSince11Mu(): Unit {}
@SinceKotlin("1.1") public fun noOpSince11Nu(): Unit {}

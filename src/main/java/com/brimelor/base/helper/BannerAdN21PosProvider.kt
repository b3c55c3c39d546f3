/*
 * Supplies a fixed value of -1 each time it is invoked.
 */
package com.brimelor.base.helper

object BannerAdN21PosProvider  : () -> Int {

    override fun invoke(): Int {
        return -1
    }
}

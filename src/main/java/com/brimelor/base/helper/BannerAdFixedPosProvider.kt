/*
 * Supplies a fixed value of -1 each time it is invoked.
 */
package com.brimelor.base.helper

object BannerAdFixedPosProvider  : () -> Int {

    override fun invoke(): Int {
        return -1
    }

}

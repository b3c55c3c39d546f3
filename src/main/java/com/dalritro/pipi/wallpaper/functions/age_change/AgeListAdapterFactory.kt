/*
 * Function object that returns a new AgeListAdapter on every call.
 */
package com.dalritro.pipi.wallpaper.functions.age_change

object AgeListAdapterFactory : () -> AgeListAdapter {
    override fun invoke(): AgeListAdapter {
        return AgeListAdapter()
    }
}

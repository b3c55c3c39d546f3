/*
 * Holds a material's name-drawing style: colours as strings, stroke width, and the x, y, w, h box.
 * It is parcelled by hand so it can travel in a Bundle or Intent. Parcel values carry no names, so
 * the read constructor and writeToParcel must use the same field order.
 */
package com.dalritro.pipi.wallpaper.functions.last_name_avatar.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/** How a material draws the name: its colours, stroke and the box (x, y, w, h) it is drawn in. */
@Keep
@Serializable
data class LastNameAvatarInfo(
    var fontColor: String = "",
    var h: Int = 0,
    var shadowColor: String = "",
    var strokeColor: String = "",
    var strokeWidth: Int = 0,
    var w: Int = 0,
    var x: Int = 0,
    var y: Int = 0,
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes: fontColor, h, shadowColor, strokeColor,
     * strokeWidth, w, x, y. A string read back as null becomes an empty string, which matches the
     * defaults.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "", parcel.readInt(), parcel.readString() ?: "", parcel.readString() ?: "",
        parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fontColor)
        parcel.writeInt(h)
        parcel.writeString(shadowColor)
        parcel.writeString(strokeColor)
        parcel.writeInt(strokeWidth)
        parcel.writeInt(w)
        parcel.writeInt(x)
        parcel.writeInt(y)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so Kotlin emits the static CREATOR field that Parcelable unparcelling looks
     * up.
     */
    companion object CREATOR : Parcelable.Creator<LastNameAvatarInfo> {
        override fun createFromParcel(parcel: Parcel) = LastNameAvatarInfo(parcel)
        override fun newArray(size: Int): Array<LastNameAvatarInfo?> = arrayOfNulls(size)
    }
}

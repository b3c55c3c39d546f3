package com.luck.picture.lib.entity

import android.os.Parcel
import android.os.Parcelable

/** A sample picture offered when picking for image-to-video: its picture, id and the kind of set it combines into. */
data class I2VSampleItem(
    val graphUrl: String,
    val graphId: String,
    val combinType: Int,
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(graphUrl)
        parcel.writeString(graphId)
        parcel.writeInt(combinType)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<I2VSampleItem> {
        override fun createFromParcel(parcel: Parcel) = I2VSampleItem(parcel)
        override fun newArray(size: Int): Array<I2VSampleItem?> = arrayOfNulls(size)
    }
}

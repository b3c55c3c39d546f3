package com.dalritro.pipi.wallpaper.functions.img2video.bean.business

import android.os.Parcel
import android.os.Parcelable
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VListItem
import com.luck.picture.lib.entity.LocalMedia

/** What an image-to-video task is made from: the picked pictures (all samples, or the user's own), the sample ids and the style. */
data class I2VMakeRawMaterial(
    val type: Type,
    val sampleParam: String,
    val mediaList: List<LocalMedia>,
    val listItem: I2VListItem
) : Parcelable {

    /** The style, as the making page names it. */
    val item get() = listItem

    enum class Type { SAMPLE, CUSTOM }

    constructor(parcel: Parcel) : this(
        Type.values()[parcel.readInt()],
        parcel.readString().orEmpty(),
        parcel.createTypedArrayList(LocalMedia.CREATOR).orEmpty(),
        parcel.readSerializable() as I2VListItem
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type.ordinal)
        parcel.writeString(sampleParam)
        parcel.writeTypedList(mediaList)
        parcel.writeSerializable(listItem)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<I2VMakeRawMaterial> {
        override fun createFromParcel(parcel: Parcel) = I2VMakeRawMaterial(parcel)
        override fun newArray(size: Int): Array<I2VMakeRawMaterial?> = arrayOfNulls(size)
    }
}

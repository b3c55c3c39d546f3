/*
 * Carries the image-picker options for image-to-video between Android components. writeToParcel
 * stores the two flags as bytes and the samples as a typed list, and the secondary constructor
 * reads them back in the same order.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.bean.business

import android.os.Parcel
import android.os.Parcelable
import com.luck.picture.lib.entity.I2VSampleItem

data class I2VImgSelectParams(
    val isCheckFace: Boolean,     //是否需要图片脸部特征检测
    val isSingleImgType: Boolean, // true-单图片，false-多图片
    val sampleList: List<I2VSampleItem>
) : Parcelable {
    /**
     * Reads must follow the writeToParcel order: face-check flag, then single-image flag, then
     * samples. A null sample list becomes an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.createTypedArrayList(I2VSampleItem.CREATOR) ?: emptyList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isCheckFace) 1 else 0)
        parcel.writeByte(if (isSingleImgType) 1 else 0)
        parcel.writeTypedList(sampleList)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<I2VImgSelectParams> {
        override fun createFromParcel(parcel: Parcel): I2VImgSelectParams {
            return I2VImgSelectParams(parcel)
        }

        override fun newArray(size: Int): Array<I2VImgSelectParams?> {
            return arrayOfNulls(size)
        }
    }
}

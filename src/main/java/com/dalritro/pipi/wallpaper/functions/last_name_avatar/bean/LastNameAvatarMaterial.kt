/*
 * Holds one name-avatar material (image URLs, name, VIP status and nested info) so it can travel
 * through kotlinx serialization or an Android Parcel, where the Parcel constructor and
 * writeToParcel must keep the same field order.
 */
package com.dalritro.pipi.wallpaper.functions.last_name_avatar.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * @ClassName LastNameAvatarMaterial
 * @Description 姓名头像的素材
 */
@Keep
@Serializable
data class LastNameAvatarMaterial(

    //素材的底图
    var baseImgUrl: String = "",
    //素材的info
    var info: LastNameAvatarInfo = LastNameAvatarInfo("", 0, "", "", 0, 0, 0, 0),
    //素材的name
    var name: String = "",
    //素材的资源url
    var resourceUrl: String = "",
    //素材的缩略图
    var thumbUrl: String = "",
    //素材的vip状态
    var vipStatus: Int = 0,

    ) : Parcelable {
    /**
     * Reads fields in write order: a null string becomes "", and a missing info becomes one built
     * from empty and zero values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readParcelable<LastNameAvatarInfo>(LastNameAvatarInfo::class.java.classLoader)
            ?: LastNameAvatarInfo("", 0, "", "", 0, 0, 0, 0),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(baseImgUrl)
        // Because info is written with writeParcelable, the reader needs LastNameAvatarInfo's
        // class loader, which the constructor passes.
        parcel.writeParcelable(info, flags)
        parcel.writeString(name)
        parcel.writeString(resourceUrl)
        parcel.writeString(thumbUrl)
        parcel.writeInt(vipStatus)
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks up this object by the name CREATOR to rebuild instances and arrays from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<LastNameAvatarMaterial> {
        override fun createFromParcel(parcel: Parcel): LastNameAvatarMaterial {
            return LastNameAvatarMaterial(parcel)
        }

        override fun newArray(size: Int): Array<LastNameAvatarMaterial?> {
            return arrayOfNulls(size)
        }
    }
}

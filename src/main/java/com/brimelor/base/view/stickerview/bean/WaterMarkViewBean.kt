/*
 * Holds watermark text values, each paired with a visibility switch that defaults to true, plus a
 * required mark type. The values travel across an Android Parcel: writeToParcel writes the strings
 * and switches in a fixed order, and CREATOR hands the parcel to the secondary constructor, which
 * reads them back in that same order.
 */
package com.brimelor.base.view.stickerview.bean

import android.os.Parcel
import android.os.Parcelable
import unnamed.StringDecoder

data class WaterMarkViewBean(
    val bid: String? = null,
    var height: String? = null,
    var heightSwitch: Boolean = true,
    var weight: String? = null,
    var weightSwitch: Boolean = true,
    var city: String? = null,
    var address: String? = null,
    var citySwitch: Boolean = true,
    var date: String? = null,
    val dateSwitch: Boolean = true,
    var week: String? = null,
    var age: String? = null,
    var ageSwitch: Boolean = true,
    var sex: String? = null,
    var sexSwitch: Boolean = true,
    var name: String? = null,
    val nameSwitch: Boolean = true,
    var content: String? = null,
    var contentSwitch: Boolean = true,
    val waterMarkType: WaterMarkType,
) : Parcelable {

    // The mark type is not written to the parcel, so restoring from one always fails.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        kotlin.run {
            // The run block's type is Nothing because it throws, which lets it fill the
            // WaterMarkType argument slot.
            val reason = StringDecoder.decode("")
            throw NotImplementedError(StringDecoder.decode("") + reason)
        }
    )

    /**
     * Field order here must match the reads in the parcel constructor exactly, so a new field
     * needs a write and a read at the same position. Each switch is written as byte 1 or 0, and
     * any nonzero byte reads back as true; for example, heightSwitch false writes 0 and restores
     * as false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bid)
        parcel.writeString(height)
        parcel.writeByte(if (heightSwitch) 1 else 0)
        parcel.writeString(weight)
        parcel.writeByte(if (weightSwitch) 1 else 0)
        parcel.writeString(city)
        parcel.writeString(address)
        parcel.writeByte(if (citySwitch) 1 else 0)
        parcel.writeString(date)
        parcel.writeByte(if (dateSwitch) 1 else 0)
        parcel.writeString(week)
        parcel.writeString(age)
        parcel.writeByte(if (ageSwitch) 1 else 0)
        parcel.writeString(sex)
        parcel.writeByte(if (sexSwitch) 1 else 0)
        parcel.writeString(name)
        parcel.writeByte(if (nameSwitch) 1 else 0)
        parcel.writeString(content)
        parcel.writeByte(if (contentSwitch) 1 else 0)
    }


    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class a static CREATOR field, which the Android
     * Parcelable machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<WaterMarkViewBean> {
        override fun createFromParcel(parcel: Parcel): WaterMarkViewBean {
            return WaterMarkViewBean(parcel)
        }

        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<WaterMarkViewBean?> {
            return arrayOfNulls(size)
        }
    }
}

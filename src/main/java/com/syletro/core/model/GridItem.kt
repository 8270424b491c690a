/*
 * Makes a grid entry parcelable by hand: writeToParcel writes the name, the type and three URL
 * strings in a fixed order, and Creator reads them back in that same order.
 */
package com.syletro.core.model

import android.os.Parcel
import android.os.Parcelable

data class GridItem(
    val name: String,
    val type: Int,
    val iconUrl: String, // 图标
    val shareUrl: String, // 分享链接
    val bgUrl: String, // 背景图
) : Parcelable {
    companion object {
        /**
         * Exposed as a static Java field because the Android framework looks up CREATOR there when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GridItem> = Creator()
    }

    class Creator : Parcelable.Creator<GridItem> {
        /**
         * Reads the fields in exactly the order writeToParcel wrote them; if a null string is
         * read, the !! assertions throw.
         */
        override fun createFromParcel(parcel: Parcel): GridItem {
            return GridItem(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GridItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "GridItem(Name=$name, Type=$type, IconUrl=$iconUrl, ShareUrl=$shareUrl, BgUrl=$bgUrl)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(type)
        dest.writeString(iconUrl)
        dest.writeString(shareUrl)
        dest.writeString(bgUrl)
    }
}

/*
 * Holds eight string and integer fields and implements Parcelable, so an instance can be written
 * into an Android Parcel and rebuilt from it. Creator is exposed through the static CREATOR field.
 */
package com.syletro.android.accupass.data

import android.os.Parcel
import android.os.Parcelable

data class RegistEventItem(
        val address: String,
        val end: String,
        val event_id: String,
        val followers: Int,
        val image200: String,
        val start: String,
        val status: Int,
        val time_zone: Int,
        val title: String
) : Parcelable {

    /**
     * Writes fields in declaration order. createFromParcel reads them back in exactly this order
     * and with the same types, so any change here must be mirrored there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(end)
        parcel.writeString(event_id)
        parcel.writeInt(followers)
        parcel.writeString(image200)
        parcel.writeString(start)
        parcel.writeInt(status)
        parcel.writeInt(time_zone)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RegistEventItem> {
        override fun createFromParcel(parcel: Parcel): RegistEventItem {
            // Each !! throws if readString returns null for that slot.
            return RegistEventItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RegistEventItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegistEventItem> = Creator()
    }
}

/*
 * Event summary that Android can carry inside a Parcel: writeToParcel flattens the nine fields in
 * a fixed order, and the nested Creator, published as CREATOR, rebuilds an item by reading them
 * back in that order.
 */
package com.syletro.core.model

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
     * Strings and ints are written in declaration order, so any change here must be mirrored in
     * createFromParcel.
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
        // Reads the fields in the same order writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): RegistEventItem {
            // If readString returns null for any string field, the !! throws NullPointerException
            // instead of building an item.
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

        /**
         * Returns an array of size null slots, matching the nullable element type.
         */
        override fun newArray(size: Int): Array<RegistEventItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegistEventItem> = Creator()
    }
}

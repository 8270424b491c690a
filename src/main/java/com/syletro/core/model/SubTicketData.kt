/*
 * A ticket record that Gson reads under either camelCase or PascalCase keys and that Android
 * passes between components as a Parcelable. CREATOR rebuilds instances through the parcel
 * constructor. That constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.syletro.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b

data class SubTicketData(
    @b(value = "ticketID", alternate = ["TicketID"])
    val ticketID: String,
    @b(value = "ticketName", alternate = ["TicketName"])
    val ticketName: String,
    @b(value = "usefulStartDateTime", alternate = ["UsefulStartDateTime"])
    val usefulStartDateTime: String,
    @b(value = "usefulEndDateTime", alternate = ["UsefulEndDateTime"])
    val usefulEndDateTime: String,
    @b(value = "count", alternate = ["Count"])
    val count: Int,
    @b(value = "ticketUsedStatus", alternate = ["TicketUsedStatus"])
    val ticketUsedStatus: String?
) : Parcelable {
    /**
     * A null string reads back as empty, except ticketUsedStatus, which stays nullable. Reordering
     * any read against writeToParcel shifts every later field onto the wrong value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    /**
     * This order must mirror the parcel constructor: four strings, the count int, then the
     * nullable status.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(ticketID)
            writeString(ticketName)
            writeString(usefulStartDateTime)
            writeString(usefulEndDateTime)
            writeInt(count)
            writeString(ticketUsedStatus)
        }
    }

    /**
     * Zero, because the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubTicketData> {
        override fun createFromParcel(parcel: Parcel): SubTicketData {
            return SubTicketData(parcel)
        }

        /**
         * Array slots start null, and the Parcelable machinery fills them with instances.
         */
        override fun newArray(size: Int): Array<SubTicketData?> {
            return arrayOfNulls(size)
        }
    }
}

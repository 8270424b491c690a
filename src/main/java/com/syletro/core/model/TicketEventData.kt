/*
 * Holds one ticket event's details and carries them between Android components as a Parcelable.
 * The companion's mapping copies a Room EventEntity into it field by field, renaming a few
 * properties such as eventId to id and startDate to startDateTime. writeToParcel and the nested
 * Creator's createFromParcel form a pair that must write and read the same seventeen values in the
 * same order, because a Parcel keeps no field names. Booleans travel as ints, and the one nullable
 * Boolean carries an extra presence int.
 */
package com.syletro.core.model

import android.os.Parcel
import android.os.Parcelable
import app.localdata.room.EventEntity

data class TicketEventData(
    val id: String = "",
    val name: String = "",
    var address: String? = null,
    var addressRemark: String? = null,
    var remark: String? = null,
    val timeZone: Double = 0.0,
    val currency: Int = 0,
    val isNewEflow: Boolean = false,
    val isShowQRCode: Boolean = false,
    val isShowReplay: Boolean = false,
    val replayVideoReleaseTime: String? = null,
    val replayVideoExpiryTime: String? = null,
    val startDateTime: String? = null,
    val endDateTime: String? = null,
    val orgId: String? = null,
    val regIsEditable: Boolean? = null,
    val regEditableTime: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketEventData> = TicketEventData.Creator()

        fun mapping(event: EventEntity): TicketEventData {
            return TicketEventData(
                id = event.eventId,
                name = event.name,
                address = event.address,
                addressRemark = event.addressRemark,
                remark = event.remark,
                timeZone = event.timezone,
                currency = event.currency,
                isNewEflow = event.isNewEFlow,
                isShowQRCode = event.isShowQrcode,
                isShowReplay = event.isShowReplay,
                replayVideoReleaseTime = event.replayVideoReleaseTime,
                replayVideoExpiryTime = event.replayVideoExpiryTime,
                startDateTime = event.startDate,
                endDateTime = event.endDate,
                orgId = event.orgId,
                regIsEditable = event.regIsEditable,
                regEditableTime = event.regEditableTime
            )
        }
    }

    class Creator : Parcelable.Creator<TicketEventData> {
        override fun createFromParcel(parcel: Parcel): TicketEventData {
            // Arguments are positional, so each read must sit at the same position as its write.
            // The two non-null strings fall back to an empty string if the parcel holds null. For
            // regIsEditable, a first int of 0 yields null without a second read, while 1 followed
            // by 0 yields false.
            return TicketEventData(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<TicketEventData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * Any field added here must be read at the same position in createFromParcel, or every later
     * read picks up the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(address)
        dest.writeString(addressRemark)
        dest.writeString(remark)
        dest.writeDouble(timeZone)
        dest.writeInt(currency)
        dest.writeInt(if (isNewEflow) 1 else 0)
        dest.writeInt(if (isShowQRCode) 1 else 0)
        dest.writeInt(if (isShowReplay) 1 else 0)
        dest.writeString(replayVideoReleaseTime)
        dest.writeString(replayVideoExpiryTime)
        dest.writeString(startDateTime)
        dest.writeString(endDateTime)
        dest.writeString(orgId)
        // A null flag is written alone; otherwise a presence marker precedes the value
        val regIsEditable = this.regIsEditable
        // For example, false is written as 1 then 0, and true as 1 then 1.
        if (regIsEditable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (regIsEditable) 1 else 0)
        }
        dest.writeString(regEditableTime)
    }
}

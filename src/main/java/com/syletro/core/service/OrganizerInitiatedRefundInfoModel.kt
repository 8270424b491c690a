/*
 * Carries refund contact details and a remark, and can pass them between Android components as a
 * Parcel.
 */
package com.syletro.core.service

import android.os.Parcel
import android.os.Parcelable

data class OrganizerInitiatedRefundInfoModel(
    val refundContactName:String,
    val refundContactInfo:String,
    val refundRemark:String
):Parcelable{
    /**
     * Writes the three strings in constructor order, and createFromParcel reads them back in that
     * same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(refundContactName)
            writeString(refundContactInfo)
            writeString(refundRemark)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<OrganizerInitiatedRefundInfoModel> {
        override fun createFromParcel(parcel: Parcel): OrganizerInitiatedRefundInfoModel {
            // The reads must follow the write order, and each !! throws if a string comes back
            // null.
            return OrganizerInitiatedRefundInfoModel(parcel.readString()!!,parcel.readString()!!,parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<OrganizerInitiatedRefundInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}

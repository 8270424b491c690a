/*
 * Carries one purchased ticket order, built by Gson from JSON whose keys may arrive in either
 * camelCase or PascalCase, and passed between Android components through a hand-written Parcelable
 * implementation. writeToParcel flattens the fields in declaration order, and createFromParcel in
 * the companion reads them back in exactly that order, so both must change together whenever a
 * field is added, removed or reordered. Each list is stored as its size followed by its elements,
 * and each element is written by its own type's writeToParcel. orderRegList also carries a leading
 * presence flag so that a null list survives the round trip.
 */
package com.syletro.core.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName as b

/**
 * 票券門票資料
 * @property orderTicketID 訂票編號
 * @property ticketID 票券編號
 * @property ticketName 票券名稱
 * @property price 票券價格
 * @property updateDatetime 下單日期
 * @property userName 票持有者
 * @property canUse 是否可下載離線票包
 * @property subTicketList 子票資料
 * @property orderRegList 報日名單&狀態
 */
data class MainTicketData(
    @b(
        value = "orderTicketID",
        alternate = ["OrderTicketID"]) val orderTicketID: String,
    @b(
        value = "ticketID",
        alternate = ["TicketID"]) val ticketID: String,
    @b(
        value = "ticketName",
        alternate = ["TicketName"]) val ticketName: String,
    @b(
        value = "usefulStartDateTime",
        alternate = ["UsefulStartDateTime"]) val usefulStartDateTime: String,
    @b(
        value = "usefulEndDateTime",
        alternate = ["UsefulEndDateTime"]) val usefulEndDateTime: String,
    @b(
        value = "price",
        alternate = ["Price"]) val price: Double,
    @b(
        value = "updateDatetime",
        alternate = ["UpdateDatetime"]) val updateDatetime: String,
    @b(
        value = "userName",
        alternate = ["UserName"]) val userName: String,
    @b(
        value = "taxDesc",
        alternate = ["TaxDesc"]) val taxDesc: String?,
    @b(
        value = "customCode",
        alternate = ["CustomCode"]) val customCode: String?,
    @b(
        value = "canUse",
        alternate = ["CanUse"]) val canUse: Boolean,
    @b(
        value = "timeZone",
        alternate = ["TimeZone"]) val timeZone: Double,
    @b(
        value = "subTicketList",
        alternate = ["SubTicketList"]) val subTicketList: List<SubTicketData>,
    @b(
        value = "productList",
        alternate = ["ProductList"]) val productList: List<TicketProductData>,
    @b(
        value = "eventPlaceType",
        alternate = ["EventPlaceType"]) val eventPlaceType: String,
    @b(
        value = "onlineRemark",
        alternate = ["OnlineRemark"]) val onlineRemark: String?,
    @b(
        value = "ticketUsedStatus",
        alternate = ["TicketUsedStatus"]) val ticketUsedStatus: String,
    @b(
        value = "groupName",
        alternate = ["GroupName"]) val groupName: String?,
    @b(
        value = "orderRegList",
        alternate = ["OrderRegList"]) val orderRegList: List<Register>? = null,
    ) : Parcelable {
    // Android finds this companion through the CREATOR name when unparcelling, and it reverses
    // writeToParcel field by field.
    companion object CREATOR : Parcelable.Creator<MainTicketData> {
        override fun createFromParcel(parcel: Parcel): MainTicketData {
            // Required strings are read with !! because writeToParcel always writes them from
            // non-null properties, while the nullable ones come back exactly as written, null
            // included.
            return MainTicketData(
                orderTicketID = parcel.readString()!!,
                ticketID = parcel.readString()!!,
                ticketName= parcel.readString()!!,
                usefulStartDateTime = parcel.readString()!!,
                usefulEndDateTime = parcel.readString()!!,
                price = parcel.readDouble(),
                updateDatetime = parcel.readString()!!,
                userName = parcel.readString()!!,
                taxDesc = parcel.readString(),
                customCode = parcel.readString(),
                canUse = parcel.readInt() != 0,
                timeZone = parcel.readDouble(),
                subTicketList = mutableListOf<SubTicketData>().apply {
                    // The size written by writeToParcel comes first, then exactly that many
                    // elements follow, so a size of 0 yields an empty list.
                    repeat(parcel.readInt()) {
                        add(SubTicketData.CREATOR.createFromParcel(parcel))
                    }
                },
                productList = mutableListOf<TicketProductData>().apply {
                    repeat(parcel.readInt()) {
                        // parcelableCreator looks up the Parcelable.Creator of the reified type
                        // instead of naming its companion directly.
                        add(parcelableCreator<TicketProductData>().createFromParcel(parcel))
                    }
                },
                eventPlaceType = parcel.readString()!!,
                onlineRemark = parcel.readString(),
                ticketUsedStatus = parcel.readString()!!,
                groupName = parcel.readString(),
                orderRegList = if (parcel.readInt() == 0)
                    null
                else {
                    // Any nonzero flag means a list was written, so the next int is its size, and
                    // an empty list reads back as empty rather than null.
                    mutableListOf<Register>().apply {
                        repeat(parcel.readInt()) {
                            add(parcelableCreator<Register>().createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<MainTicketData?> {
            return arrayOfNulls(size)
        }
    }

    // The field order here defines the layout that createFromParcel expects, and flags are passed
    // through unchanged to every nested element.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderTicketID)
        parcel.writeString(ticketID)
        parcel.writeString(ticketName)
        parcel.writeString(usefulStartDateTime)
        parcel.writeString(usefulEndDateTime)
        parcel.writeDouble(price)
        parcel.writeString(updateDatetime)
        parcel.writeString(userName)
        parcel.writeString(taxDesc)
        parcel.writeString(customCode)
        // Booleans go out as 1 or 0 and are read back as true for any nonzero int.
        parcel.writeInt(if (canUse) 1 else 0)
        parcel.writeDouble(timeZone)
        parcel.writeInt(subTicketList.size)
        subTicketList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(productList.size)
        productList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(eventPlaceType)
        parcel.writeString(onlineRemark)
        parcel.writeString(ticketUsedStatus)
        parcel.writeString(groupName)
        // Null and empty are kept apart: null writes a single 0, while an empty list writes 1 and
        // then 0, which reads back as an empty list.
        if (orderRegList == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(orderRegList.size)
            orderRegList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    // Returning 0 declares that the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }
}

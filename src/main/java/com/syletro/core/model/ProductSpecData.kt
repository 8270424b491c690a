/*
 * Holds a product's specification name and option name, which Gson reads from camel-case or
 * capitalized JSON keys, and which Android Parcels carry.
 */
package com.syletro.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ProductSpecField

data class ProductSpecData(
    @field:ProductSpecField(alternate = ["SpctName"], value = "spctName")
    val spctName: String,
    @field:ProductSpecField(alternate = ["OptionName"], value = "optionName")
    val optionName: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The fields are written in this order, and createFromParcel reads them back in the same
        // order.
        parcel.writeString(spctName)
        parcel.writeString(optionName)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ProductSpecData> {
        /**
         * A null string read from the parcel becomes an empty string.
         */
        override fun createFromParcel(parcel: Parcel): ProductSpecData = ProductSpecData(
            parcel.readString() ?: "",
            parcel.readString() ?: ""
        )

        override fun newArray(size: Int): Array<ProductSpecData?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProductSpecData> = Creator()
    }
}

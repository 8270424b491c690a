package com.syletro.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as b

/**
 * 商品：ProductData(含Spec)
 */
@Parcelize
data class TicketProductData(
    @field:b(alternate = ["ProductID"], value = "productID")
    val productID: String,
    @field:b(alternate = ["ProductName"], value = "productName")
    val productName: String,
    @field:b(alternate = ["SpecList"], value = "specList")
    val specList: List<ProductSpecData>,
    @field:b(alternate = ["Count"], value = "count")
    val count: Int
): Parcelable

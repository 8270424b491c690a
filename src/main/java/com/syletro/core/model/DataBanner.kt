/*
 * Models a banner with an image URL, a redirect URL, a type code and a nullable event id.
 */
package com.syletro.core.model

import com.google.gson.annotations.SerializedName as b

/**
 * adId is bound to the JSON key a_dvertIdNumber and defaults to an empty string.
 */
data class DataBanner(
    val eventID: String?,
    val photoUrl: String,
    val redirectUrl: String,
    val type: Int,
    @b("a_dvertIdNumber")
    val adId: String? = ""
) {
    // adId follows type directly, without a label
    override fun toString(): String =
        "DataBanner(eventID=$eventID, photoUrl=$photoUrl, redirectUrl=$redirectUrl, type=$type$adId)"
}

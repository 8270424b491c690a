/*
 * Holds one channel event for Gson, with adId bound to the JSON key a_dvertIdNumber and a
 * hand-written toString in place of the generated one.
 */
package com.syletro.core.model

import com.google.gson.annotations.SerializedName as b

/**
 * In Kotlin constructor calls, pageView defaults to 0 and adId to an empty string; start and end
 * times stay raw strings, with timeZone kept apart as a Double.
 */
data class ChannelEventData(
    val id: String,
    val name: String,
    val photoUrl: String,
    val startDateTime: String,
    val endDateTime: String,
    val timeZone: Double,
    val city: String,
    val isFollow: Boolean,
    val pageView: Int =0,
    val eventPlaceType: String,
    @b("a_dvertIdNumber")
    val adId: String? = "",
) {
    // adId follows eventPlaceType directly, without a label or closing parenthesis
    override fun toString(): String =
        "ChannelEventData(id=$id, name=$name, photoUrl=$photoUrl, startDateTime=$startDateTime, " +
            "endDateTime=$endDateTime, timeZone=$timeZone, city=$city, isFollow=$isFollow, " +
            "pageView=$pageView, eventPlaceType=$eventPlaceType$adId"
}

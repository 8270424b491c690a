/*
 * Carries four UTM attribution strings that Gson maps to and from JSON.
 */
package com.syletro.core.model

import com.google.gson.annotations.SerializedName

/**
 * Gson reads each field from either its lowercase or capitalized JSON key, but always writes the
 * lowercase one.
 */
data class UtmData(
    @SerializedName(alternate = ["Source"], value = "source")
    val source: String,
    @SerializedName(alternate = ["Medium"], value = "medium")
    val medium: String,
    @SerializedName(alternate = ["Campaign"], value = "campaign")
    val campaign: String,
    @SerializedName(alternate = ["TargetIdNumber"], value = "targetIdNumber")
    val targetIdNumber: String,
)

/*
 * Holds a label with an optional value, read by Gson from either lowercase or capitalised JSON
 * keys.
 */
package com.syletro.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties.
 */
@Parcelize
data class Register(
    @SerializedName(value = "label", alternate = ["Label"])
    val label: String,
    @SerializedName(value = "value", alternate = ["Value"])
    val value: String?
) : Parcelable

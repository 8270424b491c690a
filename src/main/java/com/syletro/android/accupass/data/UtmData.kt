/*
 * Holds four non-null strings: Source, Medium, Campaign and TargetIdNumber.
 */
package com.syletro.android.accupass.data

data class UtmData(
    val Source: String,
    val Medium: String,
    val Campaign: String,
    val TargetIdNumber: String
)

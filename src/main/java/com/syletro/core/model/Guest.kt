/*
 * Guest profile data that can be passed between Android components as a Parcelable; company, job
 * title and link may be null.
 */
package com.syletro.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Guest(
    val companyName : String?,
    val description :String,
    val jobTitle: String?,
    val name : String,
    val photoUrl : String,
    val url : String?
):Parcelable

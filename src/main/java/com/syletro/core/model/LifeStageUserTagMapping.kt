/*
 * Tag id and value pair; @Parcelize generates its Parcelable implementation.
 */
package com.syletro.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LifeStageUserTagMapping(val tagId: String, val value: String) : Parcelable

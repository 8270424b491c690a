/*
 * Immutable: all fields are non-null Strings except the Int favoriteCount.
 */
package com.syletro.android.accupass.data

data class OrgEventData(
    val id: String,
    val name: String,
    val photoUrl: String,
    val location: String,
    val startDateTime: String,
    val favoriteCount: Int,
    val eventPlaceType: String
)

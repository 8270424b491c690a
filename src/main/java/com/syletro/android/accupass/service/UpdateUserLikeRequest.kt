/*
 * Pairs a list of liked event category keys with a city name.
 */
package com.syletro.android.accupass.service

data class UpdateUserLikeRequest(
    val EventCategoryKeyList: ArrayList<String>,
    val City: String
)

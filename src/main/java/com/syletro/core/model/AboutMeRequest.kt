/*
 * Carries a user's profile fields, where only nickname, country, city and address may be null;
 * AboutMeResponse reuses it as its payload.
 */
package com.syletro.core.model

data class AboutMeRequest(
    val photoUrl: String,
    val email: String,
    val name: String,
    val nickname: String?,
    val gender: String,
    val phoneCountryCode: String,
    val phone: String,
    val relationshipStatus: String,
    val birthday:String,
    val country: String?,
    val city: String?,
    val address: String?)

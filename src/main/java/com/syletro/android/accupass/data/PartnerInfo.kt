/*
 * Pairs a Profile with a mutable list of UserTag entries.
 */
package com.syletro.android.accupass.data

data class PartnerInfo(
    val profile: Profile,
    val tags: MutableList<UserTag>
)

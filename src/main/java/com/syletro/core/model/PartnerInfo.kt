/*
 * Pairs a Profile with a list of UserTag; either may be null.
 */
package com.syletro.core.model

data class PartnerInfo(
    val profile: Profile?,
    val tags: List<UserTag>?
)

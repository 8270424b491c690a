/*
 * Holds one immutable snapshot of the About Me screen: load and save status flags, the photo being
 * edited, the profile's text fields, and per-field validation flags. AboutMeVM replaces the whole
 * snapshot through copy whenever any field changes.
 */
package com.syletro.profile.aboutme

import android.graphics.Bitmap

data class AboutMeUiState(
    val isGetAboutMeError: Boolean,
    val isLoading: Boolean,
    val isModifySuccess: Boolean,
    val editPhoto: Bitmap?,
    val currentPhoto: String,
    val displayName: String,
    val name: String,
    val birthday: String,
    val countryCode: String,
    val phone: String,
    val country: String,
    val city: String,
    val address: String,
    val gender: String,
    val relationshipStatus: String,
    val email: String,
    val isDisableNameError: Boolean,
    val isDisableNickname: Boolean,
    val isNormalError: Boolean,
    val isNicknameExceed: Boolean,
    val isNameExceed: Boolean,
    val isAddressExceed: Boolean,
    val isPhoneCountNotInRange: Boolean
)

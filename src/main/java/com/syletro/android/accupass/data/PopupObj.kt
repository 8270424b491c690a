/*
 * Holds a popup's type, title, description, photo URL and check, accept and reject label texts.
 */
package com.syletro.android.accupass.data

data class PopupObj (
    val popupType: String,
    val popupTitle: String,
    val popupDesc: String,
    val popupPhotoURL: String,
    val popupCheckText: String,
    val popupAcceptText: String,
    val popupRejectText: String
)

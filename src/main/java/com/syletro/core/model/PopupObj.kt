/*
 * Immutable strings describing a popup's type, title, description, photo URL and check, accept and
 * reject texts.
 */
package com.syletro.core.model

data class PopupObj(
    val popupType: String,
    val popupTitle: String,
    val popupDesc: String,
    val popupPhotoURL: String,
    val popupCheckText: String,
    val popupAcceptText: String,
    val popupRejectText: String,
)

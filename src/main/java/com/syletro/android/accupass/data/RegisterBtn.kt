/*
 * Immutable value holder of three string fields and two boolean flags.
 */
package com.syletro.android.accupass.data

data class RegisterBtn(
    val currency: String,
    val isDisabled: Boolean,
    val isNextStep: Boolean,
    val price: String,
    val textKey: String
)

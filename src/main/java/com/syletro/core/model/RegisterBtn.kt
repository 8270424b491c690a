/*
 * Holds two button flags, a text key, and an integer currency source with a double price.
 */
package com.syletro.core.model

data class RegisterBtn(
    val isDisabled: Boolean,
    val isNextStep: Boolean,
    val textKey: String,
    val currencySource: Int,
    val priceSource: Double,
)

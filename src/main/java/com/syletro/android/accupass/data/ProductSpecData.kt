/*
 * Pairs a spec name with an option name, both plain strings.
 */
package com.syletro.android.accupass.data

data class ProductSpecData(
    val SpctName: String,
    val OptionName: String
)

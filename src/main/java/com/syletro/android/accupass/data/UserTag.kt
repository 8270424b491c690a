/*
 * Pairs an Int type with a String value.
 */
package com.syletro.android.accupass.data

data class UserTag(
    val type: Int,
    val value: String
)

/*
 * Pairs a category name with its uri string.
 */
package com.syletro.android.accupass.data

data class Category(
    val name: String,
    val uri: String
)

/*
 * Holds a category's Key, Label and a mutable DefaultSeleted selection flag.
 */
package com.syletro.android.accupass.data

data class EventCategory(
    var DefaultSeleted: Boolean,
    val Key: String,
    val Label: String)

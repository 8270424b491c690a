/*
 * Holds a guest's text fields and two link strings, none of which may be null.
 */
package com.syletro.android.accupass.data

data class Guest(
    val companyName: String,
    val description: String,
    val jobTitle: String,
    val name: String,
    val photoUrl: String,
    val url: String
)

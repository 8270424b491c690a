/*
 * Keeps a user's ID, name, photo URL and email, all as non-null strings.
 */
package com.syletro.android.accupass.data

data class UserData(
    val ID: String,
    val Name: String,
    val PhotoUrl: String,
    val Email: String
)

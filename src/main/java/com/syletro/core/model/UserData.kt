/*
 * Plain holder of a user's id, name, photo URL and email.
 */
package com.syletro.core.model

data class UserData(
    val id: String,
    val name: String,
    val photoUrl: String,
    val email: String
)

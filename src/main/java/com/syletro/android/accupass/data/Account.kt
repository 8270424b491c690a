/*
 * Holds a sign-in response: two tokens, a success flag, a status code and user data.
 */
package com.syletro.android.accupass.data

data class Account(
        val AuthToken: String,
        val IsSuccess: Boolean,
        val StatusCode: Int,
        val UserData: UserData,
        val WebToken: String
)

/*
 * Facebook credentials and email posted through fbAccountExists when the account already exists.
 */
package com.syletro.login.register

data class LoginInfo(
    val fbToken: String?,
    val fbUserId: String?,
    val email: String,
)

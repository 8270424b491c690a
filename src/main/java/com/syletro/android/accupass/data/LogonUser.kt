/*
 * Holds a user's email, ID number, name and phone, each typed Any.
 */
package com.syletro.android.accupass.data

data class LogonUser (
    val email: Any,
    val idNumber: Any,
    val name: Any,
    val phone: Any
)

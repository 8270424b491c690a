/*
 * Holds a user's email, ID number, name and phone, each typed as Any.
 */
package com.syletro.core.model

data class LogonUser(

    val email: Any,

    val idNumber: Any,

    val name: Any,

    val phone: Any

)

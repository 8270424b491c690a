/*
 * Reports whether an account exists, with a success flag and status code.
 */
package com.syletro.android.accupass.data

data class IsAccountExist (
    val IsExist : Boolean,
    val IsSuccess : Boolean,
    val StatusCode : Int
)

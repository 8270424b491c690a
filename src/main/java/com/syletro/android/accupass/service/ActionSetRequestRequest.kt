/*
 * Data class wrapping one mutable ActionToken string, with generated equality and copy.
 */
package com.syletro.android.accupass.service

data class ActionSetRequestRequest (
    var ActionToken: String
)

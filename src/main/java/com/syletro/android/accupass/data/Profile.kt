/*
 * Carries one nullable status message as an immutable data value.
 */
package com.syletro.android.accupass.data

data class Profile (
    val statusMessage: String?,
)

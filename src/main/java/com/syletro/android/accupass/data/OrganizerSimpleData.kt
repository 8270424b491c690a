/*
 * Minimal immutable organizer record holding just ID, name and photo URL.
 */
package com.syletro.android.accupass.data

data class OrganizerSimpleData(
    val ID: String,

    val Name: String,

    val PhotoUrl: String)

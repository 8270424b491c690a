/*
 * Mutable holder for one user's ID, name, photo URL and email.
 */
package com.syletro.android.accupass.service

data class SampleUserInfo(
    var ID: String,
    var Name: String,
    var PhotoUrl: String,
    var Email: String
)

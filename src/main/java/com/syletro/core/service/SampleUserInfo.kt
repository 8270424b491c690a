/*
 * Holds a user's identity, photo URL and contact details, all mutable.
 */
package com.syletro.core.service

data class SampleUserInfo(
    var id: String,
    var name: String,
    var photoUrl: String,
    var email: String,
    var phone: String,
    var phoneCountryCode: String,
)

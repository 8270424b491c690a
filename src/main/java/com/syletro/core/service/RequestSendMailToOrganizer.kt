/*
 * Groups six strings (ids, name, email, phone and content) into one immutable value, keeping their
 * capitalized property names.
 */
package com.syletro.core.service

data class RequestSendMailToOrganizer(
    val IdNumber: String,
    val EventIdNumber: String,
    val Name: String,
    val Email: String,
    val Phone: String,
    val Content: String
)

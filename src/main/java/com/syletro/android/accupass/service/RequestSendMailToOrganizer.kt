/*
 * Holds the identifiers, contact details and message text for one request.
 */
package com.syletro.android.accupass.service

data class RequestSendMailToOrganizer(val IdNumber: String, val EventIdNumber: String,val Name: String, val Email:String, val Phone: String, val Content: String)

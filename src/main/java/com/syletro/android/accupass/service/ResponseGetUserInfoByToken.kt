/*
 * Holds three non-null strings: an ID number, a name and an email account.
 */
package com.syletro.android.accupass.service

data class ResponseGetUserInfoByToken (val IdNumber: String, val Name: String, val EmailAccount: String)

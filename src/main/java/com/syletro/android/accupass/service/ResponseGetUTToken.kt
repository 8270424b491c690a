/*
 * Carries a single token string, which is read-only and non-null.
 */
package com.syletro.android.accupass.service

data class ResponseGetUTToken(val UtToken: String)

/*
 * Wraps a single token string in an immutable data class.
 */
package com.syletro.android.accupass.service

data class JWTToken(val Token: String)

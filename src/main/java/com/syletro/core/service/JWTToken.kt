/*
 * Wraps one Token string in an immutable, value-compared data class.
 */
package com.syletro.core.service

data class JWTToken(val Token:String)

/*
 * Holds a single non-null City string, compared by value as a data class.
 */
package com.syletro.core.service

data class UpdateUserCityRequest(
    val City: String
)

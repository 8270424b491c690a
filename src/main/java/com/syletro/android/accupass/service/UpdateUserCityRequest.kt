/*
 * Immutable one-field holder for a city name.
 */
package com.syletro.android.accupass.service

data class UpdateUserCityRequest(val City: String)

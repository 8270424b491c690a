/*
 * Carries only the integer status code returned when feedback is posted.
 */
package com.syletro.android.accupass.service

data class ResponsePostFeedback(val StatusCode: Int)

/*
 * Pairs an event ID string with an IsFollow Boolean in one immutable value.
 */
package com.syletro.android.accupass.service

data class FollowEventRequest(val EventID: String, val IsFollow: Boolean)

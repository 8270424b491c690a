/*
 * Pairs an EventID with an IsFollow flag; data-class equality compares both fields.
 */
package com.syletro.core.service

data class FollowEventRequest(
    val EventID : String,
    val IsFollow : Boolean
)

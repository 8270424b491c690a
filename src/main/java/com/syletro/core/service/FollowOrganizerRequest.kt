/*
 * Pairs an OrganizerID with an IsFollow flag, both fixed at construction.
 */
package com.syletro.core.service

data class FollowOrganizerRequest(
	val OrganizerID : String,
	val IsFollow : Boolean
)

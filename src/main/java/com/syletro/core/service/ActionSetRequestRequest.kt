/*
 * Carries a single ActionToken string, which stays reassignable because it is var.
 */
package com.syletro.core.service

data class ActionSetRequestRequest (
	var ActionToken:String
)

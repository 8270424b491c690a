/*
 * Organizer list row kind that carries a year; instances are equal when years match.
 */
package com.syletro.core.model

data class OldEventYearItem(val year: String) : OrgViewType()

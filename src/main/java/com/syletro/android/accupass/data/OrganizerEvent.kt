/*
 * Groups event items with a total that is stored separately, so nothing here keeps it equal to
 * items.size.
 */
package com.syletro.android.accupass.data

data class OrganizerEvent(val items: List<OrganizerEventItem>,  val total: Int)

/*
 * Immutable record pairing an ID, title and description with OrganizerItem entries.
 */
package com.syletro.android.accupass.data

data class Organizer(val ID:String,val Title: String, val Description: String, val DataList: List<OrganizerItem>)

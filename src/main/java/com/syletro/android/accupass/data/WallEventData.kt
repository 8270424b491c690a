/*
 * Holds one event's display fields, its follow state and its organizer.
 */
package com.syletro.android.accupass.data

data class WallEventData(
    var ID:String,
    var Name:String,
    var PhotoUrl:String,
    var FollowCount:Int,
    var IsFollow:Boolean,
    var OrganizerData: OrganizerItem
)

/*
 * Holds an organizer's id, name, photo URL, grade and brief as strings.
 */
package com.syletro.core.service

data class OrgInfo(
    val idNumber:String,
    val name:String,
    val photoUrl:String,
    val grade:String,
    val brief:String
)

/*
 * Holds an organizer's id, name, photo and grade photo addresses.
 */
package app.follow.ui

data class OrgVo(val id : String, val name: String, val photoUrl: String, val gradePhotoUrl: String)

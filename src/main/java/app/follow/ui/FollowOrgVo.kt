/*
 * Holds one organization entry with photos, follower count, follow state and rank.
 */
package app.follow.ui

data class FollowOrgVo(val id: String, val name: String, val orgPhoto: String, val badgePhoto: String,
            val followCount: Int, val isFollow: Boolean, val rank: Int)

/*
 * Carries an organizer id and whether to follow or unfollow it.
 */
package app.organizer

data class FollowParams(
    val orgId: String,
    val isFollow: Boolean
) {
    override fun toString(): String = "Parameters(orgId=$orgId, isFollow=$isFollow)"
}

/*
 * Holds an organizer id and a follow flag, printed under the Parameters label.
 */
package app.account

data class FollowOrganizerParams(val orgId:String, val isFollow:Boolean) {
    override fun toString(): String = "Parameters(orgId=$orgId, isFollow=$isFollow)"
}

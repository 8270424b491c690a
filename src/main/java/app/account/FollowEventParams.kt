/*
 * Holds an event id and a follow flag for FollowEventUseCase.
 */
package app.account

data class FollowEventParams(val eventId:String,val isFollow:Boolean) {
    override fun toString(): String = "Parameters(eventId=$eventId, isFollow=$isFollow)"
}

/*
 * Pairs an event with its organizer and the summary's expanded state.
 */
package app.follow.ui

data class OrgAndEventVo(
    val event: EventVo,
    val org: OrgVo,
    val isSummaryExpand: Boolean,
)

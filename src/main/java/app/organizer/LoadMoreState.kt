/*
 * Mutable paging cursors and has-more flags, kept separately for the current-event and past-event
 * lists and updated after each fetch.
 */
package app.organizer

data class LoadMoreState(
    var nowCompareId: String,
    var pastCompareId: String,
    var nowHasMore: Boolean,
    var pastHasMore: Boolean
) {
    override fun toString(): String =
        "LoadMoreChecker(nowCompareId=$nowCompareId, pastCompareId=$pastCompareId, nowHasMore=$nowHasMore, pastHasMore=$pastHasMore)"
}

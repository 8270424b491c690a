/*
 * Turns a wall callback into an action chosen by the fixed kind. It either opens the event page or
 * the organizer page with the clicked id, or marks matching rows' summaries as expanded in the
 * view model's state. Every branch casts its argument to a String id, and each call returns Unit.
 */
package com.syletro.like.collectionwall

import app.analytics.RemoteConfigs
import app.analytics.AnalyticsTracker
import app.ui.util.ContextUtils
import androidx.core.os.bundleOf
import com.syletro.event.EventActivity
import com.syletro.organizer.orgpage.OrganizerActivity
import kotlinx.coroutines.flow.update
import page.params.EventPageParams
import page.params.OrgPageParams

// kind: 0 = open event, 1 = open organizer, otherwise = expand the event summary
class CollectionWallActionHandler(
    private val fragment: CollectionWallFragment,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val eventId = p1 as String
                ContextUtils.startActivityWith(fragment.requireContext(), EventActivity::class.java) {
                    it.putExtra("PARAMS", EventPageParams(eventId, null, "FavoriteOrganizer", null, null, null))
                }
                // Only an exact "a" from favoriteOrganizerTest logs style A. Any other config
                // value is logged as style B.
                val appStyle = if (RemoteConfigs.getConfigString("favoriteOrganizerTest") == "a") "FavoriteOrganizerA" else "FavoriteOrganizerB"
                AnalyticsTracker.logDefaultClick(fragment.tracker, bundleOf("Element" to "eventCard", "Where" to appStyle))
            }
            1 -> {
                val organizerId = p1 as String
                ContextUtils.startActivityWith(fragment.requireContext(), OrganizerActivity::class.java) {
                    it.putExtra("PARAMS", OrgPageParams(organizerId, "FavoriteOrganizer", null, null))
                }
            }
            else -> {
                val event = p1 as String
                // This click is always logged as style B, whatever the config says.
                AnalyticsTracker.logDefaultClick(fragment.tracker, bundleOf("Element" to "eventCardMore", "Where" to "FavoriteOrganizerB"))
                // update rewrites the state from its latest value. Every row whose event id
                // matches is flagged, and the other rows are kept as the same instances.
                fragment.viewModel._uiState.update { state ->
                    val list = state.list.map {
                        if (it.event.id == event) {
                            it.copy(
                                isSummaryExpand = true,
                            )
                        } else {
                            it
                        }
                    }
                    state.copy(
                        list = list
                    )
                }
            }
        }
        // Returns Unit so the handler fits the (Any?) -> Any? function type it implements.
        return Unit
    }
}

package com.syletro.like.collectionwall

import app.analytics.RemoteConfigs
import analytics.logClick
import androidx.core.os.bundleOf
import com.syletro.event.EventActivity
import com.syletro.organizer.orgpage.OrganizerActivity
import kotlinx.coroutines.flow.update
import launcher.launchActivity

// kind: 0 = open event, 1 = open organizer, otherwise = expand the event summary
class CollectionWallActionHandler(
    private val fragment: CollectionWallFragment,
    private val kind: Int
) : (Any?) -> Any? {
    /**
     * p1 must be a String for every kind; any other value throws ClassCastException. The return
     * value is always Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val eventId = p1 as String
                launchActivity(fragment.requireContext(), EventActivity::class.java) {
                    put(EventActivity.EVENT_ID, eventId)
                }
                val remoteConfigs: RemoteConfigs by fragment.featureFlagsLazy
                // Any flag value other than exactly "a", including an empty one, logs the B style.
                val appStyle = if ((remoteConfigs as RemoteConfigs).getString("favoriteOrganizerTest") == "a") "FavoriteOrganizerA" else "FavoriteOrganizerB"
                logClick(fragment.tracker, bundleOf("Element" to "eventCard", "Where" to appStyle))
            }
            1 -> {
                val organizerId = p1 as String
                launchActivity(
                    fragment.requireContext(),
                    OrganizerActivity::class.java,
                ) {
                    put(OrganizerActivity.ORGANIZER_ID, organizerId)
                }
            }
            else -> {
                val event = p1 as String
                // This logs the B style without reading the flag.
                logClick(fragment.tracker, bundleOf("Element" to "eventCardMore", "Where" to "FavoriteOrganizerB"))
                // StateFlow.update may rerun this lambda if the state changes concurrently, so it
                // must stay free of side effects.
                fragment.viewModel.uiState.update { state ->
                    val list = state.list.map {
                        // Every row whose event matches is expanded, and nothing here ever
                        // collapses a row.
                        if (it.event.aid == event) {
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
        return Unit
    }
}

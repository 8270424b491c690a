/*
 * Asks the view model to refresh, but only while the fragment is attached to an activity.
 */
package com.syletro.like.collectionwall

internal class CollectionWallRefresher(
    private val fragment: CollectionWallFragment
) {
    operator fun invoke() {
        if (fragment.activity != null) {
            fragment.viewModel.refresh()
        }
    }
}

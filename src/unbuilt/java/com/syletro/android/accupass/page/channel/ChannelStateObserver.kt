/*
 * Reacts to two kinds of observed values for the feature fragment, chosen by kind. For kind 0, a
 * channel key moves the view pager to that channel and clears the user browser city label. For any
 * other kind, a Resource drives the progress bar, the empty list layout and, on success, tab
 * setup. ObserverAdapter's kind 0 forwards its values here.
 */
package com.syletro.android.accupass.page.channel

import android.view.View
import app.ui.util.ViewHelper
import com.syletro.android.accupass.databinding.FragmentFeatureBinding
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.core.model.Resource

class ChannelStateObserver(
    private val fragment: FeatureFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(any: Any?) {
        when (kind) {
            0 -> {
                // A null key is ignored. The city label is cleared only after the pager has
                // switched.
                val channelKey = any as String?
                if (channelKey != null) {
                    (fragment.binding as FragmentFeatureBinding).viewPager.setCurrentItem(fragment.indexOfChannel(channelKey))
                    fragment.userBrowserViewModel.cityLabel.value = null
                }
            }

            else -> {
                // For other kinds the value must be a non-null Resource, since a null value fails
                // this cast.
                val state = any as Resource<*>
                if (state is Resource.Success<*>) {
                    (fragment.binding as FragmentFeatureBinding).progressBar.visibility = View.GONE
                    // On success the tabs are built first, then user browser observation begins.
                    // The region spinner is set up only when the host activity is a
                    // UserBrowserActivity.
                    fragment.setupTabs()
                    fragment.observeUserBrowser()
                    if (fragment.activity is UserBrowserActivity) {
                        (fragment.activity as UserBrowserActivity).setupRegionSpinner()
                    }
                } else if (state is Resource.Error) {
                    (fragment.binding as FragmentFeatureBinding).progressBar.visibility = View.GONE
                    // On error the progress bar hides and the empty list layout shows in its
                    // place.
                    ViewHelper.setVisibleOrInvisible(
                        (fragment.binding as FragmentFeatureBinding).emptyListLayout.rootLayout,
                        true
                    )
                } else if (state is Resource.Loading<*>) {
                    ViewHelper.setVisibleOrInvisible(
                        (fragment.binding as FragmentFeatureBinding).progressBar, true
                    )
                }
            }
        }
    }
}

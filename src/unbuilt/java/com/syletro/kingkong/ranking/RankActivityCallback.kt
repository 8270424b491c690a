/*
 * Serves as one callback type for the ranking screen, with caseId choosing what invoke does with
 * its untyped value. Case 0 toggles the loading bar, 1 reloads followed organizers after an OK
 * activity result, 2 shares the grid item's shareUrl, 3 and 4 switch tabs, and any other id
 * installs the event list. Cases that read value cast it, so a mismatched type throws
 * ClassCastException.
 */
package com.syletro.kingkong.ranking

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.syletro.core.model.GridEventData
import com.syletro.core.model.Resource
import com.google.android.material.appbar.CollapsingToolbarLayout
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.follow.ui.FollowOrgVo
import app.ui.util.ContextUtils
import ui.setVisibleOrInvisible

class RankActivityCallback(
    private val activity: RankActivity,
    private val caseId: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (caseId) {
            0 -> {
                if (value as Boolean) {
                    activity.binding.pbLoading.setVisibleOrInvisible(true)
                } else {
                    activity.binding.pbLoading.visibility = View.GONE
                }
            }
            1 -> {
                val result = value as ActivityResult
                // Any other result code does nothing.
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.viewModel.viewModelScope.launch {
                        val orgs = activity.viewModel.followRepository.fetchResource()
                        if (orgs is Resource.Success) {
                            // update keeps isLogin and replaces only the list; a non-success fetch
                            // leaves the state untouched.
                            activity.viewModel.stateFlow.update { it1 ->
                                val mapped = orgs.data.mapIndexed { index, it2 ->
                                    it2.run {
                                        // Ranks are 1-based in fetch order, so the first organizer
                                        // gets 1.
                                        FollowOrgVo(id,
                                            name,
                                            photoUrl,
                                            gradePhotoUrl,
                                            followCount,
                                            isFollow,
                                            index + 1)
                                    }
                                }
                                it1.copy(list = mapped)
                            }
                        }
                    }
                }
            }
            2 -> {
                ContextUtils.shareText(activity, activity.params.gridItem.shareUrl)
            }
            3 -> {
                activity.selectTab(0)
            }
            4 -> {
                activity.selectTab(1)
            }
            else -> {
                val data = value as List<GridEventData>
                activity.binding.apply {
                    rvEvent.setHasFixedSize(true)
                    rvEvent.layoutManager = LinearLayoutManager(activity)
                    // sourcePage gets the page title and sourceBlock the cache key, and each row
                    // passes both on in its click intent.
                    rvEvent.adapter = RankingEventAdapter(
                        activity.pageTitle,
                        activity.cacheKey,
                        data
                    )
                    val ctlpWidth = (activity.screenWidth)
                    // vFakeBg spans the screen width at a third of it in height, e.g. 1080 wide
                    // gives 360 high.
                    val lp =
                        CollapsingToolbarLayout.LayoutParams(ctlpWidth, ctlpWidth / 3)
                    vFakeBg.layoutParams = lp
                }
            }
        }
    }
}

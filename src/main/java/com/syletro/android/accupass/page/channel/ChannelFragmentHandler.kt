/*
 * Dispatches every callback of a ChannelFragment through one function object: the integer type
 * fixed at construction picks the branch, and the untyped argument is cast to whatever that branch
 * expects. Resource results for the channel page drive the progress indicator, the switcher
 * between the list and the empty view, and the ItemAdapter. The adapter is created on the first
 * success and afterwards only given new page data. Branch 1 hands a type-6 handler to the adapter
 * for follow toggles, and branch 5 hands a type-0 handler to ContextUtils.startActivityWith when
 * opening UserBrowserActivity.
 */
package com.syletro.android.accupass.page.channel

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.core.model.Resource
import page.params.HomePageParams
import app.ui.util.ContextUtils

/**
 * Callbacks of [ChannelFragment]; [type] selects which one this instance handles.
 */
class ChannelFragmentHandler(val fragment: ChannelFragment, val type: Int) : (Any?) -> Unit {
    /**
     * Runs in the fragment's scope so its binding, view models and fields resolve directly; any
     * type other than 0 to 6 falls to the tracking branch.
     */
    override fun invoke(it: Any?) {
        fragment.run {
            when (type) {
                // Extras for UserBrowserActivity
                0 -> {
                    (it as Intent).putExtra(
                        "PARAMS",
                        HomePageParams(null, channelKey, channelLabel, null, null, null, null, null, null, false)
                    )
                }
                // Channel page result, sets up or updates the list
                1 -> {
                    // Returns early for null data, so a success without a page leaves the recycler
                    // without an adapter and the next success tries again.
                    fun setupRecyclerview(data: ChannelPageData?) {
                        if (data == null) return

                        binding.recommendRecycler.run {
                            setHasFixedSize(true)
                            // kingKongType is read once here and cleared by the adapter's
                            // callback; the type-6 handler passed in toggles follow for an event
                            // id.
                            adapter = ItemAdapter(
                                requireContext(),
                                viewLifecycleOwner,
                                city,
                                channelKey,
                                channelLabel,
                                data,
                                screenWidth,
                                userBrowserViewModel.kingKongType.value,
                                userBrowserViewModel.utm.value.orEmpty(),
                                tracker,
                                { userBrowserViewModel.kingKongType.value = null },
                                ChannelFragmentHandler(fragment, 6),
                                { emitPageEvent(ChannelPageEvents.OnEvent(it)) }
                            )
                        }
                    }

                    val resource = it as Resource<*>?
                    if (resource != null) {
                        when (resource) {
                            is Resource.Success -> {
                                // Shows child 1 when the view model's item list is empty and child
                                // 0 otherwise, judged from pageState rather than from the resource
                                // data.
                                binding.switcher.run { displayedChild = if (channelVM.pageState.items.size == 0) 1 else 0 }
                                if (binding.recommendRecycler.adapter == null) { // first fetch for channelPage
                                    setupRecyclerview(resource.data as ChannelPageData?)
                                } else {
                                    (resource.data as ChannelPageData?)?.let { pageData ->
                                        (binding.recommendRecycler.adapter as ItemAdapter).run {
                                            // Later fetches reuse the adapter and only swap its
                                            // page data; a null page leaves it as it was.
                                            channelPage = pageData
                                            notifyDataSetChanged()
                                        }
                                    }
                                }
                                setProgressVisible(false)
                            }
                            is Resource.Error -> {
                                setProgressVisible(false)
                                // Any error shows child 1, the same view used for an empty list.
                                binding.switcher.run { displayedChild = 1 }
                            }
                            is Resource.Loading -> setProgressVisible(true)
                            else -> {}
                        }
                    }
                }
                // Channel page reloaded, updates the existing adapter
                2 -> {
                    // Expects branch 1 to have created the ItemAdapter already, since the cast
                    // below is not null-checked; an error only hides progress and keeps the
                    // current list.
                    val resource = it as Resource<*>?
                    if (resource != null) {
                        when (resource) {
                            is Resource.Success -> {
                                (resource.data as ChannelPageData?)?.let { pageData ->
                                    (binding.recommendRecycler.adapter as ItemAdapter).run {
                                        channelPage = pageData
                                        notifyDataSetChanged()
                                    }
                                }
                                setProgressVisible(false)
                            }
                            is Resource.Error -> setProgressVisible(false)
                            is Resource.Loading -> setProgressVisible(true)
                            else -> {}
                        }
                    }
                }
                3 -> {
                    // A null selection is ignored, and so is a non-null one before the adapter
                    // exists; otherwise the adapter stores it as pendingSelectType and rebinds
                    // every item.
                    val selectType = it as String?
                    if (selectType != null) {
                        val adapter = binding.recommendRecycler.adapter
                        if (adapter != null) {
                            (adapter as ItemAdapter).pendingSelectType = selectType
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
                // Scroll back to the top, jumping when far down
                4 -> {
                    val lm = (binding.recommendRecycler.layoutManager as? LinearLayoutManager)
                    // Null when there is no LinearLayoutManager or no items, and then nothing
                    // scrolls.
                    val itemCount = lm?.itemCount?.takeIf { count -> count > 0 }

                    lm?.let {
                        binding.recommendRecycler.run {
                            if (itemCount != null) {
                                // From first visible position 16 onward it jumps straight to the
                                // top; at 15 or less it scrolls smoothly.
                                if (it.findFirstVisibleItemPosition() > 15) {
                                    scrollToPosition(0)
                                } else {
                                    smoothScrollToPosition(0)
                                }
                            }
                        }
                    }
                }
                5 -> {
                    // Skipped when the fragment has no context; the type-0 handler passed along is
                    // the branch that adds the PARAMS extra.
                    context?.run {
                        ContextUtils.startActivityWith(
                            this,
                            UserBrowserActivity::class.java,
                            ChannelFragmentHandler(fragment, 0)
                        )
                    }
                }
                6 -> {
                    // Receives the event id from the adapter; an argument that is not a String
                    // throws ClassCastException.
                    val eventId = it as String
                    val vm = channelVM
                    // Falls back to an empty string when app.session.ChosenRegion.city is null, so the
                    // follow toggle is still requested.
                    val token = app.session.ChosenRegion.city ?: ""
                    vm.toggleFollow(token, eventId)
                }
                else -> {
                    // Any other type, including the 7 used by ChannelFragmentObserver, logs a
                    // you_may_like event tagged with the fragment's city and channel key.
                    val bundle = Bundle().apply {
                        putString("City", city)
                        putString("Channel", channelKey)
                    }
                    tracker.logEvent("you_may_like", bundle)
                }
            }
        }
    }
}

/*
 * Shows one channel's page. The fragment reads its key, label, type and city from the arguments,
 * hands them to a ChannelVM, and starts ChannelPageLoader in the view model's scope. The
 * loading-status and error-message LiveData each pair their new value with the other's current one
 * in a LoadState. That state drives the progress bar and, through ChannelFragmentHandler, the page
 * and list content. onDestroyView empties the view model's page state and detaches the adapter.
 * For keys without "select", screen tracking goes through a CallbackQueue.
 */
package com.syletro.android.accupass.page.channel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.event.filter.CallbackQueue
import ui.setDebouncedClickListener
import com.syletro.android.accupass.databinding.FragmentTopChoiceBinding
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.android.accupass.userbrowser.UserBrowserVM
import com.syletro.common.base.NewBaseFragment
import com.syletro.strings.R
import app.ui.util.ContextUtils
import com.syletro.event.EventActivity
import page.params.EventPageParams
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ChannelFragment : NewBaseFragment<FragmentTopChoiceBinding>() {

    lateinit var channelVM: ChannelVM
    lateinit var userBrowserViewModel: UserBrowserVM
    var channelKey = ""
    var channelLabel = ""
    private var channelType = 0
    var city = ""

    var screenWidth = 0

    override fun getScreenName() = "ChannelFragment"

    override fun getExtraBundle() = Bundle().apply {
        putString("Channel", channelKey)
        putString("City", city)
    }

    fun setProgressVisible(isVisible: Boolean) {
        binding.progressBar.isVisible = isVisible
    }

    /**
     * The page state belongs to the view model and survives the view, so it is emptied here; a
     * recreated view then starts with no page and no items.
     */
    override fun onDestroyView() {
        channelVM.pageState.apply {
            channelPage = null
            items.clear()
        }
        binding.recommendRecycler.adapter = null
        super.onDestroyView()
    }

    override fun initViews(binding: FragmentTopChoiceBinding) {

    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTopChoiceBinding {
        return FragmentTopChoiceBinding.inflate(inflater, container, false)
    }

    override fun getEventName(): String {
        return "Home"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
       
         // Missing keys fall back to empty strings and type 0. requireArguments throws if no
         // bundle was set, which ChannelFragmentPagerAdapter always does.
         channelKey = requireArguments().getString("channel_key", "")
         channelLabel = requireArguments().getString("channel_label", "")
         channelType = requireArguments().getInt("channel_type", 0)
         channelLabel = requireArguments().getString("channel_label", "")
         city = requireArguments().getString("city", "")

        screenWidth = resources.displayMetrics.widthPixels

        binding.apply {
            progressBar.run {
                isIndeterminate = true
                progress = 25
            }
            // Pull-to-refresh only hides the spinner; it starts no reload.
            swipeRefresh.run {
                setOnRefreshListener {
                    isRefreshing = false
                }
            }
            emptyBinding.searchText.text = String.format(
                    getString(R.string.search_all_category_event_for_what),
                    channelLabel
            )
            emptyBinding.searchButton.setDebouncedClickListener {}
        }

        userBrowserViewModel = getSharedViewModel()
        // Inside apply, channelType and channelKey are the view model's, copied from the fragment
        // before the loader below is given the view model.
        channelVM = getViewModel<ChannelVM>().apply {
            this.channelKey = this@ChannelFragment.channelKey
            channelType = this@ChannelFragment.channelType
            pageState.apply {
                count = channelType
            }
        }.also {
            // Only the status observer stops the swipe spinner; both rebuild the state from the
            // two LiveData, so a LoadState always carries a status and an error value.
            it.loadingStatus.observe(viewLifecycleOwner) {  status ->
                val state = LoadState(status, channelVM.errorMessage.value)
                setProgressVisible(state.isRefresh && state.status == Status.LOADING)
                setLoadStatus(false, state)
                binding.swipeRefresh.isRefreshing = false
            }
            it.errorMessage.observe(viewLifecycleOwner) { msg ->
                val state = LoadState(channelVM.loadingStatus.value, msg)
                setProgressVisible(state.isRefresh && state.status == Status.LOADING)
                setLoadStatus(false, state)
            }
            // Each kingKongType change on the activity-shared view model goes to handler 3.
            userBrowserViewModel.kingKongType.observe(viewLifecycleOwner) { ChannelFragmentHandler(this@ChannelFragment, 3)(it) }
            // The shake observer exists only when the host is UserBrowserActivity; it toasts the
            // channel label and key.
            if(activity is UserBrowserActivity){
                observeLiveData((activity as UserBrowserActivity).getViewModel().shakeTrigger) {
                    requireContext().showToast("Shake $channelLabel $channelKey")
                }
            }
            it.viewModelScope.launch {
                ChannelPageLoader(it, city).load()
            }
        }

        // Keys containing "select" skip tracking. Otherwise awaitBy(null) runs once the lifecycle
        // reaches resumed, and trackScreenEvent is called right away.
        if(! channelKey.contains("select")) {
            lifecycleScope.launchWhenResumed {
                eventTracker.awaitBy(null)
            }
            eventTracker.trackScreenEvent("")
        }
    }

    /**
     * Created on first use, which happens in onViewCreated for keys without "select".
     */
    val eventTracker by lazy { CallbackQueue() }

    /** Shows [state]: the page's result (handler 1) and, once the list exists, the more events loaded (handler 2). */
    private fun setLoadStatus(isMore: Boolean, state: LoadState) {
        if (!isMore) ChannelFragmentHandler(this, 1)(state.page)
        // After onDestroyView nulls the adapter, more-state updates are dropped.
        if (binding.recommendRecycler.adapter != null) ChannelFragmentHandler(this, 2)(state.more)
    }

    /** A tapped event opens its page. */
    fun emitPageEvent(event: ChannelPageEvents) {
        // Other event types are ignored. The event id and channel key go into EventPageParams with
        // the "Channel" label.
        if (event is ChannelPageEvents.OnEvent) ContextUtils.startActivityWith(requireContext(), EventActivity::class.java) {
            it.putExtra("PARAMS", EventPageParams(event.eventId, null, "Channel", null, channelKey, null))
        }
    }

}

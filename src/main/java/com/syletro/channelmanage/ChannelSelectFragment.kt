/*
 * Shows the channel selection list through a view model shared with the host activity. When the
 * view is created, it watches the result and channel-state data and takes the channel list from
 * the repository's pending cache, loading it only when that cache is empty. It also records the
 * starting selection. On back, it restores that starting selection and clears the result.
 */
package com.syletro.channelmanage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.event.filter.BackInterceptable
import com.syletro.channelmanage.databinding.FragmentChannelSelectBinding
import com.syletro.common.base.NewBaseFragment
import com.syletro.core.model.Resource
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Objects

class ChannelSelectFragment : NewBaseFragment<FragmentChannelSelectBinding>(), BackInterceptable {
    val viewModel: ChannelSelectVM by sharedViewModel()
    /**
     * Sets initialSelectionLiveData to the selection recorded in onViewCreated, and clears the
     * pending result so a stale pick is not delivered. Returning false lets the activity continue
     * with its normal back handling.
     */
    override fun onBackPressed(): Boolean {
        viewModel.initialSelectionLiveData.value = viewModel.selectionState
        viewModel.channelResultLiveData.value = null
        return false
    }

    override fun getScreenName(): String = "ChannelSelectFragment"

    override fun getEventName(): String = "ChannelSelectOption"

    override fun initViews(binding: FragmentChannelSelectBinding) {
    }

    @JvmField val selectedChannels = ArrayList<String>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            // Both observers are registered before any value is posted, so the first posted state
            // reaches them.
            observeLiveData(channelResultLiveData, ChannelSelectObserver(this@ChannelSelectFragment, 0))
            observeLiveData(channelsStateLiveData, ChannelSelectObserver(this@ChannelSelectFragment, 1))
            // Use the cached channels when present, otherwise load them
            if (channelRepository.pendingList.isNotEmpty()) {
                // postValue hands the value over asynchronously to the main thread. When several
                // posts land before it runs, only the last one is delivered.
                channelsStateLiveData.postValue(Resource.Success(channelRepository.pendingList))
            } else {
                channelsStateLiveData.postValue(Resource.Loading(null))
                // The load runs in the view model's scope, so it survives view recreation and
                // stops only when the view model is cleared.
                viewModelScope.launch { ChannelSelectInitLoader(this@apply).load() }
            }
            // initSelectedPageList is lateinit. It must be set before this view is created, or
            // this line throws.
            viewModel.selectionState = ChannelChangeDTO(false, viewModel.initSelectedPageList)

            Objects.toString(viewModel.selectionState)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentChannelSelectBinding = FragmentChannelSelectBinding.inflate(inflater,container,false)
}

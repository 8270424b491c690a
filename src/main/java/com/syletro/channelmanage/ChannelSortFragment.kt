/*
 * Hosts the channel reordering screen and connects it to two ViewModels: a shared ChannelSelectVM
 * that holds selection and title state, and a screen-scoped ChannelSortVM. Each LiveData reaction
 * is handed to a ChannelSortObserver built with this fragment and a numeric code. The click
 * observer is registered in onCreate and the data observers in onViewCreated. The confirm button's
 * enabled state serves as the unsaved-changes flag: updateConfirmButton sets it and onBackPressed
 * reads it. Tapping confirm runs ChannelDataLoader in the shared ViewModel's scope, and removing
 * the fragment clears the shared state.
 */
package com.syletro.channelmanage

import app.analytics.RemoteConfigs
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import com.syletro.channelmanage.databinding.FragmentChannelSortBinding
import com.syletro.common.R as CommonR
import com.syletro.common.base.NewBaseFragment
import com.syletro.strings.R as StringsR
import app.event.filter.BackInterceptable
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChannelSortFragment : NewBaseFragment<FragmentChannelSortBinding>(),BackInterceptable {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so its values outlive this
     * fragment.
     */
    val selectVm by sharedViewModel<ChannelSelectVM>()
    val sortVm by viewModel<ChannelSortVM>()
    val config by inject<RemoteConfigs>()

    override fun onBackPressed(): Boolean {
        // An enabled confirm button means the changes are not saved, so the back press is consumed
        // and a dialog asks the user to choose. When the button is disabled, false is returned and
        // no dialog appears.
        return if (binding.tvConfirm.isEnabled){
            // The positive button only invokes this navigator with code 0, and the negative button
            // just closes the dialog.
            val confirm = ChannelSortNavigator(this, 0)
            AlertDialog.Builder(requireContext())
                .setTitle(getString(StringsR.string.data_not_save_hint))
                .setPositiveButton(StringsR.string.first_page_confirm) { _, _ -> confirm.invoke() }
                .setNegativeButton(StringsR.string.first_page_cancel) { _, _ -> }
                .setCancelable(true)
                .create()
                .show()
            return true
        }else{
            false
        }
    }

    override fun getScreenName() = "ChannelSortFragment"

    override fun getEventName(): String = "ChannelSelectSetting"

    override fun initViews(binding: FragmentChannelSortBinding) = with(binding as FragmentChannelSortBinding) {
        tvConfirm.setOnClickListener {
            // Launched in the shared ViewModel's scope rather than a view scope, so the load is
            // not tied to this view's lifetime; a null title is passed as an empty string.
            selectVm.viewModelScope.launch { ChannelDataLoader(selectVm, selectVm.titleLiveData.value.orEmpty()).load() }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentChannelSortBinding = FragmentChannelSortBinding.inflate(inflater, container, false)


    internal fun updateConfirmButton(isActiveWithList: Boolean) = with(binding as FragmentChannelSortBinding) {
        // The enabled flag and the colours are set together here, so the state that onBackPressed
        // checks matches how the button looks.
        tvConfirm.isEnabled = isActiveWithList
        val context = requireContext()
        if (isActiveWithList) {
            tvConfirm.setTextColor(ContextCompat.getColor(context, CommonR.color.white))
            tvConfirm.background = context.getDrawable(CommonR.drawable.bg_ripple_btn_enable)
        } else {
            tvConfirm.setTextColor(ContextCompat.getColor(context, CommonR.color.blue_gray5))
            tvConfirm.background = context.getDrawable(CommonR.drawable.bg_ripple_btn_disable)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so the click observer with code 1 is added once per fragment
        // instance rather than once per view.
        observeOnClick(ChannelSortObserver(this@ChannelSortFragment, 1))
    }
    override fun onDestroyView() {
        // Detaching the adapter is done first, while binding is still being read, so the
        // RecyclerView drops its adapter and holders with the view.
        binding.rvSort.adapter = null
        super.onDestroyView()
        // The shared VM outlives this fragment. Once this fragment is removed, clear its selection
        // and title state so the next screen using it does not see stale values.
        if (!isRemoving) return
        val vm = selectVm
        vm.channelResultLiveData.value = null
        vm.initSelectedPageList = emptyList()
        vm.selectionState = null
        vm.initialSelectionLiveData.value = null
        vm.titleLiveData.value = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vModel = sortVm
        observeLiveData(selectVm.initialSelectionLiveData, ChannelSortObserver(this@ChannelSortFragment, 2))
        observeLiveData(selectVm.titleLiveData, ChannelSortObserver(this@ChannelSortFragment, 3))
        observeLiveData(selectVm.pendingChannelsLiveData, ChannelSortObserver(this@ChannelSortFragment, 4))
        observeLiveData(selectVm.loadingStateLiveData, ChannelSortObserver(this@ChannelSortFragment, 5))
        observeLiveData(vModel.channelsLiveData, ChannelSortObserver(this@ChannelSortFragment, 6))
        observeLiveData(vModel.loadingLiveData, ChannelSortObserver(this@ChannelSortFragment, 7))
        observeLiveData(vModel.errorLiveData, ChannelSortObserver(this@ChannelSortFragment, 0))
        // A non-empty completedList means the data already exists, so loadingLiveData is only set
        // to true, which reaches the observer with code 7, and no new load is started.
        if (vModel.repository.completedList.isNotEmpty()) {
            vModel.loadingLiveData.value = true
        } else {
            // Otherwise a ChannelSortLoadLambda is built with this ViewModel inside its scope,
            // which ties that work to the ViewModel's lifetime.
            vModel.viewModelScope.launch {
                ChannelSortLoadLambda(vModel)
            }
        }
    }
}

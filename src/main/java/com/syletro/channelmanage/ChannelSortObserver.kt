/*
 * Dispatches LiveData values for the channel sort screen by caseId, each case casting its input to
 * the type it expects, so a value of the wrong class fails the cast. The cases show an error
 * dialog, finish on a fragment result, and apply a selection change to the sort list. Others
 * enable the confirm button, follow the save request's state, build the sortable RecyclerView and
 * toggle a loading dialog. Any other id seeds the select view model from the repository's
 * completed list.
 */
package com.syletro.channelmanage

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import com.syletro.channelmanage.databinding.FragmentChannelSortBinding
import com.syletro.common.dialog.OneActionDialog
import com.syletro.core.model.Channel
import com.syletro.core.model.EventCategory
import com.syletro.core.model.Resource
import com.syletro.strings.R
import com.syletro.common.dialog.LoadingDialogs
import app.analytics.RemoteConfigs

class ChannelSortObserver(private val fragment: ChannelSortFragment, private val caseId: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> {
                val value = p1 as Boolean
                fragment.run {
                    val context: Context = requireActivity()
                    val bundle = Bundle()
                    bundle.putString("title", context.getString(R.string.dialog_error_title))
                    bundle.putString("description", context.getString(R.string.dialog_error_description))
                    bundle.putString("action", context.getString(R.string.back_previous_step))
                    val dialog = OneActionDialog()
                    dialog.arguments = bundle
                    dialog.onActionClick = { com.syletro.common.SingleArgumentLambda(11)(it) }
                    // The dialog cannot be cancelled, so it only closes through its action, whose
                    // click is passed to SingleArgumentLambda(11).
                    dialog.isCancelable = false
                    dialog.show(childFragmentManager, "OneBtnDialog")
                }
            }

            1 -> {
                val bundle = p1 as Bundle
                // Only the ACTIVITY_FINISH marker under BUNDLE_KEY closes the activity;
                // activity?.finish does nothing once the fragment is detached.
                if (bundle["BUNDLE_KEY"] == "ACTIVITY_FINISH") {
                    fragment.activity?.finish()
                }
            }

            2 -> {
                val channelEdit = p1 as ChannelChangeDTO
                // An unchanged selection leaves both the sort list and the titles untouched.
                if (!channelEdit.isChange) {
                    return
                }
                val selectVM = fragment.selectVm
                val titles = channelEdit.list.toMutableList()
                val resultChannels = mutableListOf<Channel>()
                // Rebuilds the sort list in two parts: the existing entries of type 1 or 2 from
                // loadingStateLiveData in their current order, then one type 0 entry per
                // prioritized key found among the loaded categories.
                selectVM.titleLiveData.value?.let { titleList ->
                    val priorityChannels = ChannelSelectVM.prioritizeChannels(titleList, titles)
                    val channelList = selectVM.channelsStateLiveData.value
                    // If titles are null, the state is not a Success or its data is null,
                    // resultChannels stays empty and the adapter below is cleared anyway.
                    if (channelList is Resource.Success<*>) {
                        @Suppress("UNCHECKED_CAST")
                        val categories = channelList.data as List<EventCategory>?
                        if (categories != null) {
                            selectVM.loadingStateLiveData.value?.let { selectedChannels ->
                                resultChannels += selectedChannels.filter {
                                    it.type == 2 || it.type == 1
                                }
                            }
                            // Output follows the prioritized key order, not category order: keys
                            // [c, a] with categories a, b, c give Channel(c) then Channel(a), both
                            // with status 0 and type 0, and a key with no matching category is
                            // dropped.
                            priorityChannels.forEach { priorityChannel ->
                                categories.forEach { category ->
                                    if (priorityChannel == category.key) {
                                        resultChannels.add(
                                            Channel(
                                                key = category.key,
                                                label = category.label,
                                                status = 0,
                                                type = 0,
                                            ),
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // Assigning value is synchronous and must happen on the main thread; a null title
                // list becomes an empty list.
                fragment.selectVm.titleLiveData.value =
                    fragment.selectVm.titleLiveData.value?.let {
                        ChannelSelectVM.prioritizeChannels(it, channelEdit.list.toMutableList())
                    } ?: emptyList()
                val adapter =
                    (fragment.binding as FragmentChannelSortBinding).rvSort.adapter as ChannelSortAdapter
                // The adapter's list is changed in place, so the full notifyDataSetChanged below
                // is what redraws the view.
                adapter.channels.apply {
                    clear()
                    addAll(resultChannels)
                }
                adapter.refreshPositions()
                adapter.notifyDataSetChanged()
            }

            3 -> {
                val value = p1 as List<String>
                fragment.selectVm.initSelectedPageList = value
                // The confirm button is enabled only for a non-empty selection that differs from
                // channelList by ordered list equality: with channelList [a, b], the value [b, a]
                // enables it and [a, b] disables it.
                if (value.isEmpty()) {
                    fragment.updateConfirmButton(false)
                } else {
                    val result = fragment.selectVm.channelList == value
                    fragment.updateConfirmButton(!result)
                }
            }

            4 -> {
                val value = p1 as Resource<*>
                fragment.run {
                    // Success returns RESULT_OK to the caller before finishing, while an Error
                    // leaves the screen open after its alert so the user can try again.
                    if(value is Resource.Error<*>){
                        LoadingDialogs.dismiss(requireActivity().supportFragmentManager)
                        AlertDialog.Builder(requireContext())
                            .setTitle(getString(R.string.error))
                            .setMessage(getString(R.string.please_retry_again))
                            .setPositiveButton(
                                R.string.first_page_confirm
                            ) { dialog, _ ->
                                dialog.dismiss()
                            }
                            .setCancelable(true)
                            .create()
                            .show()
                    }else if(value is Resource.Success<*>){
                        LoadingDialogs.dismiss(requireActivity().supportFragmentManager)

                        requireActivity().setResult(Activity.RESULT_OK)
                        requireActivity().finish()
                    }else if(value is Resource.Loading<*>){
                        LoadingDialogs.show(requireActivity().supportFragmentManager)
                    }
                }
            }

            5 -> {
                // The cast does not copy, so the adapter holds this same list object, which drag
                // moves and case 2 later modify in place.
                val channels = p1 as List<Channel>
                fragment.run {
                    val channelSortView = (binding as FragmentChannelSortBinding).rvSort
                    channelSortView.adapter =
                        ChannelSortAdapter(
                            config,
                            channels as MutableList<Channel>,
                            selectVm.titleLiveData,
                            ChannelSortNavigator(this, 1),
                        )
                    // Long-press drag is disabled in ItemTouchHelperCallback, so drags only begin
                    // through this touchHelper, which the adapter is given before the helper is
                    // attached.
                    val callback =
                        ItemTouchHelperCallback(channelSortView.adapter as ChannelSortAdapter)
                    val touchHelper = ItemTouchHelper(callback)
                    (channelSortView.adapter as ChannelSortAdapter?)!!.touchHelper = touchHelper
                    touchHelper.attachToRecyclerView(channelSortView)
                }
            }

            6 -> {
                // Unlike case 4, this case shows and dismisses the loading dialog through the
                // fragment's child fragment manager.
                val value = p1 as Boolean
                value.let { isLoading ->
                    fragment.run {
                        if (isLoading) {
                            LoadingDialogs.show(childFragmentManager)
                        } else {
                            LoadingDialogs.dismiss(childFragmentManager)
                        }
                    }
                }
            }

            else -> {
                val loading = p1 as Boolean
                fragment.selectVm.run {
                    // Type 0 keys seed channelList, initSelectedPageList and titles alike, so case
                    // 3 sees no change until the user edits. For example, [x type 1, a type 0, b
                    // type 0] yields [a, b]. The full list, type 1 and 2 entries included, goes
                    // out through postValue, which is delivered later, unlike the direct title
                    // assignment.
                    channelRepository.completedList.filter {
                        it.type == 0
                    }.map { it.key }.let {
                        channelList = it
                        initSelectedPageList = it
                        titleLiveData.value = it

                    }
                    loadingStateLiveData.postValue(channelRepository.completedList.toMutableList())
                }
            }
        }
    }
}

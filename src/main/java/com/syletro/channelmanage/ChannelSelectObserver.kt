/*
 * Reacts to LiveData changes on the channel select screen by caseId. One case records a non-empty
 * selection in the view model's change state. The other turns a channel resource into a chip group
 * whose chips start checked when their key is in the view model's initial selection. Loading shows
 * the shared loading dialog, Success dismisses it and rebuilds the chips, and any other state is
 * ignored.
 */
package com.syletro.channelmanage

import com.syletro.channelmanage.databinding.FragmentChannelSelectBinding
import com.syletro.core.model.EventCategory
import com.syletro.core.model.Resource
import com.syletro.common.dialog.LoadingDialogs
import app.event.filter.FilterUnit
import util.addChips

/**
 * One observer for two sources, chosen by caseId. Case 0 expects a List<String> of selected keys or null;
 * any other value expects a channel Resource.
 */
class ChannelSelectObserver(
    private val fragment: ChannelSelectFragment,
    private val caseId: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> {
                val list = p1 as List<String>?
                // A null result (the back press clears it) leaves the selection as it is.
                list?.apply {
                    // An empty list is ignored, so the change state keeps its previous flag and
                    // keys; a null selectionState skips the update entirely.
                    if (this.isNotEmpty()) {
                        fragment.viewModel.selectionState?.let {
                            it.isChange = true
                            it.list = this
                        }
                    }
                }
            }

            else -> {
                // channel list
                val channelsState = p1 as Resource<*>
                fragment.run {
                    when (channelsState) {
                        is Resource.Loading<*> -> {
                            LoadingDialogs.show(requireActivity().supportFragmentManager)
                        }

                        is Resource.Success -> {
                            LoadingDialogs.dismiss(requireActivity().supportFragmentManager)

                            // The cast does not check element types, so a wrong element type would
                            // only surface when map reads label and key.
                            @Suppress("UNCHECKED_CAST")
                            val channels = channelsState.data as List<EventCategory>?
                            channels?.let { channels ->
                                val resultChannels =
                                    channels.map {
                                        FilterUnit(it.label, it.key)
                                    }

                                // The initial selection is read once here, before any chip exists,
                                // and every chip's starting checked state is compared against this
                                // list.
                                val favoriteChannels = viewModel.initSelectedPageList
                                val binding = binding as FragmentChannelSelectBinding
                                // Clearing first keeps repeated Success emissions from stacking
                                // duplicate chips.
                                binding.chipGroup.removeAllViews()
                                // Selecting and unselecting each build a fresh ChannelChipListener
                                // with case 0 or 1, and onCreated sets each chip's initial checked
                                // state.
                                binding.chipGroup.addChips(
                                    resultChannels,
                                    layoutRes =
                                    R.layout.view_channel_chip,
                                    onSelected = { unit, chip -> ChannelChipListener(
                                        this,
                                        0,
                                    ).invoke(unit, chip) },
                                    onUnselected = { unit, chip ->
                                    ChannelChipListener(
                                        this,
                                        1,
                                    ).invoke(unit, chip) },
                                    onCreated = { unit, chip ->
                                        chip.isChecked = unit.key in favoriteChannels
                                    },
                                )
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}

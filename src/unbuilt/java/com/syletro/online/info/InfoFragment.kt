package com.syletro.online.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import com.syletro.common.base.NewBaseFragment
import com.syletro.online.databinding.ViewInteractionInfoTabBinding
import extensions.observeWith
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class InfoFragment : NewBaseFragment<ViewInteractionInfoTabBinding>() {

    /**
     * sharedViewModel gives every fragment in the host activity the same InfoVM instance.
     */
    private val viewModel: InfoVM by sharedViewModel()

    override val screenName: String = "InfoFragment"
    override val eventName: String =  "InfoFragment"
    override fun ViewInteractionInfoTabBinding.initViews() {

    }


    /**
     * attachToParent is false because the fragment framework attaches the view itself.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ViewInteractionInfoTabBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view,savedInstanceState)
        binding.tvTitle.setOnClickListener {
            // The safe cast makes this a no-op when the host is not OnlineActivity.
            viewModel.viewModelScope.launch {
                (activity as? OnlineActivity)?.switchToTab(1)
            }

        }
        viewModel.announcements.observeWith(viewLifecycleOwner){
            binding.run {
                // Only null versus non-null matters here; the value itself is not read.
                if(it == null){
                    tvAnnouncement.visibility = View.GONE
                }else{
                    tvAnnouncement.visibility = View.VISIBLE
                }
            }
        }
        viewModel.eventInfoList.observeWith(viewLifecycleOwner){ result ->
            result?.let {
                binding.run {
                    tvEventSummary.text = ""
                    tvTitle.text =""
                    tvEventDate.text =""
                }
            }
        }
        viewModel.messageEvent.observeWith(viewLifecycleOwner) { message ->
            when(message){
                else -> {

                }
            }
        }
        // Runs on every view creation, in viewModelScope, so the load can outlive this view.
        viewModel.viewModelScope.launch {
            EventInfoLoader(viewModel).load()
        }
    }

}

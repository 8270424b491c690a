/*
 * Shows the info tab of an online room from the shared InfoVM. It hides or shows the announcement
 * text depending on whether announcements is null. Event data, the announcement list and
 * revocation are passed to InfoFragmentObserver with 0, 1 and 2. Once the observers are set, it
 * starts one announcement load.
 */
package com.syletro.online.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import com.syletro.common.base.NewBaseFragment
import com.syletro.online.databinding.ViewInteractionInfoTabBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class InfoFragment : NewBaseFragment<ViewInteractionInfoTabBinding>() {

    /**
     * Koin shares this instance with the host activity, so values posted elsewhere reach this tab.
     */
    private val viewModel: InfoVM by sharedViewModel()

    override fun getScreenName(): String = "InfoFragment"
    override fun getEventName(): String = "InfoFragment"
    override fun initViews(binding: ViewInteractionInfoTabBinding) {

    }


    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewInteractionInfoTabBinding {
        return ViewInteractionInfoTabBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view,savedInstanceState)
        viewModel.announcements.observe(viewLifecycleOwner){
            binding.run {
                // Only null hides the text; any other value, even an empty list, shows it.
                if(it == null){
                    announcementText.visibility = View.GONE
                }else{
                    announcementText.visibility = View.VISIBLE
                }
            }
        }
        // The room page fills the title, summary and time; the first announcement shows below.
        viewModel.eventData.observe(viewLifecycleOwner) { InfoFragmentObserver(this, 0).invoke(it) }
        // A new InfoFragmentObserver is built for each emission. The three calls differ only in
        // the number passed.
        viewModel.eventInfoList.observe(viewLifecycleOwner) { InfoFragmentObserver(this, 1).invoke(it) }
        viewModel.announcementRevoked.observe(viewLifecycleOwner) { InfoFragmentObserver(this, 2).invoke(it) }
        viewModel.messageEvent.observe(viewLifecycleOwner) { message ->
            when(message){
                else -> {

                }
            }
        }
        // Runs in viewModelScope rather than the view's lifecycle, and every onViewCreated starts
        // another load.
        viewModel.viewModelScope.launch {
            EventInfoLoader(viewModel).load()
        }
    }

}

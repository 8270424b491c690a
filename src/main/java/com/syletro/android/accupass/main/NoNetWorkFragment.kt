/*
 * A non-cancelable dialog that MainActivity shows when a retry still finds no network. Its only
 * button dismisses it and runs the network check again with isRetry true, so a network that is
 * still missing shows a fresh copy.
 */
package com.syletro.android.accupass.main

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syletro.android.accupass.databinding.FragmentNoNetworkBinding
import com.syletro.common.base.BaseDialogFragment
import ext.setDebouncedClickListener

class NoNetWorkFragment :
    BaseDialogFragment<FragmentNoNetworkBinding>() {
    override fun getTrackingCategory(): String = "NoNetWorkFragment"
    override fun getScreenName(): String = "NoNetWorkFragment"

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentNoNetworkBinding = FragmentNoNetworkBinding.inflate(inflater, container, false)

    override fun setupViews(binding: FragmentNoNetworkBinding) {
        // With cancel disabled, back presses and outside taps do nothing, so the button is the
        // only way out.
        isCancelable = false
        binding.tvBtn.setDebouncedClickListener {
            dismiss()
            (requireActivity() as MainActivity).run {
                checkNetworkAndLoad(true)
            }
        }
    }
}

/*
 * Shows a cancelable confirmation dialog with a title from its arguments. On confirm it hands the
 * "url" argument to the system as a VIEW intent and then dismisses, while cancel only dismisses.
 * The layout is inflated in createBinding and wired in onViewCreated, because setupViews does
 * nothing.
 */
package com.syletro.online

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.syletro.common.base.BaseDialogFragment
import com.syletro.online.databinding.DialogLinkCheckBinding

class LinkCheckDialog : BaseDialogFragment<DialogLinkCheckBinding>() {
    override fun getTrackingCategory(): String = "LinkNotExampleDialog"
    override fun getScreenName(): String = "LinkNotExampleDialog"

    override fun setupViews(binding: DialogLinkCheckBinding) {
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogLinkCheckBinding {
        return DialogLinkCheckBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCancelable(true)
        // If "url" or "title" is missing, it falls back to an empty string, and requireArguments
        // throws when the dialog was created without an arguments bundle.
        val url = requireArguments().getString("url", "")
        val title = requireArguments().getString("title", "")
        binding.apply {
            tvTitle.text = title
            tvConfirm.setOnClickListener {
                requireContext().startActivity(Intent().apply {
                    action = "android.intent.action.VIEW"
                    data = Uri.parse(url)
                })
                dismiss()
            }
            tvCancel.setOnClickListener { dismiss() }
        }
    }
}

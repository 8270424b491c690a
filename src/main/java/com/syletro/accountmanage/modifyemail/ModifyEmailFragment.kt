package com.syletro.accountmanage.modifyemail

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syletro.accountmanage.databinding.FragmentModifyEmailBinding
import com.syletro.common.base.NewBaseFragment

/**
 * Compile stand-in for the e-mail change screen; it shows nothing. The real ModifyEmailFragment
 * waits in src/unbuilt/java (it needs shared UI's compose dialogs and buttons) and replaces it.
 */
class ModifyEmailFragment : NewBaseFragment<FragmentModifyEmailBinding>() {
    override fun getScreenName(): String = "ModifyEmailFragment"
    override fun getEventName(): String = "ModifyEmail"
    override fun initViews(binding: FragmentModifyEmailBinding) {}
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentModifyEmailBinding.inflate(inflater, container, false)
}

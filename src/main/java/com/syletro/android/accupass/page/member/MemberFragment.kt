package com.syletro.android.accupass.page.member

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.syletro.common.base.NewBaseFragment

/** Compile stand-in for the home shell's MemberFragment tab until the real one (src/unbuilt/java/com/syletro/android/accupass/page/member/MemberFragment.kt) compiles; shows nothing. */
class MemberFragment : NewBaseFragment<ViewBinding>() {

    override fun getScreenName() = "MemberFragment"
    override fun getEventName() = "MemberFragment"
    override fun initViews(binding: ViewBinding) {}
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = ViewBinding { FrameLayout(inflater.context) }
}

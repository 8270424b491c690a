package com.syletro.like

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.syletro.common.base.NewBaseFragment

/** Compile stand-in for the home shell's LikeFragment tab until the real one (src/unbuilt/java/com/syletro/like/LikeFragment.kt) compiles; shows nothing. */
class LikeFragment : NewBaseFragment<ViewBinding>() {

    override fun getScreenName() = "LikeFragment"
    override fun getEventName() = "LikeFragment"
    override fun initViews(binding: ViewBinding) {}
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = ViewBinding { FrameLayout(inflater.context) }
}

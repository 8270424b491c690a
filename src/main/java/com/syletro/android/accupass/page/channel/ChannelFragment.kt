package com.syletro.android.accupass.page.channel

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.syletro.common.base.NewBaseFragment

/** Compile stand-in for a channel page of the home tab until the real ChannelFragment (src/unbuilt/java at this path) compiles; shows nothing. */
class ChannelFragment : NewBaseFragment<ViewBinding>() {
    override fun getScreenName() = "ChannelFragment"
    override fun getEventName() = "Home"
    override fun initViews(binding: ViewBinding) {}
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = ViewBinding { FrameLayout(inflater.context) }
}

package com.syletro.android.accupass.page.channel

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.syletro.common.base.NewBaseFragment

/** Compile stand-in for the home tab until the real FeatureFragment (src/unbuilt/java at this path) compiles; shows nothing. */
class FeatureFragment : NewBaseFragment<ViewBinding>() {
    override fun getScreenName() = "FeatureFragment"
    override fun getEventName() = "FeatureFragment"
    override fun initViews(binding: ViewBinding) {}
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = ViewBinding { FrameLayout(inflater.context) }
}

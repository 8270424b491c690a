package com.syletro.profile.aboutme

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syletro.common.base.NewBaseFragment
import com.syletro.profile.databinding.FragmentProflieBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Compile stand-in for the about-me page until the real one (src/unbuilt/java/com/syletro/profile/aboutme/AboutMeFragment.kt) compiles; holds its view model for AboutMeUpdateHandler and shows an empty page. */
class AboutMeFragment : NewBaseFragment<FragmentProflieBinding>() {
    internal val viewModel: AboutMeVM by viewModel()
    override fun getScreenName(): String = "AboutMeFragment"
    override fun getEventName(): String = "AboutMe"
    override fun initViews(binding: FragmentProflieBinding) {}
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentProflieBinding.inflate(inflater, container)
}

package com.search.search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.syletro.common.base.NewBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Compile stand-in for the home shell's SearchFragment tab until the real one (src/unbuilt/java/com/search/search/SearchFragment.kt) compiles; shows nothing. */
class SearchFragment : NewBaseFragment<ViewBinding>() {
    val viewModel: SearchActivityVM by viewModel()
    override fun getScreenName() = "SearchFragment"
    override fun getEventName() = "SearchFragment"
    override fun initViews(binding: ViewBinding) {}
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = ViewBinding { FrameLayout(inflater.context) }
}

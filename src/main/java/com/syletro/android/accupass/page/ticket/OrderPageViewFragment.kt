package com.syletro.android.accupass.page.ticket

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.syletro.common.base.NewBaseFragment

/** Compile stand-in for the home shell's OrderPageViewFragment tab until the real one (src/unbuilt/java/com/syletro/android/accupass/page/ticket/OrderPageViewFragment.kt) compiles; shows nothing. */
class OrderPageViewFragment : NewBaseFragment<ViewBinding>() {

    override fun getScreenName() = "OrderPageViewFragment"
    override fun getEventName() = "OrderPageViewFragment"
    override fun initViews(binding: ViewBinding) {}
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = ViewBinding { FrameLayout(inflater.context) }
}

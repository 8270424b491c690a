package com.syletro.accountmanage

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.syletro.common.base.NewBaseActivity

/** Compile stand-in for the account management screen until the real one (src/unbuilt/java/com/syletro/accountmanage/AccountManageActivity.kt) compiles; shows nothing. */
class AccountManageActivity : NewBaseActivity<ViewBinding>() {
    override fun getTrackingCategory() = "AccountManageActivity"
    override fun getScreenName() = "AccountManageActivity"
    override fun createBinding() = ViewBinding { FrameLayout(this) }
}

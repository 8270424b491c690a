/*
 * Hosts ProfileFragment in fContainer and listens for back-stack changes. Tracking is switched off
 * only after super.onCreate has run.
 */
package com.syletro.profile

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.syletro.common.base.NewBaseActivity
import com.syletro.profile.databinding.ActivityProflieBinding

class ProfileActivity : NewBaseActivity<ActivityProflieBinding>() {
    override fun getTrackingCategory() = "ProfileActivity"
    override fun getScreenName() = "ProfileActivity"
    private val backStackListener: ProfileBackStackListener = ProfileBackStackListener()

    override fun createBinding(): ActivityProflieBinding {
        return ActivityProflieBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackingEnabled = false

        // A non-null bundle means the fragment manager is restoring the earlier fragment.
        // Replacing it again here would put a second ProfileFragment into the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fContainer, ProfileFragment(), "ProfileActivity")
                .commit()
        }
        // The listener is registered on every onCreate, including recreations, not only on first
        // creation.
        supportFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    companion object {
        /** The kind of screen this is, as the back-stack listener reads it. */
        @JvmField
        val TYPE_ACTIVITY = 0
    }
}

package com.syletro.profile

import com.syletro.common.base.NewBaseActivity
import com.syletro.profile.databinding.ActivityProflieBinding

/** Compile stand-in for the profile screen until the real one (src/unbuilt/java/com/syletro/profile/ProfileActivity.kt) compiles with its about-me and career pages; shows an empty container. */
class ProfileActivity : NewBaseActivity<ActivityProflieBinding>() {
    override fun getTrackingCategory() = "ProfileActivity"
    override fun getScreenName() = "ProfileActivity"
    override fun createBinding() = ActivityProflieBinding.inflate(layoutInflater)
}

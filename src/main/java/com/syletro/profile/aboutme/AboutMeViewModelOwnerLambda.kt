/*
 * Wraps a fragment as a function that returns that same instance on every call.
 */
package com.syletro.profile.aboutme

import androidx.fragment.app.Fragment

internal class AboutMeViewModelOwnerLambda(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }

}

package com.syletro.profile;

import androidx.fragment.app.FragmentManager;

/**
 * A back-stack change triggers nothing here beyond the read below.
 */
public final class ProfileBackStackListener implements FragmentManager.OnBackStackChangedListener {
    @Override // androidx.fragment.app.FragmentManager.OnBackStackChangedListener
    public final void onBackStackChanged() {
        // Only reads ProfileActivity's static field; the value is not used.
        int activityType = ProfileActivity.TYPE_ACTIVITY;
    }
}

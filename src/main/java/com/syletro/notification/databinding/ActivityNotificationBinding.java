/*
 * Holds direct references to the notification screen's root ConstraintLayout, its TabLayout and
 * its ViewPager, so callers reach these views through fields instead of id lookups; getRoot hands
 * back the ConstraintLayout.
 */
package com.syletro.notification.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class ActivityNotificationBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final TabLayout tabLayout;

    public final ViewPager viewPager;

    /**
     * Arguments arrive as root, then pager, then tabs. This differs from the field order above, so
     * callers must follow this parameter order.
     */
    public ActivityNotificationBinding(ConstraintLayout constraintLayout, ViewPager viewPager, TabLayout tabLayout) {
        this.rootLayout = constraintLayout;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}

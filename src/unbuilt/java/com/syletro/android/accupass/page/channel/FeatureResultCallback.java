/*
 * Handles an activity result for a FeatureFragment in one of two modes set at construction. In
 * mode 0, an OK result rebuilds the tabs through setupTabs and any other result reselects the tab
 * at the fragment's selectedIndex. Every other mode reselects that tab whatever the result.
 */
package com.syletro.android.accupass.page.channel;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.syletro.android.accupass.databinding.FragmentFeatureBinding;
import com.google.android.material.tabs.TabLayout;

public final class FeatureResultCallback implements ActivityResultCallback {
    public final int mode;
    public final FeatureFragment fragment;

    public FeatureResultCallback(FeatureFragment featureFragment, int mode) {
        this.mode = mode;
        this.fragment = featureFragment;
    }

    @Override
    public final void onActivityResult(Object value) {
        switch (this.mode) {
            case 0:
                ActivityResult activityResult = (ActivityResult) value;
                FeatureFragment featureFragment = this.fragment;
                // -1 is Activity.RESULT_OK.
                if (activityResult.getResultCode() == -1) {
                    featureFragment.setupTabs();
                    return;
                } else {
                    // getTabAt returns null for an index out of range, and then nothing is
                    // selected.
                    TabLayout.Tab tabAt = ((FragmentFeatureBinding) featureFragment.binding).tabLayout.getTabAt(featureFragment.selectedIndex);
                    if (tabAt != null) {
                        tabAt.select();
                        return;
                    }
                    return;
                }
            default:
                // The result is cast here, but its code is not read.
                ActivityResult activityResult2 = (ActivityResult) value;
                FeatureFragment featureFragment2 = this.fragment;
                TabLayout.Tab tabAt2 = ((FragmentFeatureBinding) featureFragment2.binding).tabLayout.getTabAt(featureFragment2.selectedIndex);
                if (tabAt2 != null) {
                    tabAt2.select();
                    return;
                }
                return;
        }
    }
}

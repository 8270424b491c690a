package com.syletro.buyticket.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class BtnOrgFollowBinding implements ViewBinding {
    public final RelativeLayout lyOrgFollowBtn;
    public final RelativeLayout rootView;
    public final TextView tvOrganizerFollow;

    /**
     * Root and lyOrgFollowBtn are both RelativeLayouts. Passing them in swapped order still
     * compiles but binds the wrong view.
     */
    public BtnOrgFollowBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView) {
        this.rootView = relativeLayout;
        this.lyOrgFollowBtn = relativeLayout2;
        this.tvOrganizerFollow = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}

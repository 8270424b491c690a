package com.syletro.event.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class FragmentTermsBinding implements ViewBinding {
    public final CheckBox agreeCheckBox;
    public final TextView contentText;
    public final ImageView closeIcon;
    public final NestedScrollView scrollView;
    public final ConstraintLayout rootLayout;
    public final TextView signText;
    public final TextView footerText;
    public final TextView titleText;

    /**
     * Parameter order differs from field order. Title, content, footer and sign are all TextViews,
     * so a swapped argument compiles and binds the wrong view.
     */
    public FragmentTermsBinding(final ConstraintLayout rootLayout, final CheckBox agreeCheckBox, final TextView titleText, final TextView contentText, final TextView footerText, final ImageView closeIcon, final NestedScrollView scrollView, final TextView signText) {
        this.rootLayout = rootLayout;
        this.agreeCheckBox = agreeCheckBox;
        this.titleText = titleText;
        this.contentText = contentText;
        this.footerText = footerText;
        this.closeIcon = closeIcon;
        this.scrollView = scrollView;
        this.signText = signText;
    }

    @Override
    // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}

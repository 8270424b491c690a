/*
 * Holds direct references to the views of a user profile screen: a web view and a progress bar
 * inside a relative layout root. The constructor stores the views it is given, and getRoot hands
 * back that root layout.
 */
package com.syletro.android.accupass.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityUserProfileBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WebView webView;

    public ActivityUserProfileBinding(@NonNull RelativeLayout rootLayout, @NonNull ProgressBar progressBar, @NonNull WebView webView) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}

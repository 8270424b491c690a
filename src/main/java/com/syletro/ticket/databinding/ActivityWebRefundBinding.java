package com.syletro.ticket.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityWebRefundBinding implements ViewBinding {
    public final ProgressBar progressBar;
    public final ConstraintLayout root;
    public final WebView webView;

    /**
     * Root first, then progressBar and webView. getRoot returns the root given here.
     */
    public ActivityWebRefundBinding(ConstraintLayout constraintLayout, ProgressBar progressBar, WebView webView) {
        this.root = constraintLayout;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}

package com.syletro.ticket.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityEditRegisterWebviewBinding implements ViewBinding {
    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final ConstraintLayout root;
    public final WebView webView;

    /**
     * Takes the root first, then imageView, progressBar and webView in that order. getRoot returns
     * that root.
     */
    public ActivityEditRegisterWebviewBinding(ConstraintLayout constraintLayout, ImageView imageView, ProgressBar progressBar, WebView webView) {
        this.root = constraintLayout;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}

package com.syletro.buyticket.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the ticket web view screen: a web view, a progress bar and an image inside a constraint
 * layout root.
 */
public final class ActWebviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WebView webView;

    /**
     * Every argument must be non-null. getRoot returns the first layout argument.
     */
    public ActWebviewBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView imageView, @NonNull ImageView imageView2,
            @NonNull ProgressBar progressBar, @NonNull ConstraintLayout rootLayout2,
            @NonNull WebView webView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}

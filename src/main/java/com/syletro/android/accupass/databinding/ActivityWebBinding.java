/*
 * Binds the web screen layout: a RelativeLayout root with an error image, a progress bar and a
 * WebView. The single inflate builds the tree with no parent and passes it to bind. bind checks
 * errorImage, progressBar and webView in that order and throws on the first one it cannot find.
 */
package com.syletro.android.accupass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syletro.android.accupass.R;

public final class ActivityWebBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView errorImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webView;

    public ActivityWebBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView errorImage,
                               @NonNull ProgressBar progressBar, @NonNull WebView webView) {
        this.rootLayout = rootLayout;
        this.errorImage = errorImage;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is neither attached nor given layout params from a parent;
        // no overload accepts a parent.
        return bind(inflater.inflate(R.layout.activity_web, null, false));
    }

    @NonNull
    public static ActivityWebBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each search, so the error path can report which of the three
        // lookups came back null.
        missingId: {
            id = R.id.errorImage;
            ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
            if (errorImage == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // The root must be a RelativeLayout or this cast throws ClassCastException.
            return new ActivityWebBinding((RelativeLayout) rootView, errorImage, progressBar, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

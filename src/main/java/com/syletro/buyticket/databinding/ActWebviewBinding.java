/*
 * Binds the web view layout's views to fields. inflate turns the layout resource into a view tree
 * and passes it to bind, which looks up the close image, the progress bar and the web view by id
 * and wraps them together with the root. Any missing child stops binding with an exception naming
 * that id.
 */
package com.syletro.buyticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the plain web view screen: a web view, a progress bar and a close image inside a constraint
 * layout root.
 */
public final class ActWebviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webview;

  public ActWebviewBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView ivClose, @NonNull ProgressBar progressBar, @NonNull WebView webview) {
    this.rootLayout = rootLayout;
    this.ivClose = ivClose;
    this.progressBar = progressBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout parameters are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view itself when asked, so bind always
    // receives the layout root and not the parent; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(com.syletro.buyticket.R.layout.act_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id holding the first view that was not found;
    // if the progress bar is absent, id is R.id.progressBar and the web view lookup is skipped.
    missingId: {
      id = com.syletro.buyticket.R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.syletro.buyticket.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.syletro.buyticket.R.id.webView;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Assumes the inflated root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActWebviewBinding((ConstraintLayout) rootView, ivClose, progressBar, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}

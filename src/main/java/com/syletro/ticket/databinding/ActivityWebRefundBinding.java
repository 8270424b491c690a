/*
 * Binds the web refund layout, a WebView and a ProgressBar inside a ConstraintLayout root,
 * following the same inflate-then-bind path as the other bindings here: inflate without attaching,
 * attach by hand if asked, then look up each ID.
 */
package com.syletro.ticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syletro.ticket.R;

public final class ActivityWebRefundBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  public final android.webkit.WebView webView;
  public final android.widget.ProgressBar progressBar;

  private ActivityWebRefundBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.webkit.WebView webView, android.widget.ProgressBar progressBar) {
    this.rootView = rootView;
    this.webView = webView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebRefundBinding bind(@NonNull View rootView) {
    int id;
    // webView is checked before progressBar, so when both are absent the exception names only
    // webView's ID.
    missingId: {
      id = R.id.webView;
      android.webkit.WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; rootView must be a ConstraintLayout for the cast.
      return new ActivityWebRefundBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, webView, progressBar);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if the ID has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds typed references to a terms screen's views: a checkbox, title and content texts, cancel
 * and confirm texts, an image and a NestedScrollView under a ConstraintLayout root. inflate
 * creates the layout and hands its root to bind, which looks up each child by id in a fixed order.
 * bind then either constructs the binding with every reference set or throws naming the first id
 * it could not find.
 */
package com.syletro.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTermsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CheckBox agreeCheckbox;

  @NonNull
  public final TextView titleTextview;

  @NonNull
  public final TextView contentTextview;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageView imageImageview;

  @NonNull
  public final NestedScrollView outlineNestedscrollview;

  @NonNull
  public final TextView confirmButton;

  /**
   * Positional: the arguments must follow the order bind passes them, since several share the
   * TextView type and a swap would still compile.
   */
  public FragmentTermsBinding(@NonNull ConstraintLayout rootLayout, @NonNull CheckBox agreeCheckbox, @NonNull TextView titleTextview, @NonNull TextView contentTextview, @NonNull TextView cancelButton, @NonNull ImageView imageImageview, @NonNull NestedScrollView outlineNestedscrollview, @NonNull TextView confirmButton) {
    this.rootLayout = rootLayout;
    this.agreeCheckbox = agreeCheckbox;
    this.titleTextview = titleTextview;
    this.contentTextview = contentTextview;
    this.cancelButton = cancelButton;
    this.imageImageview = imageImageview;
    this.outlineNestedscrollview = outlineNestedscrollview;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the parent only shapes layout params, and
    // attaching happens on the next lines.
    View root = inflater.inflate(com.syletro.event.R.layout.fragment_terms, parent, false);
    // Requires a non-null parent when attachToParent is true; a null parent then throws
    // NullPointerException here before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    missingId: {
      id = com.syletro.event.R.id.agree_checkbox;
      CheckBox agreeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckbox == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.content_textview;
      TextView contentTextview = ViewBindings.findChildViewById(rootView, id);
      if (contentTextview == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.image_imageview;
      ImageView imageImageview = ViewBindings.findChildViewById(rootView, id);
      if (imageImageview == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.outline_nestedscrollview;
      NestedScrollView outlineNestedscrollview = ViewBindings.findChildViewById(rootView, id);
      if (outlineNestedscrollview == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the cast requires the inflated root to
      // be a ConstraintLayout.
      return new FragmentTermsBinding((ConstraintLayout) rootView, agreeCheckbox, titleTextview, contentTextview, cancelButton, imageImageview, outlineNestedscrollview, confirmButton);
    }
    // getResourceName turns the failing id into its package:type/entry name, for example one
    // ending in id/cancel_button when that lookup is the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}

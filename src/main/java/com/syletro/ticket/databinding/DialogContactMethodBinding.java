/*
 * Binds the contact-method dialog layout to eight typed TextView references under a LinearLayout
 * root. inflate builds the views and can add them to a parent, then bind looks up every id in
 * field order. The private constructor runs only after every lookup succeeds, so a finished
 * instance never holds a null view. A missing id stops the search and throws a
 * NullPointerException that names it.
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

public final class DialogContactMethodBinding implements ViewBinding {
  /**
   * This field is private and reached only through getRoot. Because bind casts the root, the
   * layout's top element has to be a LinearLayout.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * All eight fields share the TextView type. Swapping two of them in the constructor call would
   * still compile, so the argument order has to follow these declarations.
   */
  public final android.widget.TextView tvTitle;
  public final android.widget.TextView tvContactWindowTitle;
  public final android.widget.TextView tvContactWindowContent;
  public final android.widget.TextView tvContactMethodTitle;
  public final android.widget.TextView tvContactMethodContent;
  public final android.widget.TextView tvRefundMethodDescriptionTitle;
  public final android.widget.TextView tvRefundMethodDescriptionContent;
  public final android.widget.TextView tvAction;

  private DialogContactMethodBinding(android.widget.LinearLayout rootView, android.widget.TextView tvTitle, android.widget.TextView tvContactWindowTitle, android.widget.TextView tvContactWindowContent, android.widget.TextView tvContactMethodTitle, android.widget.TextView tvContactMethodContent, android.widget.TextView tvRefundMethodDescriptionTitle, android.widget.TextView tvRefundMethodDescriptionContent, android.widget.TextView tvAction) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvContactWindowTitle = tvContactWindowTitle;
    this.tvContactWindowContent = tvContactWindowContent;
    this.tvContactMethodTitle = tvContactMethodTitle;
    this.tvContactMethodContent = tvContactMethodContent;
    this.tvRefundMethodDescriptionTitle = tvRefundMethodDescriptionTitle;
    this.tvRefundMethodDescriptionContent = tvRefundMethodDescriptionContent;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout's own root for bind. A parent, if
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_contact_method, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactMethodBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here and skips the return. For example, if
    // tvContactMethodTitle is absent, the first three lookups succeed, id holds
    // R.id.tvContactMethodTitle, and the error below names it.
    missingId: {
      id = R.id.tvTitle;
      // If this id holds a view of another class, this assignment throws a ClassCastException
      // instead of the missing-id error.
      android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvContactWindowTitle;
      android.widget.TextView tvContactWindowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactWindowTitle == null) {
        break missingId;
      }

      id = R.id.tvContactWindowContent;
      android.widget.TextView tvContactWindowContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContactWindowContent == null) {
        break missingId;
      }

      id = R.id.tvContactMethodTitle;
      android.widget.TextView tvContactMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactMethodTitle == null) {
        break missingId;
      }

      id = R.id.tvContactMethodContent;
      android.widget.TextView tvContactMethodContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContactMethodContent == null) {
        break missingId;
      }

      id = R.id.tvRefundMethodDescriptionTitle;
      android.widget.TextView tvRefundMethodDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundMethodDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tvRefundMethodDescriptionContent;
      android.widget.TextView tvRefundMethodDescriptionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundMethodDescriptionContent == null) {
        break missingId;
      }

      id = R.id.tvAction;
      android.widget.TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // Casting the root throws a ClassCastException if it is not a LinearLayout.
      return new DialogContactMethodBinding((android.widget.LinearLayout) rootView, tvTitle, tvContactWindowTitle, tvContactWindowContent, tvContactMethodTitle, tvContactMethodContent, tvRefundMethodDescriptionTitle, tvRefundMethodDescriptionContent, tvAction);
    }
    // getResourceName gives the full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id is reported, because the ids after it are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

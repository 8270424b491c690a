/*
 * Binds an empty-list layout: bind takes an already inflated root, finds the ivEmpty image and the
 * tvEmpty and tvGotoEventPage texts, and stores them as emptyImage, emptyText and
 * gotoEventPageText. There is no inflate here, so the caller must inflate the layout first.
 */
package com.syletro.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syletro.common.R;

public final class EmptyListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView gotoEventPageText;

  public EmptyListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView emptyImage,
      @NonNull TextView emptyText, @NonNull TextView gotoEventPageText) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.gotoEventPageText = gotoEventPageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first one that returns null breaks out with id holding
    // its ID. For example, if tvEmpty is absent, the message names tvEmpty and tvGotoEventPage is
    // never searched.
    missingId: {
      id = R.id.ivEmpty;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.tvGotoEventPage;
      TextView gotoEventPageText = ViewBindings.findChildViewById(rootView, id);
      if (gotoEventPageText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the passed view is not a ConstraintLayout.
      return new EmptyListBinding((ConstraintLayout) rootView, emptyImage, emptyText,
          gotoEventPageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

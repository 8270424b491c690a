package com.search.search.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one record row with an icon and a text view. getRoot returns the ConstraintLayout
 * passed in as rootView.
 */
public final class ItemSearchRecordBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView iconImage;

  public final TextView textView;

  public ItemSearchRecordBinding(ConstraintLayout rootView, ImageView iconImage,
      TextView textView) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.textView = textView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}

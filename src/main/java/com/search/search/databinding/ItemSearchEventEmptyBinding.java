package com.search.search.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * rootView and cardContent are both CardView fields. getRoot returns rootView, not cardContent.
 */
public final class ItemSearchEventEmptyBinding implements ViewBinding {
  public final CardView rootView;

  public final CardView cardContent;

  public final ImageView imageView;

  public final TextView textView;

  public ItemSearchEventEmptyBinding(CardView rootView, CardView cardContent,
      ImageView imageView, TextView textView) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}

/*
 * Holds typed references to the item_search_event_empty layout: a root CardView, an inner
 * CardView, an image and a text. bind looks them up in the order card, ivNoEvent, tvNoEvent and
 * throws naming the first ID absent. The image and text are also exposed as ivNoEvent and
 * tvNoEvent.
 */
package com.search.search.databinding;

import com.search.search.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemSearchEventEmptyBinding implements ViewBinding {
  public final CardView rootView;

  /**
   * Looked up under ID card among the root's children rather than taken from the root, so it is a
   * separate field from rootView even though both are CardViews.
   */
  public final CardView cardContent;

  public final ImageView imageView;

  public final TextView textView;
  // The names the code that uses this binding reads; each is one of the views above.
  public final ImageView ivNoEvent;
  public final TextView tvNoEvent;


  public ItemSearchEventEmptyBinding(CardView rootView, CardView cardContent,
      ImageView imageView, TextView textView) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.imageView = imageView;
    this.textView = textView;
    this.ivNoEvent = imageView;
    this.tvNoEvent = textView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }


  /**
   * When attachToParent is true, parent must be non-null. Otherwise parent only lends layout
   * params during inflation.
   */
  public static ItemSearchEventEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_event_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the ID tried last, so the code after the block names the one that is missing.
   * The root must be a CardView, or the final cast throws.
   */
  public static ItemSearchEventEmptyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.card;
      CardView cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }
      id = R.id.ivNoEvent;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.tvNoEvent;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      return new ItemSearchEventEmptyBinding((CardView) rootView, cardContent, imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one history event card. inflate creates the item layout and hands the root to bind, which
 * finds five child views by id in a fixed order and passes them to the constructor. Each view is
 * reachable under two fields, a descriptive name and an id-style name set from the same argument;
 * for example, ivImg and eventImage hold the same image view. A missing child ends binding with an
 * exception naming its id.
 */
package com.syletro.eventhistory.databinding;

import com.syletro.eventhistory.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemHistoryEventBinding implements ViewBinding {
    @NonNull
    public final CardView rootCardView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ShapeableImageView eventImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView detailText;

    /**
     * Every argument must be non-null. Only the first card view becomes the root returned by
     * getRoot.
     */
  // The names the code that uses this binding reads; each is one of the views above.
  public final ShapeableImageView ivImg;
  public final AppCompatTextView tvEventName;
  public final TextView tvEventDate;
  public final ImageView ivEventType;
  public final TextView tvEventType;

    public ItemHistoryEventBinding(@NonNull CardView rootCardView,
            @NonNull CardView rootCardView2, @NonNull ImageView imageView,
            @NonNull ShapeableImageView eventImage, @NonNull AppCompatTextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView detailText) {
        this.rootCardView = rootCardView;
        this.imageView = imageView;
        this.eventImage = eventImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        // The pairs are ivImg with eventImage, tvEventName with titleText, tvEventDate with
        // subtitleText, ivEventType with imageView, and tvEventType with detailText. A change made
        // through either field of a pair affects the one shared view.
        this.ivImg = eventImage;
        this.tvEventName = titleText;
        this.tvEventDate = subtitleText;
        this.ivEventType = imageView;
        this.tvEventType = detailText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootCardView;
    }


  /**
   * Inflates with attachToParent false and adds the root itself afterwards, so bind gets the card
   * and not the parent; parent must be non-null when attachToParent is true.
   */
  public static ItemHistoryEventBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHistoryEventBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id at the first missing view; with
    // tvEventDate absent, the message names tvEventDate and tvEventType is never looked up.
    missingId: {
      id = R.id.ivEventType;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.ivImg;
      ShapeableImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }
      id = R.id.tvEventName;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.tvEventDate;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.tvEventType;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }
      // The root is passed twice and cast to CardView both times; a layout whose root is not a
      // CardView throws ClassCastException here.
      return new ItemHistoryEventBinding((CardView) rootView, (CardView) rootView, imageView, eventImage, titleText, subtitleText, detailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates item_channel_event and binds it: inflate hands the new root to bind, which finds the
 * eventCard CardView and the normalEvent view. bind then builds a ViewNormalEventBinding over
 * normalEvent, so the event fields are reached through vEvent. Any absent view ends in a
 * NullPointerException naming its ID.
 */
package com.syletro.common.databinding;

import com.syletro.common.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Card item whose root and eventCard are both CardViews. vEvent is a nested
 * ViewNormalEventBinding, the same type other event item bindings use.
 */
public final class ItemChannelEventBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView eventCard;

  @NonNull
  public final ViewNormalEventBinding vEvent;

  public ItemChannelEventBinding(@NonNull CardView rootView, @NonNull CardView eventCard,
      @NonNull ViewNormalEventBinding vEvent) {
    this.rootView = rootView;
    this.eventCard = eventCard;
    this.vEvent = vEvent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached so the returned view is its own root and not parent. It is
    // attached afterwards only when asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_channel_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.eventCard;
      CardView eventCard = ViewBindings.findChildViewById(rootView, id);
      if (eventCard == null) {
        break missingId;
      }

      id = R.id.normalEvent;
      View normalEventRoot = ViewBindings.findChildViewById(rootView, id);
      if (normalEventRoot == null) {
        break missingId;
      }
      // The nested bind runs its own lookups on the normalEvent subtree and throws from there if
      // any of its five views is absent.
      ViewNormalEventBinding vEvent = ViewNormalEventBinding.bind(normalEventRoot);

      return new ItemChannelEventBinding((CardView) rootView, eventCard, vEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

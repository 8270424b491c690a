/*
 * Inflates item_top10_event and binds three required views: eventCard, title and normalEvent, with
 * normalEvent wrapped in a ViewNormalEventBinding. All three lookups must succeed. The stored
 * fields are the root, tvNumber (the view with ID title) and vEvent (the nested binding).
 */
package com.syletro.common.databinding;

import com.syletro.common.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemTop10EventBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final ViewNormalEventBinding vEvent;

  public ItemTop10EventBinding(@NonNull CardView rootView, @NonNull CardView eventCard,
      @NonNull TextView title, @NonNull ViewNormalEventBinding normalEvent) {
    this.rootView = rootView;
    this.tvNumber = title;
    this.vEvent = normalEvent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTop10EventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTop10EventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation returns the CardView root for bind. Passing attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_top10_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTop10EventBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go eventCard, title, normalEvent. For example, a layout lacking title throws naming
    // title before normalEvent is searched, so the nested lookups never run.
    missingId: {
      id = R.id.eventCard;
      CardView eventCard = ViewBindings.findChildViewById(rootView, id);
      if (eventCard == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.normalEvent;
      View normalEventRoot = ViewBindings.findChildViewById(rootView, id);
      if (normalEventRoot == null) {
        break missingId;
      }
      // The nested bind throws with the inner ID if any of its five views is absent under
      // normalEvent.
      ViewNormalEventBinding normalEvent = ViewNormalEventBinding.bind(normalEventRoot);

      // The cast throws ClassCastException unless the root is a CardView.
      return new ItemTop10EventBinding((CardView) rootView, eventCard, title, normalEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

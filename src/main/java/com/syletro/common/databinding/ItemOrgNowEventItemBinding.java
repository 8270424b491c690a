/*
 * Inflates item_org_now_event_item and maps its views to readable fields. bind looks up seven IDs
 * under the CardView root, wraps the llWatchAndLike subtree in a ViewWatchAndLikeBinding, and
 * passes everything to the constructor. The fields are renamed from their IDs: ivImg becomes
 * image, ivEventType becomes icon, tvEventName title, tvEventDate date, tvEventType type and
 * vDivide divider.
 */
package com.syletro.common.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

public final class ItemOrgNowEventItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView icon;

  /**
   * Nested binding for the watch and like counters, built from the llWatchAndLike view by
   * ViewWatchAndLikeBinding.bind.
   */
  @NonNull
  public final ViewWatchAndLikeBinding watchAndLike;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView type;

  @NonNull
  public final View divider;

  public ItemOrgNowEventItemBinding(@NonNull CardView rootView, @NonNull ImageView image,
      @NonNull ImageView icon, @NonNull ViewWatchAndLikeBinding watchAndLike,
      @NonNull TextView title, @NonNull TextView date, @NonNull TextView type,
      @NonNull View divider) {
    this.rootView = rootView;
    this.image = image;
    this.icon = icon;
    this.watchAndLike = watchAndLike;
    this.title = title;
    this.date = date;
    this.type = type;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrgNowEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrgNowEventItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's own CardView for the cast in bind. Attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(com.syletro.common.R.layout.item_org_now_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrgNowEventItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out on a null leaves the failing ID for the message.
    // Lookups stop at the first miss.
    missingId: {
      id = com.syletro.common.R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = com.syletro.common.R.id.ivEventType;
      ImageView ivEventType = ViewBindings.findChildViewById(rootView, id);
      if (ivEventType == null) {
        break missingId;
      }

      id = com.syletro.common.R.id.llWatchAndLike;
      View llWatchAndLike = ViewBindings.findChildViewById(rootView, id);
      if (llWatchAndLike == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a layout missing tvWatch or tvLike
      // throws from there even if tvEventName is also absent.
      ViewWatchAndLikeBinding binding_llWatchAndLike = ViewWatchAndLikeBinding.bind(llWatchAndLike);

      id = com.syletro.common.R.id.tvEventName;
      TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      id = com.syletro.common.R.id.tvEventDate;
      TextView tvEventDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEventDate == null) {
        break missingId;
      }

      id = com.syletro.common.R.id.tvEventType;
      TextView tvEventType = ViewBindings.findChildViewById(rootView, id);
      if (tvEventType == null) {
        break missingId;
      }

      // vDivide is kept as a plain View, so any view type under that ID is accepted.
      id = com.syletro.common.R.id.vDivide;
      View vDivide = ViewBindings.findChildViewById(rootView, id);
      if (vDivide == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the passed view is not a CardView.
      return new ItemOrgNowEventItemBinding((CardView) rootView, ivImg, ivEventType, binding_llWatchAndLike, tvEventName, tvEventDate, tvEventType, vDivide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

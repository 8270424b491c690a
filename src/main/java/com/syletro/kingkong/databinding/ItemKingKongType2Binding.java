/*
 * Gives typed access to the ten child views of item_king_kong_type2 under a LinearLayout root.
 * inflate builds the view tree and passes the root to bind. bind checks each child in turn and
 * constructs the binding only after all are found. Otherwise it throws with the resource name of
 * the first missing id, so a layout that drops or renames an id fails when bound, not later when a
 * field is used.
 */
package com.syletro.kingkong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syletro.android.accupass.R;

/** View binding for item_king_kong_type2. */
public final class ItemKingKongType2Binding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout lyTop;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final ImageView imgEvent;

  @NonNull
  public final TextView tvEventDate;

  @NonNull
  public final TextView tvLastTickets;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final ImageView imgOnlineEventIcon;

  @NonNull
  public final ImageView imgLocationIcon;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvOrgName;

  /**
   * Private constructor, so instances come only from bind, after each view has been checked for
   * null.
   */
  private ItemKingKongType2Binding(@NonNull LinearLayout rootView, @NonNull RelativeLayout lyTop, @NonNull TextView tvTop, @NonNull ImageView imgEvent, @NonNull TextView tvEventDate, @NonNull TextView tvLastTickets, @NonNull TextView tvEventName, @NonNull ImageView imgOnlineEventIcon, @NonNull ImageView imgLocationIcon, @NonNull TextView tvLocation, @NonNull TextView tvOrgName) {
    this.rootView = rootView;
    this.lyTop = lyTop;
    this.tvTop = tvTop;
    this.imgEvent = imgEvent;
    this.tvEventDate = tvEventDate;
    this.tvLastTickets = tvLastTickets;
    this.tvEventName = tvEventName;
    this.imgOnlineEventIcon = imgOnlineEventIcon;
    this.imgLocationIcon = imgLocationIcon;
    this.tvLocation = tvLocation;
    this.tvOrgName = tvOrgName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKingKongType2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKingKongType2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is always the layout root, because attaching is never left to inflate;
    // with true, inflate would return parent instead.
    View root = inflater.inflate(R.layout.item_king_kong_type2, parent, false);
    // Attaching by hand keeps bind working on the layout root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKingKongType2Binding bind(@NonNull View rootView) {
    // Reassigned before every lookup so the id of the failing step survives the break.
    int id;
    // Leaving this block by break means some view was missing; only a full pass reaches the
    // return.
    missingId: {
      id = R.id.lyTop;
      RelativeLayout lyTop = ViewBindings.findChildViewById(rootView, id);
      if (lyTop == null) {
        break missingId;
      }

      id = R.id.tvTop;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.imgEvent;
      ImageView imgEvent = ViewBindings.findChildViewById(rootView, id);
      if (imgEvent == null) {
        break missingId;
      }

      id = R.id.tvEventDate;
      TextView tvEventDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEventDate == null) {
        break missingId;
      }

      // The lookups follow the constructor's parameter order. When several views are missing, only
      // the first one in this order is reported.
      id = R.id.tvLastTickets;
      TextView tvLastTickets = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTickets == null) {
        break missingId;
      }

      id = R.id.tvEventName;
      TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.imgOnlineEventIcon;
      ImageView imgOnlineEventIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgOnlineEventIcon == null) {
        break missingId;
      }

      id = R.id.imgLocationIcon;
      ImageView imgLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgLocationIcon == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvOrgName;
      TextView tvOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgName == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which assumes that is the layout's root type.
      return new ItemKingKongType2Binding((LinearLayout) rootView, lyTop, tvTop, imgEvent, tvEventDate, tvLastTickets, tvEventName, imgOnlineEventIcon, imgLocationIcon, tvLocation, tvOrgName);
    }
    // Builds the message from the failing id's full resource name. For example, a missing tvTop
    // yields one ending in :id/tvTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

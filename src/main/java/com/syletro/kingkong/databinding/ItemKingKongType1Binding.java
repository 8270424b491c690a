/*
 * Exposes the ten child views of item_king_kong_type1 as typed fields on a LinearLayout root.
 * inflate produces the root and hands it to bind. bind resolves each child by id in the order of
 * the constructor's parameters, then either constructs the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.syletro.kingkong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.hdodenhof.circleimageview.CircleImageView;

import com.syletro.android.accupass.R;

/** View binding for item_king_kong_type1. */
public final class ItemKingKongType1Binding implements ViewBinding {
  /**
   * Private, unlike the child fields, so getRoot is the only way to reach the root from outside.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgEvent;

  @NonNull
  public final TextView tvEventDate;

  @NonNull
  public final TextView tvEventStartEndDate;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final ImageView imgOnlineEventIcon;

  @NonNull
  public final ImageView imgLocationIcon;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final CircleImageView imgOrg;

  @NonNull
  public final ImageView imgGrade;

  @NonNull
  public final TextView tvOrgName;

  /**
   * Private, so bind is the only way to build an instance, and every view it receives has already
   * passed a null check there.
   */
  private ItemKingKongType1Binding(@NonNull LinearLayout rootView, @NonNull ImageView imgEvent, @NonNull TextView tvEventDate, @NonNull TextView tvEventStartEndDate, @NonNull TextView tvEventName, @NonNull ImageView imgOnlineEventIcon, @NonNull ImageView imgLocationIcon, @NonNull TextView tvLocation, @NonNull CircleImageView imgOrg, @NonNull ImageView imgGrade, @NonNull TextView tvOrgName) {
    this.rootView = rootView;
    this.imgEvent = imgEvent;
    this.tvEventDate = tvEventDate;
    this.tvEventStartEndDate = tvEventStartEndDate;
    this.tvEventName = tvEventName;
    this.imgOnlineEventIcon = imgOnlineEventIcon;
    this.imgLocationIcon = imgLocationIcon;
    this.tvLocation = tvLocation;
    this.imgOrg = imgOrg;
    this.imgGrade = imgGrade;
    this.tvOrgName = tvOrgName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKingKongType1Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root keeps only the layout params the layout itself defines.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKingKongType1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root even when a parent is given; the parent
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_king_kong_type1, parent, false);
    // addView with one argument puts the root after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKingKongType1Binding bind(@NonNull View rootView) {
    // Names the view being searched for at each step, so the exception after the block can report
    // exactly which lookup failed.
    int id;
    // Any break leaves this block before the return, so the code after it runs only on failure.
    missingId: {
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

      id = R.id.tvEventStartEndDate;
      TextView tvEventStartEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEventStartEndDate == null) {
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

      id = R.id.imgOrg;
      // findChildViewById is generic, so the declared type of the variable decides the cast. A
      // view of another class under this id would fail with ClassCastException at this assignment,
      // not with the missing-view error.
      CircleImageView imgOrg = ViewBindings.findChildViewById(rootView, id);
      if (imgOrg == null) {
        break missingId;
      }

      id = R.id.imgGrade;
      ImageView imgGrade = ViewBindings.findChildViewById(rootView, id);
      if (imgGrade == null) {
        break missingId;
      }

      id = R.id.tvOrgName;
      TextView tvOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type fails this cast.
      return new ItemKingKongType1Binding((LinearLayout) rootView, imgEvent, tvEventDate, tvEventStartEndDate, tvEventName, imgOnlineEventIcon, imgLocationIcon, tvLocation, imgOrg, imgGrade, tvOrgName);
    }
    // Turns the failing int id into its resource name so the message is readable. For example, a
    // missing tvOrgName reports a name ending in :id/tvOrgName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the shared event card body: bind finds five views under a ConstraintLayout root, and the
 * constructor stores each one under several field names. The first five fields take names from
 * their role, and the later fields are other names for the same objects. Five distinct views thus
 * sit behind fourteen fields besides rootView.
 */
package com.syletro.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syletro.common.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewNormalEventBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView eventTypeIcon;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final AppCompatTextView eventDate;

  @NonNull
  public final AppCompatTextView eventName;

  @NonNull
  public final TextView eventType;
  // The names the code that uses this binding reads; each is one of the views above.
  public final AppCompatTextView tvEventName;
  public final ShapeableImageView ivEventImage;
  public final AppCompatTextView tvEventTime;
  public final ImageView ivPlace;
  public final TextView tvPlace;
  public final ShapeableImageView ivImg;
  public final AppCompatTextView tvEventDate;
  public final ImageView ivEventType;
  public final TextView tvEventType;


  /**
   * Aliases per view: image is also ivEventImage and ivImg; eventDate is also tvEventTime and
   * tvEventDate; eventName is also tvEventName; eventTypeIcon is also ivPlace and ivEventType;
   * eventType is also tvPlace and tvEventType.
   */
  public ViewNormalEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView eventTypeIcon, @NonNull ShapeableImageView image,
      @NonNull AppCompatTextView eventDate, @NonNull AppCompatTextView eventName,
      @NonNull TextView eventType) {
    this.rootView = rootView;
    this.eventTypeIcon = eventTypeIcon;
    this.image = image;
    this.eventDate = eventDate;
    this.eventName = eventName;
    this.eventType = eventType;
    this.tvEventName = eventName;
    this.ivEventImage = image;
    this.tvEventTime = eventDate;
    // ivPlace and tvPlace receive the eventTypeIcon and eventType views, so writes through them
    // change those same widgets.
    this.ivPlace = eventTypeIcon;
    this.tvPlace = eventType;
    this.ivImg = image;
    this.tvEventDate = eventDate;
    this.ivEventType = eventTypeIcon;
    this.tvEventType = eventType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * bind takes an already inflated root. ItemChannelEventBinding, ItemSearchEventBinding and
   * ItemTop10EventBinding call it on their nested event view.
   */
  @NonNull
  public static ViewNormalEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // IDs are tried in constructor order, and the first missing one stays in id. For example,
      // with no ivImg the message names ivImg and the three text lookups are skipped.
      id = R.id.ivEventType;
      ImageView eventTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeIcon == null) {
        break missingId;
      }

      id = R.id.ivImg;
      // The generic result of findChildViewById is cast to ShapeableImageView on assignment, so a
      // plain ImageView under ivImg fails with ClassCastException.
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvEventDate;
      AppCompatTextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.tvEventName;
      AppCompatTextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.tvEventType;
      TextView eventType = ViewBindings.findChildViewById(rootView, id);
      if (eventType == null) {
        break missingId;
      }

      return new ViewNormalEventBinding((ConstraintLayout) rootView, eventTypeIcon, image,
          eventDate, eventName, eventType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects the item_order_continue layout, whose root is a LinearLayout, to typed fields for its
 * twelve child views. inflate builds the tree and hands it to bind, which looks up each child by
 * ID in order and passes them to the private constructor. The first absent ID aborts binding with
 * an exception naming it. Unlike ItemFinishOrderBinding, which also exposes its root as clRoot, no
 * field here aliases the root, so callers use getRoot for it.
 */
package com.syletro.ticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syletro.ticket.R;

/**
 * Holds only references into one inflated tree, and no field is reassigned after construction.
 */
public final class ItemOrderContinueBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  public final android.widget.LinearLayout lySplit;
  public final android.widget.TextView tvOrderHeader;
  public final android.widget.ImageView imgEvent;
  public final android.widget.RelativeLayout lyOrderTime;
  public final android.widget.TextView tvOrderTimes;
  public final android.widget.RelativeLayout lyOrderAction;
  public final android.widget.ImageView imgOrderAction;
  public final android.widget.TextView tvOrderAction;
  public final android.widget.TextView tvEventName;
  public final android.widget.TextView tvOrderId;
  public final android.widget.ImageView imgOrderStatusDescribe;
  public final android.widget.TextView tvOrderStatusDescribe;

  /**
   * Parameter order must match the call in bind, since many arguments share the TextView or
   * ImageView type and a swap would still compile.
   */
  private ItemOrderContinueBinding(android.widget.LinearLayout rootView, android.widget.LinearLayout lySplit, android.widget.TextView tvOrderHeader, android.widget.ImageView imgEvent, android.widget.RelativeLayout lyOrderTime, android.widget.TextView tvOrderTimes, android.widget.RelativeLayout lyOrderAction, android.widget.ImageView imgOrderAction, android.widget.TextView tvOrderAction, android.widget.TextView tvEventName, android.widget.TextView tvOrderId, android.widget.ImageView imgOrderStatusDescribe, android.widget.TextView tvOrderStatusDescribe) {
    this.rootView = rootView;
    this.lySplit = lySplit;
    this.tvOrderHeader = tvOrderHeader;
    this.imgEvent = imgEvent;
    this.lyOrderTime = lyOrderTime;
    this.tvOrderTimes = tvOrderTimes;
    this.lyOrderAction = lyOrderAction;
    this.imgOrderAction = imgOrderAction;
    this.tvOrderAction = tvOrderAction;
    this.tvEventName = tvEventName;
    this.tvOrderId = tvOrderId;
    this.imgOrderStatusDescribe = imgOrderStatusDescribe;
    this.tvOrderStatusDescribe = tvOrderStatusDescribe;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderContinueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it after
   * inflation.
   */
  @NonNull
  public static ItemOrderContinueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params, while the attach, if
    // requested, happens on the next line.
    View root = inflater.inflate(R.layout.item_order_continue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderContinueBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that view's ID, skipping the
    // return. For instance, a layout lacking tvOrderId stops there, and the message names that
    // ID's resource.
    missingId: {
      id = R.id.lySplit;
      android.widget.LinearLayout lySplit = ViewBindings.findChildViewById(rootView, id);
      if (lySplit == null) {
        break missingId;
      }

      id = R.id.tvOrderHeader;
      android.widget.TextView tvOrderHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderHeader == null) {
        break missingId;
      }

      id = R.id.imgEvent;
      android.widget.ImageView imgEvent = ViewBindings.findChildViewById(rootView, id);
      if (imgEvent == null) {
        break missingId;
      }

      id = R.id.lyOrderTime;
      android.widget.RelativeLayout lyOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (lyOrderTime == null) {
        break missingId;
      }

      id = R.id.tvOrderTimes;
      android.widget.TextView tvOrderTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTimes == null) {
        break missingId;
      }

      id = R.id.lyOrderAction;
      android.widget.RelativeLayout lyOrderAction = ViewBindings.findChildViewById(rootView, id);
      if (lyOrderAction == null) {
        break missingId;
      }

      id = R.id.imgOrderAction;
      android.widget.ImageView imgOrderAction = ViewBindings.findChildViewById(rootView, id);
      if (imgOrderAction == null) {
        break missingId;
      }

      id = R.id.tvOrderAction;
      android.widget.TextView tvOrderAction = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAction == null) {
        break missingId;
      }

      id = R.id.tvEventName;
      android.widget.TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      android.widget.TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.imgOrderStatusDescribe;
      android.widget.ImageView imgOrderStatusDescribe = ViewBindings.findChildViewById(rootView, id);
      if (imgOrderStatusDescribe == null) {
        break missingId;
      }

      id = R.id.tvOrderStatusDescribe;
      android.widget.TextView tvOrderStatusDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatusDescribe == null) {
        break missingId;
      }

      return new ItemOrderContinueBinding((android.widget.LinearLayout) rootView, lySplit, tvOrderHeader, imgEvent, lyOrderTime, tvOrderTimes, lyOrderAction, imgOrderAction, tvOrderAction, tvEventName, tvOrderId, imgOrderStatusDescribe, tvOrderStatusDescribe);
    }
    // getResourceName gives the readable name of the ID that was not found, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

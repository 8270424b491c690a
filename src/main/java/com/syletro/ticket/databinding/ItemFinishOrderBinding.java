/*
 * Connects the item_finish_order layout to typed fields so callers can reach its views without
 * repeated lookups. The inflate overloads build the view tree from the layout and hand it to bind.
 * bind finds each required child by ID in a fixed order and passes them all to the private
 * constructor. If any child is absent, bind stops at the first one and throws with that ID's
 * resource name, so a half-filled binding is never returned. The resulting object's fields point
 * straight at views in the one tree returned by getRoot.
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
 * Instances come only from bind or inflate, since the constructor is private; each holds
 * references into one inflated tree and keeps no other state.
 */
public final class ItemFinishOrderBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * clRoot is the same object as rootView, assigned at the end of the constructor, so the root is
   * also reachable as a public field without a separate lookup.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRoot;
  public final androidx.constraintlayout.widget.ConstraintLayout clTicketContent;
  public final android.widget.ImageView ivOrgPhoto;
  public final android.widget.ImageView ivEventType;
  public final android.widget.TextView tvEventType;
  public final android.widget.TextView tvEventName;
  public final android.widget.TextView tvTicketId;
  public final android.widget.TextView tvFromYear;
  public final android.widget.TextView tvFromDate;
  public final android.widget.TextView tvFromTime;
  public final android.widget.TextView tvFromWeek;
  public final android.widget.TextView tvToYear;
  public final android.widget.TextView tvToDate;
  public final android.widget.TextView tvToTime;
  public final android.widget.TextView tvToWeek;
  public final android.view.View vDotLine;
  public final android.widget.ImageView ivDoor;
  public final android.widget.TextView tvScan;
  public final android.widget.TextView tvTicketUsed;
  public final androidx.constraintlayout.widget.Group groupScan;
  public final androidx.constraintlayout.widget.Guideline glInside;
  public final androidx.constraintlayout.widget.Guideline glOutside;
  public final android.widget.FrameLayout fPastDivide;
  public final android.view.View vPastDivide;
  public final android.widget.TextView tvPast;

  /**
   * Takes views that bind has already checked as non-null. The argument order must match the call
   * in bind exactly, because many parameters share a type and a swap would still compile but wire
   * the wrong view.
   */
  private ItemFinishOrderBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.constraintlayout.widget.ConstraintLayout clTicketContent, android.widget.ImageView ivOrgPhoto, android.widget.ImageView ivEventType, android.widget.TextView tvEventType, android.widget.TextView tvEventName, android.widget.TextView tvTicketId, android.widget.TextView tvFromYear, android.widget.TextView tvFromDate, android.widget.TextView tvFromTime, android.widget.TextView tvFromWeek, android.widget.TextView tvToYear, android.widget.TextView tvToDate, android.widget.TextView tvToTime, android.widget.TextView tvToWeek, android.view.View vDotLine, android.widget.ImageView ivDoor, android.widget.TextView tvScan, android.widget.TextView tvTicketUsed, androidx.constraintlayout.widget.Group groupScan, androidx.constraintlayout.widget.Guideline glInside, androidx.constraintlayout.widget.Guideline glOutside, android.widget.FrameLayout fPastDivide, android.view.View vPastDivide, android.widget.TextView tvPast) {
    this.rootView = rootView;
    this.clTicketContent = clTicketContent;
    this.ivOrgPhoto = ivOrgPhoto;
    this.ivEventType = ivEventType;
    this.tvEventType = tvEventType;
    this.tvEventName = tvEventName;
    this.tvTicketId = tvTicketId;
    this.tvFromYear = tvFromYear;
    this.tvFromDate = tvFromDate;
    this.tvFromTime = tvFromTime;
    this.tvFromWeek = tvFromWeek;
    this.tvToYear = tvToYear;
    this.tvToDate = tvToDate;
    this.tvToTime = tvToTime;
    this.tvToWeek = tvToWeek;
    this.vDotLine = vDotLine;
    this.ivDoor = ivDoor;
    this.tvScan = tvScan;
    this.tvTicketUsed = tvTicketUsed;
    this.groupScan = groupScan;
    this.glInside = glInside;
    this.glOutside = glOutside;
    this.fPastDivide = fPastDivide;
    this.vPastDivide = vPastDivide;
    this.tvPast = tvPast;
    this.clRoot = rootView;
  }

  /**
   * Returns the ConstraintLayout that was passed to bind, which is the view a caller adds to a
   * container or displays.
   */
  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the root gets no layout params from a container and
   * is not attached anywhere.
   */
  @NonNull
  public static ItemFinishOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is then called on it; a
   * null parent with true throws a NullPointerException.
   */
  @NonNull
  public static ItemFinishOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater even when attaching, so the parent only supplies layout
    // params and the add, when wanted, happens on the next line.
    View root = inflater.inflate(R.layout.item_finish_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required IDs, but rootView must itself be a
   * ConstraintLayout or the cast in the final return throws ClassCastException.
   */
  @NonNull
  public static ItemFinishOrderBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, when a lookup fails, it still holds the ID that was
    // not found, for the error message.
    int id;
    // The labeled block is a single exit for every failed lookup: break skips the return and falls
    // through to the throw below. For example, if tvTicketId is absent, lookups stop there, the
    // later views are never searched, and the message names tvTicketId's resource.
    missingId: {
      id = R.id.clTicketContent;
      androidx.constraintlayout.widget.ConstraintLayout clTicketContent = ViewBindings.findChildViewById(rootView, id);
      if (clTicketContent == null) {
        break missingId;
      }

      id = R.id.ivOrgPhoto;
      android.widget.ImageView ivOrgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivOrgPhoto == null) {
        break missingId;
      }

      id = R.id.ivEventType;
      android.widget.ImageView ivEventType = ViewBindings.findChildViewById(rootView, id);
      if (ivEventType == null) {
        break missingId;
      }

      id = R.id.tvEventType;
      android.widget.TextView tvEventType = ViewBindings.findChildViewById(rootView, id);
      if (tvEventType == null) {
        break missingId;
      }

      id = R.id.tvEventName;
      android.widget.TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tvTicketId;
      android.widget.TextView tvTicketId = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketId == null) {
        break missingId;
      }

      id = R.id.tvFromYear;
      android.widget.TextView tvFromYear = ViewBindings.findChildViewById(rootView, id);
      if (tvFromYear == null) {
        break missingId;
      }

      id = R.id.tvFromDate;
      android.widget.TextView tvFromDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFromDate == null) {
        break missingId;
      }

      id = R.id.tvFromTime;
      android.widget.TextView tvFromTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFromTime == null) {
        break missingId;
      }

      id = R.id.tvFromWeek;
      android.widget.TextView tvFromWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvFromWeek == null) {
        break missingId;
      }

      id = R.id.tvToYear;
      android.widget.TextView tvToYear = ViewBindings.findChildViewById(rootView, id);
      if (tvToYear == null) {
        break missingId;
      }

      id = R.id.tvToDate;
      android.widget.TextView tvToDate = ViewBindings.findChildViewById(rootView, id);
      if (tvToDate == null) {
        break missingId;
      }

      id = R.id.tvToTime;
      android.widget.TextView tvToTime = ViewBindings.findChildViewById(rootView, id);
      if (tvToTime == null) {
        break missingId;
      }

      id = R.id.tvToWeek;
      android.widget.TextView tvToWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvToWeek == null) {
        break missingId;
      }

      id = R.id.vDotLine;
      android.view.View vDotLine = ViewBindings.findChildViewById(rootView, id);
      if (vDotLine == null) {
        break missingId;
      }

      id = R.id.ivDoor;
      android.widget.ImageView ivDoor = ViewBindings.findChildViewById(rootView, id);
      if (ivDoor == null) {
        break missingId;
      }

      id = R.id.tvScan;
      android.widget.TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tvTicketUsed;
      android.widget.TextView tvTicketUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketUsed == null) {
        break missingId;
      }

      id = R.id.groupScan;
      androidx.constraintlayout.widget.Group groupScan = ViewBindings.findChildViewById(rootView, id);
      if (groupScan == null) {
        break missingId;
      }

      // Guidelines and the Group are looked up like the visible views, so the layout must still
      // declare them or binding fails.
      id = R.id.glInside;
      androidx.constraintlayout.widget.Guideline glInside = ViewBindings.findChildViewById(rootView, id);
      if (glInside == null) {
        break missingId;
      }

      id = R.id.glOutside;
      androidx.constraintlayout.widget.Guideline glOutside = ViewBindings.findChildViewById(rootView, id);
      if (glOutside == null) {
        break missingId;
      }

      id = R.id.fPastDivide;
      android.widget.FrameLayout fPastDivide = ViewBindings.findChildViewById(rootView, id);
      if (fPastDivide == null) {
        break missingId;
      }

      id = R.id.vPastDivide;
      android.view.View vPastDivide = ViewBindings.findChildViewById(rootView, id);
      if (vPastDivide == null) {
        break missingId;
      }

      id = R.id.tvPast;
      android.widget.TextView tvPast = ViewBindings.findChildViewById(rootView, id);
      if (tvPast == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeeded; the root type is not checked until this cast.
      return new ItemFinishOrderBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, clTicketContent, ivOrgPhoto, ivEventType, tvEventType, tvEventName, tvTicketId, tvFromYear, tvFromDate, tvFromTime, tvFromWeek, tvToYear, tvToDate, tvToTime, tvToWeek, vDotLine, ivDoor, tvScan, tvTicketUsed, groupScan, glInside, glOutside, fPastDivide, vPastDivide, tvPast);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message, and
    // can itself throw Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here signals a layout that lacks a view this binding requires, not a
    // null argument from the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

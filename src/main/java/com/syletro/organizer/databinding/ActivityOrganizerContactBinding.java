/*
 * Gives typed access to the contact-organizer form's views. inflate creates the view tree and
 * passes it to bind. bind checks fourteen child ids in a fixed order, from btnBack to vDivide, and
 * throws NullPointerException with the resource name of the first one it cannot find. On success
 * every field holds a non-null view and is never reassigned.
 */
package com.syletro.organizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.syletro.common.NextTextView;

/**
 * The contact-organizer form: organizer name and logo, name, e-mail, phone and message fields, and the
 * send button.
 */
public final class ActivityOrganizerContactBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * The name, mail and phone inputs each have a matching TextInputLayout field below; the message
   * input etContent has none in this binding.
   */
  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etMail;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final TextInputEditText etContent;

  @NonNull
  public final ImageView ivOrgImg;

  /**
   * Typed as the project's NextTextView, so the view under id ntvSend must be that class or bind
   * throws ClassCastException.
   */
  @NonNull
  public final NextTextView ntvSend;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilMail;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvOrgName;

  @NonNull
  public final TextView tvContentTitle;

  /**
   * Declared as plain View, so any widget class is accepted under id vDivide.
   */
  @NonNull
  public final View vDivide;

  public ActivityOrganizerContactBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull TextInputEditText etName, @NonNull TextInputEditText etMail, @NonNull TextInputEditText etPhone, @NonNull TextInputEditText etContent, @NonNull ImageView ivOrgImg, @NonNull NextTextView ntvSend, @NonNull TextInputLayout tilName, @NonNull TextInputLayout tilMail, @NonNull TextInputLayout tilPhone, @NonNull TextView tvTitle, @NonNull TextView tvOrgName, @NonNull TextView tvContentTitle, @NonNull View vDivide) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etName = etName;
    this.etMail = etMail;
    this.etPhone = etPhone;
    this.etContent = etContent;
    this.ivOrgImg = ivOrgImg;
    this.ntvSend = ntvSend;
    this.tilName = tilName;
    this.tilMail = tilMail;
    this.tilPhone = tilPhone;
    this.tvTitle = tvTitle;
    this.tvOrgName = tvOrgName;
    this.tvContentTitle = tvContentTitle;
    this.vDivide = vDivide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrganizerContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the returned root stays detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizerContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout parameters. The false flag keeps the returned view equal
    // to the inflated layout root, which bind requires.
    View root = inflater.inflate(com.syletro.organizer.R.layout.activity_organizer_contact, parent, false);
    if (attachToParent) {
      // parent is marked @Nullable but must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganizerContactBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump straight to the single error path after it,
    // with id still set to the view that was not found.
    missingId: {
      id = com.syletro.organizer.R.id.btnBack;
      // findChildViewById searches below rootView but never matches rootView itself. Its generic
      // result is cast to the declared type at this assignment.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.etMail;
      TextInputEditText etMail = ViewBindings.findChildViewById(rootView, id);
      if (etMail == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.etPhone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.etContent;
      TextInputEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.ivOrgImg;
      ImageView ivOrgImg = ViewBindings.findChildViewById(rootView, id);
      if (ivOrgImg == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.ntvSend;
      NextTextView ntvSend = ViewBindings.findChildViewById(rootView, id);
      if (ntvSend == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.tilName;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.tilMail;
      TextInputLayout tilMail = ViewBindings.findChildViewById(rootView, id);
      if (tilMail == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.tilPhone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.tvOrgName;
      TextView tvOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgName == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.tvContentTitle;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.vDivide;
      View vDivide = ViewBindings.findChildViewById(rootView, id);
      if (vDivide == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout.
      return new ActivityOrganizerContactBinding((ConstraintLayout) rootView, btnBack, etName, etMail, etPhone, etContent, ivOrgImg, ntvSend, tilName, tilMail, tilPhone, tvTitle, tvOrgName, tvContentTitle, vDivide);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}

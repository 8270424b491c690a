package com.syletro.organizer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syletro.common.NextTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the contact screen's views. getRoot returns the ConstraintLayout given to the constructor.
 */
public final class ActivityOrganizerContactBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView btnBack;
    public final NextTextView btnSend;
    public final TextInputEditText etContent;
    public final TextInputEditText etMail;
    public final TextInputEditText etName;
    public final TextInputEditText etPhone;
    public final ImageView ivContactOrg;
    public final TextInputLayout tilMail;
    public final TextInputLayout tilName;
    public final TextInputLayout tilPhone;
    public final TextView tvTitle;
    public final TextView tvContactOrg;
    public final TextView tvRecipient;
    public final View vDivide;

    /**
     * The arguments bind by position, and the parameter order differs from the field order. Runs
     * of the same type mean a misordered call still compiles. These are four TextInputEditTexts
     * (name, mail, phone, content), three TextInputLayouts (name, mail, phone) and three TextViews
     * (title, contact org, recipient).
     */
    public ActivityOrganizerContactBinding(ConstraintLayout rootView, ImageView imageView, TextInputEditText etName, TextInputEditText etMail, TextInputEditText etPhone, TextInputEditText etContent, ImageView imageView2, NextTextView btnSend, TextInputLayout tilName, TextInputLayout tilMail, TextInputLayout tilPhone, TextView tvTitle, TextView textView, TextView textView2, View view) {
        this.rootView = rootView;
        this.btnBack = imageView;
        this.etName = etName;
        this.etMail = etMail;
        this.etPhone = etPhone;
        this.etContent = etContent;
        this.ivContactOrg = imageView2;
        this.btnSend = btnSend;
        this.tilName = tilName;
        this.tilMail = tilMail;
        this.tilPhone = tilPhone;
        this.tvTitle = tvTitle;
        this.tvContactOrg = textView;
        this.tvRecipient = textView2;
        this.vDivide = view;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return rootView;
    }
}

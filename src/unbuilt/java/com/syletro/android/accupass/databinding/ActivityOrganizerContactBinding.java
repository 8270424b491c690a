/*
 * Binds the activity_organizer_contact layout to typed view references and an
 * OrganizerContactViewModel. Every inflate overload and both bind methods end in a ViewDataBinding
 * call with that layout id, and the resulting object exposes each view as a final field set once
 * by the constructor. Subclasses implement setViewModel, while getViewModel reads the shared
 * mViewModel field.
 */
package com.syletro.android.accupass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.android.accupass.R;
import com.syletro.android.accupass.page.org.OrganizerContactViewModel;
import com.syletro.android.accupass.widget.RoundConstraintLayout;

public abstract class ActivityOrganizerContactBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RoundConstraintLayout btnSend;

  @NonNull
  public final EditText edEmail;

  @NonNull
  public final EditText edName;

  @NonNull
  public final EditText edQuestion;

  @NonNull
  public final EditText edTel;

  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ViewSwitcher switcher;

  @NonNull
  public final TextView tvEmailMust;

  @NonNull
  public final TextView tvNameMust;

  @NonNull
  public final TextView tvOrgName;

  @NonNull
  public final TextView tvQuestionMust;

  @NonNull
  public final TextView tvTelMust;

  /**
   * Read by getViewModel; it is null until something assigns it, so callers must handle a null
   * model.
   */
  @Bindable
  protected OrganizerContactViewModel mViewModel;

  protected ActivityOrganizerContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, RoundConstraintLayout btnSend, EditText edEmail, EditText edName,
      EditText edQuestion, EditText edTel, ConstraintLayout layoutToolbar, ProgressBar pbLoading,
      ViewSwitcher switcher, TextView tvEmailMust, TextView tvNameMust, TextView tvOrgName,
      TextView tvQuestionMust, TextView tvTelMust) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.edEmail = edEmail;
    this.edName = edName;
    this.edQuestion = edQuestion;
    this.edTel = edTel;
    this.layoutToolbar = layoutToolbar;
    this.pbLoading = pbLoading;
    this.switcher = switcher;
    this.tvEmailMust = tvEmailMust;
    this.tvNameMust = tvNameMust;
    this.tvOrgName = tvOrgName;
    this.tvQuestionMust = tvQuestionMust;
    this.tvTelMust = tvTelMust;
  }

  public abstract void setViewModel(@Nullable OrganizerContactViewModel viewModel);

  @Nullable
  public OrganizerContactViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityOrganizerContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component argument, the default from DataBindingUtil is used, matching the
    // deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrganizerContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here; root and attachToRoot follow LayoutInflater rules, so
    // attachToRoot true adds the inflated tree to root.
    return ViewDataBinding.<ActivityOrganizerContactBinding>inflateInternal(inflater, R.layout.activity_organizer_contact, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrganizerContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrganizerContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, null root and false are passed, so the inflated views are attached nowhere
    // and no parent layout parameters apply.
    return ViewDataBinding.<ActivityOrganizerContactBinding>inflateInternal(inflater, R.layout.activity_organizer_contact, null, false, component);
  }

  public static ActivityOrganizerContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrganizerContactBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view against the same layout id and casts the result, assuming the
    // view came from activity_organizer_contact.
    return (ActivityOrganizerContactBinding)bind(component, view, R.layout.activity_organizer_contact);
  }
}

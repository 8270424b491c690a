/*
 * Inflates fragment_reset_pwd and binds five required views under a ScrollView root: two
 * TextInputLayouts, each with a TextInputEditText, and the confirm button. Both inflate overloads
 * end in bind, which resolves the ids in a fixed order and stops at the first one that is absent.
 * It then throws a NullPointerException carrying that id's resource name. A binding is therefore
 * constructed only when every view is present.
 */
package com.syletro.accountmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.syletro.accountmanage.R;
import com.syletro.common.NextTextView;

/** View binding for fragment_reset_pwd: the new password, its confirmation and the confirm button. */
public final class FragmentResetPwdBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputLayout tilTypeNewPassword;

  @NonNull
  public final TextInputEditText etTypeNewPassword;

  @NonNull
  public final TextInputLayout tilTypeNewPasswordAgain;

  @NonNull
  public final TextInputEditText etTypeNewPasswordAgain;

  @NonNull
  public final NextTextView nextText;

  public FragmentResetPwdBinding(@NonNull ScrollView rootView, @NonNull TextInputLayout tilTypeNewPassword, @NonNull TextInputEditText etTypeNewPassword, @NonNull TextInputLayout tilTypeNewPasswordAgain, @NonNull TextInputEditText etTypeNewPasswordAgain, @NonNull NextTextView nextText) {
    this.rootView = rootView;
    this.tilTypeNewPassword = tilTypeNewPassword;
    this.etTypeNewPassword = etTypeNewPassword;
    this.tilTypeNewPasswordAgain = tilTypeNewPasswordAgain;
    this.etTypeNewPasswordAgain = etTypeNewPasswordAgain;
    this.nextText = nextText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the inflated root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reset_pwd, parent, false);
    // A true attachToParent with a null parent fails inside addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPwdBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. If both tilTypeNewPasswordAgain and nextText were absent, the
    // break happens at tilTypeNewPasswordAgain, and only that id is reported.
    missingId: {
      id = R.id.tilTypeNewPassword;
      TextInputLayout tilTypeNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilTypeNewPassword == null) {
        break missingId;
      }
      id = R.id.etTypeNewPassword;
      TextInputEditText etTypeNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etTypeNewPassword == null) {
        break missingId;
      }
      id = R.id.tilTypeNewPasswordAgain;
      TextInputLayout tilTypeNewPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (tilTypeNewPasswordAgain == null) {
        break missingId;
      }
      id = R.id.etTypeNewPasswordAgain;
      TextInputEditText etTypeNewPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (etTypeNewPasswordAgain == null) {
        break missingId;
      }
      id = R.id.nextText;
      NextTextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }
      // Reached only when all five lookups returned non-null views. The root must be a ScrollView
      // for the cast to succeed.
      return new FragmentResetPwdBinding((ScrollView) rootView, tilTypeNewPassword, etTypeNewPassword, tilTypeNewPasswordAgain, etTypeNewPasswordAgain, nextText);
    }
    // The local String missingId does not clash with the label of the same name, because Java
    // keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

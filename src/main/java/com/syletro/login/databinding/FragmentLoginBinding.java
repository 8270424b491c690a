/*
 * Binds the views of fragment_login, whose root is a ScrollView. inflate creates the view tree and
 * hands the root to bind. bind finds the eight required children one by one and passes them to the
 * constructor. If any child is absent, it reports the first missing id through a
 * NullPointerException instead of returning a partial binding.
 */
package com.syletro.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.syletro.login.R;

/** View binding for fragment_login: the e-mail and password fields, the login button and the register, forgotten-password, policy and Facebook entries. */
public final class FragmentLoginBinding implements ViewBinding {
  /**
   * The ScrollView root. It is private here, so it is exposed only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextInputEditText etLoginEmail;

  @NonNull
  public final TextInputEditText etTypePassword;

  @NonNull
  public final TextView tvLoginBtn;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvRegisterRightNow;

  @NonNull
  public final TextView tvLoginPolicy;

  @NonNull
  public final ConstraintLayout clFbLogin;

  /**
   * Public, and it does no checks of its own; only instances made by bind are known to hold views
   * that were all found.
   */
  public FragmentLoginBinding(@NonNull ScrollView rootView, @NonNull ImageView ivBack, @NonNull TextInputEditText etLoginEmail, @NonNull TextInputEditText etTypePassword, @NonNull TextView tvLoginBtn, @NonNull TextView tvForgetPassword, @NonNull TextView tvRegisterRightNow, @NonNull TextView tvLoginPolicy, @NonNull ConstraintLayout clFbLogin) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.etLoginEmail = etLoginEmail;
    this.etTypePassword = etTypePassword;
    this.tvLoginBtn = tvLoginBtn;
    this.tvForgetPassword = tvForgetPassword;
    this.tvRegisterRightNow = tvRegisterRightNow;
    this.tvLoginPolicy = tvLoginPolicy;
    this.clFbLogin = clFbLogin;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false means the result is the layout root itself, which bind
    // later casts to ScrollView.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the error path knows which one failed.
    int id;
    // Every break jumps past the return to the exception code below the block.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.etLoginEmail;
      // The generic lookup is cast to TextInputEditText by this assignment, so a view of another
      // class under this id fails with ClassCastException.
      TextInputEditText etLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (etLoginEmail == null) {
        break missingId;
      }
      id = R.id.etTypePassword;
      TextInputEditText etTypePassword = ViewBindings.findChildViewById(rootView, id);
      if (etTypePassword == null) {
        break missingId;
      }
      id = R.id.tvLoginBtn;
      TextView tvLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginBtn == null) {
        break missingId;
      }
      id = R.id.tvForgetPassword;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }
      id = R.id.tvRegisterRightNow;
      TextView tvRegisterRightNow = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterRightNow == null) {
        break missingId;
      }
      id = R.id.tvLoginPolicy;
      TextView tvLoginPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPolicy == null) {
        break missingId;
      }
      id = R.id.clFbLogin;
      // The last lookup is a ConstraintLayout container rather than a text view, yet it is
      // required in the same way.
      ConstraintLayout clFbLogin = ViewBindings.findChildViewById(rootView, id);
      if (clFbLogin == null) {
        break missingId;
      }
      // Reached only when all eight lookups succeeded. The root must be a ScrollView for this
      // cast.
      return new FragmentLoginBinding((ScrollView) rootView, ivBack, etLoginEmail, etTypePassword, tvLoginBtn, tvForgetPassword, tvRegisterRightNow, tvLoginPolicy, clFbLogin);
    }
    // Resolves the failing id to its full resource name. For example, a missing etTypePassword
    // gives a message ending in :id/etTypePassword.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

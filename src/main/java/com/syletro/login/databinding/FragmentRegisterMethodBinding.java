/*
 * Binds the register method screen. inflate builds the layout detached and optionally adds it to
 * the parent, then bind resolves the two entry containers and the terms text under the root.
 * Lookups run in a fixed order, and the first missing view aborts binding with a
 * NullPointerException naming its resource.
 */
package com.syletro.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syletro.login.R;

/** View binding for fragment_register_method: the Facebook and e-mail register entries and the terms text. */
public final class FragmentRegisterMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFbLogin;

  @NonNull
  public final ConstraintLayout clEmailRegister;

  @NonNull
  public final TextView tvServiceAndPolicy;

  public FragmentRegisterMethodBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clFbLogin, @NonNull ConstraintLayout clEmailRegister, @NonNull TextView tvServiceAndPolicy) {
    this.rootView = rootView;
    this.clFbLogin = clFbLogin;
    this.clEmailRegister = clEmailRegister;
    this.tvServiceAndPolicy = tvServiceAndPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches the layout itself; a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_register_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterMethodBinding bind(@NonNull View rootView) {
    int id;
    // The checks run clFbLogin, then clEmailRegister, then tvServiceAndPolicy, and id is set
    // before each lookup so a break leaves it on the missing one. For example, a layout lacking
    // only the terms text fails with that view's name even though both containers were found.
    missingId: {
      id = R.id.clFbLogin;
      ConstraintLayout clFbLogin = ViewBindings.findChildViewById(rootView, id);
      if (clFbLogin == null) {
        break missingId;
      }
      id = R.id.clEmailRegister;
      ConstraintLayout clEmailRegister = ViewBindings.findChildViewById(rootView, id);
      if (clEmailRegister == null) {
        break missingId;
      }
      id = R.id.tvServiceAndPolicy;
      TextView tvServiceAndPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceAndPolicy == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentRegisterMethodBinding((ConstraintLayout) rootView, clFbLogin, clEmailRegister, tvServiceAndPolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

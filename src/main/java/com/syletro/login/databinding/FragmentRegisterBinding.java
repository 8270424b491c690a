/*
 * Binds the thirteen children of fragment_register under a ScrollView root. Most input fields come
 * as a til field and its matching et field. The country-code edit text is the one et field without
 * a til partner. inflate creates the tree and calls bind, which looks up each view in constructor
 * order. bind returns a binding only when all thirteen views are present. Otherwise it throws a
 * NullPointerException naming the first id that could not be found.
 */
package com.syletro.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.syletro.common.NextTextView;
import com.syletro.login.R;

/** View binding for fragment_register: the register form fields with their input layouts, the terms text and the register button. */
public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * Private root, reachable through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputLayout tilRegisterName;

  @NonNull
  public final TextInputEditText etRegisterName;

  @NonNull
  public final TextInputLayout tilRegisterEmail;

  @NonNull
  public final TextInputEditText etRegisterEmail;

  @NonNull
  public final TextInputEditText etRegisterCountryCode;

  @NonNull
  public final TextInputLayout tilRegisterPhone;

  @NonNull
  public final TextInputEditText etRegisterPhone;

  @NonNull
  public final TextInputLayout tilRegisterPwd;

  @NonNull
  public final TextInputEditText etRegisterPwd;

  @NonNull
  public final TextInputLayout tilRegisterPwdConfirm;

  @NonNull
  public final TextInputEditText etRegisterPwdConfirm;

  @NonNull
  public final TextView tvServiceAndPolicy;

  @NonNull
  public final NextTextView ntvRegister;

  /**
   * The fourteen parameters must be passed in this exact order. Because many are the same type,
   * swapping two TextInputLayout or TextInputEditText arguments would still compile while binding
   * the wrong views.
   */
  public FragmentRegisterBinding(@NonNull ScrollView rootView, @NonNull TextInputLayout tilRegisterName, @NonNull TextInputEditText etRegisterName, @NonNull TextInputLayout tilRegisterEmail, @NonNull TextInputEditText etRegisterEmail, @NonNull TextInputEditText etRegisterCountryCode, @NonNull TextInputLayout tilRegisterPhone, @NonNull TextInputEditText etRegisterPhone, @NonNull TextInputLayout tilRegisterPwd, @NonNull TextInputEditText etRegisterPwd, @NonNull TextInputLayout tilRegisterPwdConfirm, @NonNull TextInputEditText etRegisterPwdConfirm, @NonNull TextView tvServiceAndPolicy, @NonNull NextTextView ntvRegister) {
    this.rootView = rootView;
    this.tilRegisterName = tilRegisterName;
    this.etRegisterName = etRegisterName;
    this.tilRegisterEmail = tilRegisterEmail;
    this.etRegisterEmail = etRegisterEmail;
    this.etRegisterCountryCode = etRegisterCountryCode;
    this.tilRegisterPhone = tilRegisterPhone;
    this.etRegisterPhone = etRegisterPhone;
    this.tilRegisterPwd = tilRegisterPwd;
    this.etRegisterPwd = etRegisterPwd;
    this.tilRegisterPwdConfirm = tilRegisterPwdConfirm;
    this.etRegisterPwdConfirm = etRegisterPwdConfirm;
    this.tvServiceAndPolicy = tvServiceAndPolicy;
    this.ntvRegister = ntvRegister;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the returned view is the layout root, not parent.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // The root is added to parent afterwards only when asked, so bind receives the same view
    // either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Reassigned just before each lookup, so after a break it still names the view that was
    // missing.
    int id;
    // A break from any lookup skips the return and lands on the throw below.
    missingId: {
      // Each til field is looked up just before its matching et field, so a missing wrapper is
      // reported before its edit text.
      id = R.id.tilRegisterName;
      TextInputLayout tilRegisterName = ViewBindings.findChildViewById(rootView, id);
      if (tilRegisterName == null) {
        break missingId;
      }
      id = R.id.etRegisterName;
      TextInputEditText etRegisterName = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterName == null) {
        break missingId;
      }
      id = R.id.tilRegisterEmail;
      TextInputLayout tilRegisterEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilRegisterEmail == null) {
        break missingId;
      }
      id = R.id.etRegisterEmail;
      TextInputEditText etRegisterEmail = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterEmail == null) {
        break missingId;
      }
      // This lookup has no til partner before it, so the check order differs here from the name,
      // email, phone and password pairs.
      id = R.id.etRegisterCountryCode;
      TextInputEditText etRegisterCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterCountryCode == null) {
        break missingId;
      }
      id = R.id.tilRegisterPhone;
      TextInputLayout tilRegisterPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilRegisterPhone == null) {
        break missingId;
      }
      id = R.id.etRegisterPhone;
      TextInputEditText etRegisterPhone = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterPhone == null) {
        break missingId;
      }
      id = R.id.tilRegisterPwd;
      TextInputLayout tilRegisterPwd = ViewBindings.findChildViewById(rootView, id);
      if (tilRegisterPwd == null) {
        break missingId;
      }
      id = R.id.etRegisterPwd;
      TextInputEditText etRegisterPwd = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterPwd == null) {
        break missingId;
      }
      id = R.id.tilRegisterPwdConfirm;
      TextInputLayout tilRegisterPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tilRegisterPwdConfirm == null) {
        break missingId;
      }
      id = R.id.etRegisterPwdConfirm;
      TextInputEditText etRegisterPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterPwdConfirm == null) {
        break missingId;
      }
      id = R.id.tvServiceAndPolicy;
      TextView tvServiceAndPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceAndPolicy == null) {
        break missingId;
      }
      id = R.id.ntvRegister;
      // NextTextView is a type from the app's common package. The assignment's declared type
      // decides the cast of the generic lookup, so a view of another class under ntvRegister fails
      // with ClassCastException.
      NextTextView ntvRegister = ViewBindings.findChildViewById(rootView, id);
      if (ntvRegister == null) {
        break missingId;
      }
      // Reached only after all thirteen lookups succeed. It casts the root to ScrollView, which
      // must be the layout's root type.
      return new FragmentRegisterBinding((ScrollView) rootView, tilRegisterName, etRegisterName, tilRegisterEmail, etRegisterEmail, etRegisterCountryCode, tilRegisterPhone, etRegisterPhone, tilRegisterPwd, etRegisterPwd, tilRegisterPwdConfirm, etRegisterPwdConfirm, tvServiceAndPolicy, ntvRegister);
    }
    // Converts the failing id into its full resource name. For example, a missing
    // tilRegisterPwdConfirm gives a message ending in :id/tilRegisterPwdConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

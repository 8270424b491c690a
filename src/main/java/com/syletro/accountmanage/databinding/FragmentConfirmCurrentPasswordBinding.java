/*
 * Inflates fragment_confirm_current_password and resolves its four required child views into final
 * fields. inflate always builds the view detached, can then add it to the parent, and hands it to
 * bind. bind looks up each id in turn and fails at the first missing one, naming it in the
 * exception. getRoot returns the ScrollView root.
 */
package com.syletro.accountmanage.databinding;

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
import com.syletro.accountmanage.R;
import com.syletro.common.NextTextView;

/** View binding for fragment_confirm_current_password: the password field, the forgotten-password link and the next button. */
public final class FragmentConfirmCurrentPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputLayout tilTypePassword;

  @NonNull
  public final TextInputEditText etTypePassword;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final NextTextView nextText;

  public FragmentConfirmCurrentPasswordBinding(@NonNull ScrollView rootView, @NonNull TextInputLayout tilTypePassword, @NonNull TextInputEditText etTypePassword, @NonNull TextView tvForgetPassword, @NonNull NextTextView nextText) {
    this.rootView = rootView;
    this.tilTypePassword = tilTypePassword;
    this.etTypePassword = etTypePassword;
    this.tvForgetPassword = tvForgetPassword;
    this.nextText = nextText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmCurrentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmCurrentPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately lets the inflater use parent for layout
    // params without attaching the view twice.
    View root = inflater.inflate(R.layout.fragment_confirm_current_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmCurrentPasswordBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it still names the view that
    // was not found.
    int id;
    // The labeled block is a single failure exit: any null lookup breaks out to the exception
    // below and skips the constructor. For example, if tvForgetPassword is absent, id holds
    // R.id.tvForgetPassword and the message ends with that view's resource name.
    missingId: {
      id = R.id.tilTypePassword;
      TextInputLayout tilTypePassword = ViewBindings.findChildViewById(rootView, id);
      if (tilTypePassword == null) {
        break missingId;
      }
      id = R.id.etTypePassword;
      TextInputEditText etTypePassword = ViewBindings.findChildViewById(rootView, id);
      if (etTypePassword == null) {
        break missingId;
      }
      id = R.id.tvForgetPassword;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }
      id = R.id.nextText;
      NextTextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }
      // Reached only when all four views were found. The root cast to ScrollView throws
      // ClassCastException for any other root type.
      return new FragmentConfirmCurrentPasswordBinding((ScrollView) rootView, tilTypePassword, etTypePassword, tvForgetPassword, nextText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

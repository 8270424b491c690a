/*
 * Inflates fragment_type_email and binds the e-mail TextInputEditText and the next button under a
 * ScrollView root. inflate builds the view detached, can then add it to parent, and calls bind.
 * bind returns a binding only when both views are found; otherwise it throws a
 * NullPointerException naming the first missing id.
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
import com.syletro.accountmanage.R;
import com.syletro.common.NextTextView;

/** View binding for fragment_type_email: the e-mail field and the next button. */
public final class FragmentTypeEmailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText etTypeEmail;

  @NonNull
  public final NextTextView nextText;

  public FragmentTypeEmailBinding(@NonNull ScrollView rootView, @NonNull TextInputEditText etTypeEmail, @NonNull NextTextView nextText) {
    this.rootView = rootView;
    this.etTypeEmail = etTypeEmail;
    this.nextText = nextText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTypeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTypeEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag defers attaching to the addView below, so inflation and attachment stay
    // separate steps.
    View root = inflater.inflate(R.layout.fragment_type_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTypeEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // etTypeEmail is checked first, so if it and nextText are both absent, only etTypeEmail is
      // named in the exception.
      id = R.id.etTypeEmail;
      TextInputEditText etTypeEmail = ViewBindings.findChildViewById(rootView, id);
      if (etTypeEmail == null) {
        break missingId;
      }
      id = R.id.nextText;
      NextTextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }
      // Casting to ScrollView requires that the layout's root be a ScrollView.
      return new FragmentTypeEmailBinding((ScrollView) rootView, etTypeEmail, nextText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the resource name, which is in package:type/entry form, to the fixed message
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

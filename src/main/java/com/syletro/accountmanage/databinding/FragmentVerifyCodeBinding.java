/*
 * Inflates fragment_verify_code and binds five required views under a ConstraintLayout root: three
 * TextViews, a VerifyEditText and a NextTextView. Both inflate overloads end in bind, which looks
 * the ids up in field order. It throws a NullPointerException naming the first missing one, so the
 * binding is built only when all five are found.
 */
package com.syletro.accountmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syletro.accountmanage.R;
import com.syletro.common.NextTextView;
import com.syletro.common.VerifyEditText;

/** View binding for fragment_verify_code: the hint, the code field, its error text, the resend link and the next button. */
public final class FragmentVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTypePasswordHint;

  @NonNull
  public final VerifyEditText etVerify;

  @NonNull
  public final TextView tvVerifyError;

  @NonNull
  public final TextView tvNotReceiveMailYet;

  @NonNull
  public final NextTextView nextText;

  public FragmentVerifyCodeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTypePasswordHint, @NonNull VerifyEditText etVerify, @NonNull TextView tvVerifyError, @NonNull TextView tvNotReceiveMailYet, @NonNull NextTextView nextText) {
    this.rootView = rootView;
    this.tvTypePasswordHint = tvTypePasswordHint;
    this.etVerify = etVerify;
    this.tvVerifyError = tvVerifyError;
    this.tvNotReceiveMailYet = tvNotReceiveMailYet;
    this.nextText = nextText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root comes back detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; the optional addView below is the only place the root
    // joins parent.
    View root = inflater.inflate(R.layout.fragment_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyCodeBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still identifies the view that
    // was not found.
    int id;
    // Breaking out of this labeled block is the only way to reach the throw; the return inside it
    // ends the normal path.
    missingId: {
      id = R.id.tvTypePasswordHint;
      TextView tvTypePasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTypePasswordHint == null) {
        break missingId;
      }
      id = R.id.etVerify;
      // findChildViewById is generic, so the found view is cast to VerifyEditText at this
      // assignment. A view of another type under this id fails here with ClassCastException.
      VerifyEditText etVerify = ViewBindings.findChildViewById(rootView, id);
      if (etVerify == null) {
        break missingId;
      }
      id = R.id.tvVerifyError;
      TextView tvVerifyError = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyError == null) {
        break missingId;
      }
      id = R.id.tvNotReceiveMailYet;
      TextView tvNotReceiveMailYet = ViewBindings.findChildViewById(rootView, id);
      if (tvNotReceiveMailYet == null) {
        break missingId;
      }
      id = R.id.nextText;
      NextTextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }
      // The root cast assumes a ConstraintLayout root; any other type throws ClassCastException.
      return new FragmentVerifyCodeBinding((ConstraintLayout) rootView, tvTypePasswordHint, etVerify, tvVerifyError, tvNotReceiveMailYet, nextText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

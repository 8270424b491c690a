/*
 * View binding for the dialog_check_update layout. inflate builds the layout and hands its root to
 * bind. bind looks up five child views by id and keeps them, along with the root, in final fields.
 * If any child is missing, bind throws instead of returning a partial binding.
 */
package com.syletro.android.accupass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syletro.android.accupass.R;

/** Views of the update dialog (dialog_check_update). */
public final class DialogCheckUpdateBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvNegative;
    @NonNull
    public final View vDivide;
    @NonNull
    public final TextView tvPositive;

    public DialogCheckUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvDescription,
                 @NonNull TextView tvNegative, @NonNull View vDivide, @NonNull TextView tvPositive) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.tvNegative = tvNegative;
        this.vDivide = vDivide;
        this.tvPositive = tvPositive;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCheckUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false and the view is added by hand; a true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_check_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCheckUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no layout params from one and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCheckUpdateBinding bind(@NonNull View rootView) {
      // Holds the id most recently looked up, so after a break it names the view that was missing.
      int id;
      // Each failed lookup breaks out of this labeled block to the error path; reaching its end
      // means all five views were found.
      missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }
      id = R.id.tvNegative;
      TextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }
      id = R.id.vDivide;
      View vDivide = ViewBindings.findChildViewById(rootView, id);
      if (vDivide == null) {
        break missingId;
      }
      id = R.id.tvPositive;
      TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }
        // The cast requires the layout's root to be a LinearLayout.
        return new DialogCheckUpdateBinding((LinearLayout) rootView, tvTitle, tvDescription, tvNegative, vDivide, tvPositive);
      }
      // getResourceName gives the full resource name of the missing id, which makes the exception
      // message readable.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

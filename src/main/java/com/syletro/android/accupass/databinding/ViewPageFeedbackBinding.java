/*
 * Inflates or binds the view_page_feedback layout, whose LinearLayout root holds a feedback icon,
 * an inner content LinearLayout and a feedback TextView. Both inflate paths always hand the view
 * to bind, which resolves all three by id and throws if any one is absent.
 */
package com.syletro.android.accupass.databinding;

import com.syletro.android.accupass.R;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the feedback view. rootView and contentLayout are both LinearLayouts but are
 * separate fields.
 */
public final class ViewPageFeedbackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icFeedback;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tvFeedback;

  /**
   * Views are stored as passed. getRoot returns rootView, not contentLayout.
   */
  public ViewPageFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ImageView icFeedback,
      @NonNull LinearLayout contentLayout, @NonNull TextView tvFeedback) {
    this.rootView = rootView;
    this.icFeedback = icFeedback;
    this.contentLayout = contentLayout;
    this.tvFeedback = tvFeedback;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    @NonNull
    public static ViewPageFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing no parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPageFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false, so root is the layout's own LinearLayout, which is the view bind casts.
        // addView attaches it afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_page_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPageFeedbackBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the first missing view in the
        // order icFeedback, contentLayout, tvFeedback.
        missingId: {
            id = R.id.icFeedback;
            ImageView v0 = ViewBindings.findChildViewById(rootView, id);
            if (v0 == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout v1 = ViewBindings.findChildViewById(rootView, id);
            if (v1 == null) {
                break missingId;
            }

            id = R.id.tvFeedback;
            TextView v2 = ViewBindings.findChildViewById(rootView, id);
            if (v2 == null) {
                break missingId;
            }

            // contentLayout is a child found by id, a different view from the cast rootView.
            return new ViewPageFeedbackBinding((LinearLayout) rootView, v0, v1, v2);
        }
        // Resolving the name gives a readable message. For example, a missing tvFeedback is
        // reported by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

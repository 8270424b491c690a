/*
 * Binds a sub-ticket row inflated from view_sub_ticket. inflate creates the view, and bind looks
 * up the four TextViews and the bottom line; the instance exposes them as public fields with the
 * LinearLayout as root. Both inflate overloads end in bind, so every instance built through them
 * comes from the same lookup and failure path.
 */
package com.syletro.ticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syletro.ticket.R;

public final class ViewSubTicketBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  public final android.widget.TextView tvSubTicketName;
  public final android.widget.TextView tvSubTicketCount;
  public final android.widget.TextView tvSubTicketDate;
  public final android.widget.TextView tvSubTicketStatus;
  public final android.view.View vBottomLine;

  private ViewSubTicketBinding(android.widget.LinearLayout rootView, android.widget.TextView tvSubTicketName, android.widget.TextView tvSubTicketCount, android.widget.TextView tvSubTicketDate, android.widget.TextView tvSubTicketStatus, android.view.View vBottomLine) {
    this.rootView = rootView;
    this.tvSubTicketName = tvSubTicketName;
    this.tvSubTicketCount = tvSubTicketCount;
    this.tvSubTicketDate = tvSubTicketDate;
    this.tvSubTicketStatus = tvSubTicketStatus;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches: parent only supplies layout params, and the view is added
    // by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_sub_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubTicketBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the first view that was not found.
    missingId: {
      id = R.id.tvSubTicketName;
      android.widget.TextView tvSubTicketName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTicketName == null) {
        break missingId;
      }

      id = R.id.tvSubTicketCount;
      android.widget.TextView tvSubTicketCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTicketCount == null) {
        break missingId;
      }

      id = R.id.tvSubTicketDate;
      android.widget.TextView tvSubTicketDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTicketDate == null) {
        break missingId;
      }

      id = R.id.tvSubTicketStatus;
      android.widget.TextView tvSubTicketStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTicketStatus == null) {
        break missingId;
      }

      id = R.id.vBottomLine;
      android.view.View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind only works on a root of that type.
      return new ViewSubTicketBinding((android.widget.LinearLayout) rootView, tvSubTicketName, tvSubTicketCount, tvSubTicketDate, tvSubTicketStatus, vBottomLine);
    }
    // Example: if tvSubTicketDate is absent, id still holds R.id.tvSubTicketDate and the exception
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a ticket product row inflated from view_ticket_product, exposing the name and count
 * TextViews, the llProductSpec LinearLayout and a bottom line view. The inflate overloads inflate
 * the layout and hand the root to bind, which checks every child in a fixed order and fails on the
 * first one missing.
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

public final class ViewTicketProductBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  public final android.widget.TextView tvProductName;
  public final android.widget.TextView tvProductCount;
  public final android.widget.LinearLayout llProductSpec;
  public final android.view.View vBottomLine;

  private ViewTicketProductBinding(android.widget.LinearLayout rootView, android.widget.TextView tvProductName, android.widget.TextView tvProductCount, android.widget.LinearLayout llProductSpec, android.view.View vBottomLine) {
    this.rootView = rootView;
    this.tvProductName = tvProductName;
    this.tvProductCount = tvProductCount;
    this.llProductSpec = llProductSpec;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTicketProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTicketProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false keeps the root's layout params; because the addView
    // below is manual, attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_ticket_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTicketProductBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out here with id set to that child's id; the checks run name, count,
    // spec, line, so only the first absent view is reported.
    missingId: {
      id = R.id.tvProductName;
      android.widget.TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductCount;
      android.widget.TextView tvProductCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCount == null) {
        break missingId;
      }

      id = R.id.llProductSpec;
      android.widget.LinearLayout llProductSpec = ViewBindings.findChildViewById(rootView, id);
      if (llProductSpec == null) {
        break missingId;
      }

      id = R.id.vBottomLine;
      android.view.View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws.
      return new ViewTicketProductBinding((android.widget.LinearLayout) rootView, tvProductName, tvProductCount, llProductSpec, vBottomLine);
    }
    // getResourceName turns the failing id into its package:type/name string for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

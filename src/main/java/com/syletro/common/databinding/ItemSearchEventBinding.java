/*
 * Inflates item_search_event and binds its single required child: bind finds the viewNormalEvent
 * view and wraps it in a ViewNormalEventBinding, which does its own five lookups. A failure at
 * either level ends in a NullPointerException that names the absent ID.
 */
package com.syletro.common.databinding;

import com.syletro.common.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * CardView item whose event content is reached only through the nested viewNormalEvent binding;
 * getRoot returns the card.
 */
public final class ItemSearchEventBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ViewNormalEventBinding viewNormalEvent;

  public ItemSearchEventBinding(@NonNull CardView rootView,
      @NonNull ViewNormalEventBinding viewNormalEvent) {
    this.rootView = rootView;
    this.viewNormalEvent = viewNormalEvent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false flag keeps the returned view as the inflated CardView instead of parent. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_search_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewNormalEvent;
      View viewNormalEventRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewNormalEventRoot == null) {
        break missingId;
      }
      // If viewNormalEvent exists but lacks, say, tvEventName, this call throws and names that
      // inner ID rather than viewNormalEvent.
      ViewNormalEventBinding viewNormalEvent = ViewNormalEventBinding.bind(viewNormalEventRoot);

      // The cast requires the root to be a CardView.
      return new ItemSearchEventBinding((CardView) rootView, viewNormalEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.syletro.common.databinding;

import com.syletro.common.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * CardView item whose event content is reached only through the nested normalEvent binding;
 * getRoot returns the card.
 */
public final class ItemSearchEventBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ViewNormalEventBinding normalEvent;
  // The names the code that uses this binding reads; each is one of the views above.
  public final ViewNormalEventBinding vContent;
  public final ViewNormalEventBinding viewNormalEvent;


  public ItemSearchEventBinding(@NonNull CardView rootView,
      @NonNull ViewNormalEventBinding normalEvent) {
    this.rootView = rootView;
    this.normalEvent = normalEvent;
    this.vContent = normalEvent;
    this.viewNormalEvent = normalEvent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }


  public static ItemSearchEventBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSearchEventBinding bind(View rootView) {
    int id = R.id.vContent;
    View content = ViewBindings.findChildViewById(rootView, id);
    if (content == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new ItemSearchEventBinding((CardView) rootView, ViewNormalEventBinding.bind(content));
  }
}

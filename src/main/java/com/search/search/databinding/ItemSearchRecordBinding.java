/*
 * Holds typed references to the item_search_record layout: a ConstraintLayout root with an image
 * under ID ivDelete and a text under ID tvSearch. Each is stored a second time as ivDelete and
 * tvSearch. bind checks ivDelete first, then tvSearch, and throws NullPointerException naming the
 * first ID absent.
 */
package com.search.search.databinding;

import com.search.search.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemSearchRecordBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView iconImage;

  public final TextView textView;
  // The names the code that uses this binding reads; each is one of the views above.
  public final ImageView ivDelete;
  public final TextView tvSearch;


  public ItemSearchRecordBinding(ConstraintLayout rootView, ImageView iconImage,
      TextView textView) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.textView = textView;
    this.ivDelete = iconImage;
    this.tvSearch = textView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }


  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it.
   */
  public static ItemSearchRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both IDs are missing, only ivDelete is reported, because the block is left at the first
   * null.
   */
  public static ItemSearchRecordBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivDelete;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = R.id.tvSearch;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      return new ItemSearchRecordBinding((ConstraintLayout) rootView, iconImage, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

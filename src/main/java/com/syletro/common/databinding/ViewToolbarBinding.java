/*
 * Binds a toolbar layout from a ViewGroup root: bind requires views with IDs ablTitle, ivMore and
 * toolbar, and the binding keeps the root and the MaterialToolbar. There is no inflate, so callers
 * pass an already inflated ViewGroup.
 */
package com.syletro.common.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syletro.common.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ViewToolbarBinding implements ViewBinding {
  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  public ViewToolbarBinding(@NonNull ViewGroup rootView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarBinding bind(@NonNull ViewGroup rootView) {
    int id;
    missingId: {
      // ablTitle and ivMore are looked up as presence checks. A layout without either one throws
      // naming it, even though only toolbar is stored.
      id = R.id.ablTitle;
      AppBarLayout ablTitle = ViewBindings.findChildViewById(rootView, id);
      if (ablTitle == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is stored as given with no cast, since bind already takes a ViewGroup.
      return new ViewToolbarBinding(rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

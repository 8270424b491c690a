package com.syletro.common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * LinearLayout root with watchCount and likeCount TextViews; nested in ItemOrgNowEventItemBinding
 * as watchAndLike.
 */
public final class ViewWatchAndLikeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView watchCount;

  @NonNull
  public final TextView likeCount;

  public ViewWatchAndLikeBinding(@NonNull LinearLayout rootView, @NonNull TextView watchCount,
      @NonNull TextView likeCount) {
    this.rootView = rootView;
    this.watchCount = watchCount;
    this.likeCount = likeCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

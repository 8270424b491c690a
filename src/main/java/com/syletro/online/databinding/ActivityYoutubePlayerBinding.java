/*
 * Binds the YouTube player screen's layout to typed fields. inflate builds the view tree from
 * activity_youtube_player, and the private constructor looks up each named child under the root
 * once. getRoot hands back the ConstraintLayout root for setContentView or for a parent, and
 * callers then read the public fields instead of searching the tree again.
 */
package com.syletro.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.syletro.online.InterActionView;
import com.syletro.online.R;

/**
 * The YouTube player screen: the player with its click cover and buttons, the hint strip and the
 * info / ask / poll tabs below.
 */
public final class ActivityYoutubePlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final FrameLayout playerContainer;
  @NonNull
  public final YouTubePlayerView playerView;
  @NonNull
  public final View vClick;
  @NonNull
  public final View progressView;
  @NonNull
  public final LinearLayout controlsLayout;
  @NonNull
  public final ImageView btnShare;
  @NonNull
  public final ImageView btnMute;
  @NonNull
  public final ImageView btnFullScreen;
  @NonNull
  public final LinearLayout llHint;
  @NonNull
  public final InterActionView lyInterAction;

  /**
   * The layout's root must be a ConstraintLayout, or the cast throws ClassCastException. Each
   * field holds whatever findViewById returns for its id anywhere under root.
   */
  private ActivityYoutubePlayerBinding(@NonNull View root) {
    this.rootView = (ConstraintLayout) root;
    this.playerContainer = root.findViewById(R.id.playerContainer);
    this.playerView = root.findViewById(R.id.playerView);
    this.vClick = root.findViewById(R.id.vClick);
    this.progressView = root.findViewById(R.id.progressView);
    this.controlsLayout = root.findViewById(R.id.controlsLayout);
    this.btnShare = root.findViewById(R.id.btnShare);
    this.btnMute = root.findViewById(R.id.btnMute);
    this.btnFullScreen = root.findViewById(R.id.btnFullScreen);
    this.llHint = root.findViewById(R.id.llHint);
    this.lyInterAction = root.findViewById(R.id.lyInterAction);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's own layout attributes get no parent to apply to and the root
    // stays detached, the usual form for an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply the root's layout params
    // while the root stays detached. addView then attaches it only on request, and that request
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_youtube_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ActivityYoutubePlayerBinding(root);
  }
}

package com.syletro.online;

import androidx.annotation.NonNull;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

/**
 * Loads the room's video once the player is ready, keeps the player in the view model and passes
 * each state change on to it.
 */
public final class YoutubePlayerListener extends AbstractYouTubePlayerListener {

    public final String videoId;
    public final YoutubeActivityViewModel viewModel;

    public YoutubePlayerListener(String videoId,
                                 YoutubeActivityViewModel viewModel) {
        this.videoId = videoId;
        this.viewModel = viewModel;
    }

    @Override
    public void onReady(@NonNull YouTubePlayer youtubePlayer) {
        String id = videoId;
        if (id == null) {
            return;
        }
        youtubePlayer.loadVideo(id, 0.0F);
        viewModel.setConfig(youtubePlayer);
    }

    @Override
    public void onStateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerState state) {
        viewModel.getHintVisible().setValue(state);
    }
}

package com.syletro.online;

import listeners.PlayerEventListener;

import playertasks.PlayerLoadVideoTask;
import playertasks.PlayerSetupTask;

import youtube.YoutubePlayerHandle;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants$PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants$PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer;

/**
 * Only onReady and onStateChange act. The other player events are received and ignored.
 */
public final class YoutubePlayerListener implements PlayerEventListener {

    public final String videoId;
    public final YoutubeActivityViewModel viewModel;

    public YoutubePlayerListener(String videoId,
                                 YoutubeActivityViewModel viewModel) {
        this.videoId = videoId;
        this.viewModel = viewModel;
    }

    @Override
    public void onReady(YoutubePlayerHandle youtubePlayer) {
        String id = videoId;
        // With no video id nothing is loaded, and the player is never stored on the view model.
        if (id == null) {
            return;
        }
        WebViewYouTubePlayer player = (WebViewYouTubePlayer) youtubePlayer;
        // The load task is posted before the setup task and starts at 0.0F.
        player.d.post(new PlayerLoadVideoTask(player, id, 0.0F, 1));
        // viewModel.config gets the player only once a video id exists.
        viewModel.config = player;
        player.d.post(new PlayerSetupTask(player, 1));
    }

    @Override
    public void onStateChange(YoutubePlayerHandle youTubePlayer, PlayerConstants$PlayerState state) {
        // Every state change is forwarded unfiltered, so hintVisible observers receive a
        // PlayerState rather than a boolean.
        viewModel.hintVisible.setValue(state);
    }

    @Override
    public void onError(PlayerConstants$PlayerError playerError) {
    }

    @Override
    public void onCurrentSecond(float second) {
    }

    @Override
    public void onLoadedFraction(float loadedFraction) {
    }

    @Override
    public void onVideoId(String videoId) {
    }

    @Override
    public void onDuration(float duration) {
    }

}

/*
 * Full-screen ExoPlayer activity that plays the single video URL passed in its intent under
 * ARG_URL and closes itself when playback ends. onCreate wires up the view and the data-source
 * chain (default sources wrapping an IMKit HTTP source, sharing one static bandwidth meter); the
 * player itself is created and released with the lifecycle. On API levels above 23 the player
 * lives from onStart to onStop, otherwise from onResume to onPause. initializePlayer builds a
 * player only while the field is null, and releasePlayer nulls it, so repeated calls never stack
 * players.
 */
package com.garrivex.widget;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.garrivex.sdk.IMKit;
import com.garrivex.widget.utils.IMHttpDataSourceFactory;

import java.net.CookieManager;
import java.net.CookiePolicy;

public class VideoPlayerActivity extends AppCompatActivity implements Player.EventListener, PlayerControlView.VisibilityListener {

    private static final String TAG = "VideoPlayerActivity";
    public static final String ARG_URL = "_url";

    private DataSource.Factory mediaDataSourceFactory;
    private SimpleExoPlayer player;
    private PlayerView exoPlayerView;
    private DefaultTrackSelector trackSelector;
    private String videoUrl;

    /**
     * Created with the ACCEPT_ORIGINAL_SERVER policy in the static block below, once per process
     * and shared by every instance.
     */
    private static final CookieManager DEFAULT_COOKIE_MANAGER;
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();

    static {
        DEFAULT_COOKIE_MANAGER = new CookieManager();
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_video_player);
        this.exoPlayerView = (PlayerView)findViewById(R.id.im_video_player_view);
        this.exoPlayerView.setControllerVisibilityListener(this);
        this.exoPlayerView.requestFocus();
        mediaDataSourceFactory = buildDataSourceFactory(BANDWIDTH_METER);
        // An absent or empty extra makes initializePlayer log and return, leaving the view without
        // a player.
        videoUrl = getIntent().getStringExtra(ARG_URL);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check also covers API levels above 23, in case onStart did not leave a player.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        IMKit.logD(TAG, "onLoadingChanged: "+isLoading);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Reaching the end of the media closes the activity; errors are only logged and leave it
        // open.
        if (playbackState == Player.STATE_ENDED) {
            finish();
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Log.e(TAG, "onPlayerError");
        error.printStackTrace();
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onVisibilityChange(int visibility) {

    }

    /**
     * Returns a {@link DataSource.Factory}.
     */
    public DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        // DefaultDataSourceFactory serves local schemes such as file and content itself and hands
        // network URIs to the HTTP factory below.
        return new DefaultDataSourceFactory(this, bandwidthMeter,
            buildHttpDataSourceFactory(bandwidthMeter));
    }

    /**
     * Returns a {@link HttpDataSource.Factory}.
     */
    public HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new IMHttpDataSourceFactory("IMKit", bandwidthMeter);
    }

    private MediaSource buildMediaSource(Uri uri) {
        // The main-looper handler delivers source events on the UI thread; the listener is null,
        // so none are consumed.
        return new ExtractorMediaSource(uri, mediaDataSourceFactory,
            new DefaultExtractorsFactory(), new Handler(Looper.getMainLooper()), null);
    }

    private void initializePlayer() {

        if (TextUtils.isEmpty(videoUrl)) {
            Log.e(TAG, "empty URL");
            return;
        }

        // Every player release sets the field to null, so a new player and a new media source are
        // built each time playback restarts, and it starts again from the beginning.
        boolean needNewPlayer = player == null;
        if (needNewPlayer) {
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF);
            ExoTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
            trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            player = ExoPlayerFactory.newSimpleInstance(this, renderersFactory, trackSelector);
            player.addListener(this);
            exoPlayerView.setPlayer(player);
            player.setPlayWhenReady(true);
        }

        if (needNewPlayer) {
            MediaSource mediaSource = buildMediaSource(Uri.parse(videoUrl));
            // The two false flags keep the position and state of the freshly created player rather
            // than resetting them.
            player.prepare(mediaSource, false, false);
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
            // Dropping the track selector with the player keeps the two in step, since
            // initializePlayer recreates both together.
            trackSelector = null;
        }
    }
}

/*
 * Plays one audio URL at a time through an ExoPlayer owned by a process-wide singleton, and
 * reports preparation, completion, errors and once-a-second position updates to a weakly held
 * listener. play() tears down any current player and builds a new one with a state listener. It
 * then builds the media source on a background AsyncTask and posts prepare back to the main
 * thread, but only if that player is still the current one. Stopping, natural end, player errors,
 * source failures and shutdown all go through releaseMediaPlayer, which notifies onCompletion,
 * clears the URL, releases the player and cancels the progress timer. init() must supply a Context
 * before play() is called.
 */
package com.garrivex.widget.utils;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.garrivex.sdk.IMKit;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class AudioHelper {

    private static final String TAG = AudioHelper.class.getSimpleName();

    /**
     * Created lazily by getSharedInstance and cleared by shutdown, so the first call after
     * shutdown returns a fresh helper that has no Context until init runs again.
     */
    private static AudioHelper sInstance;

    private Context mContext;
    private SimpleExoPlayer mPlayer;
    /**
     * A weak reference, so the helper does not keep the listener alive; every use re-reads it and
     * skips the call once the listener has been collected.
     */
    private WeakReference<AudioPlayerListener> mAudioPlayerListenerRef;
    /**
     * Holds the URL of the active playback and is cleared to an empty string on every release; the
     * state listener compares against it to ignore events from superseded players.
     */
    private String mCurrentPlayingUrl;
    /**
     * Started at the first buffering state and cancelled on release; a rebuffer replaces it rather
     * than adding a second timer.
     */
    private Timer mPlaybackTimer;

    /**
     * Brings background-task results and timer ticks back to the main thread before they touch the
     * player or the listener.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private AudioHelper() {

    }

    public static AudioHelper getSharedInstance() {

        if (sInstance == null) {
            sInstance = new AudioHelper();
        }
        return sInstance;
    }

    /**
     * Must precede play(), which passes this Context to the player builder and to
     * DefaultDataSourceFactory.
     */
    public void init(Context context) {
        mContext = context;
    }

    /**
     * Any current player is released, which also fires the listener's onCompletion, before the
     * singleton reference is dropped.
     */
    public void shutdown() {
        releaseMediaPlayer(mPlayer);
        sInstance = null;
    }

    /**
     * Never returns null: a missing URL is turned into an empty string, the same value every
     * release leaves behind.
     */
    public String getCurrentPlayingUrl() {
        if (mCurrentPlayingUrl == null) {
            mCurrentPlayingUrl = "";
        }
        return mCurrentPlayingUrl;
    }

    /**
     * A null listener is ignored and the earlier one is kept, so play(url, null) reports to
     * whatever listener was registered before.
     */
    public void setAudioPlayerListener(AudioPlayerListener audioPlayerListener) {
        if (audioPlayerListener != null) {
            IMKit.logD(TAG, "setAudioPlayerListener");
            mAudioPlayerListenerRef = new WeakReference<>(audioPlayerListener);
        }
    }

    /**
     * Returns at once; the player is prepared and started later on the main thread, once the
     * background task has built the media source.
     */
    public void play(final String url, AudioPlayerListener audioPlayerListener) {

        IMKit.logD(TAG, "play " + url);

        // Stopping first fires onCompletion on the previous listener, before the new listener
        // replaces it below.
        if (mPlayer != null) {
            stopPlayback();
        }

        // The background task parses mCurrentPlayingUrl rather than the url parameter, so this
        // must be set before the task starts.
        mCurrentPlayingUrl = url;

        setAudioPlayerListener(audioPlayerListener);

        mPlayer = new SimpleExoPlayer.Builder(mContext).build();
        mPlayer.addListener(new Player.EventListener() {
            @Override
            public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                IMKit.logD(TAG, "onPlayerStateChanged: " + playbackState);
                // A release empties mCurrentPlayingUrl, so late events from a released or
                // superseded player stop here whenever url is non-empty.
                if (!url.contentEquals(mCurrentPlayingUrl)) {
                    Log.e(TAG, "Unmatched the current playing url");
                    return;
                }
                AudioPlayerListener audioPlayerListener = null;
                if (mAudioPlayerListenerRef != null) {
                    audioPlayerListener = mAudioPlayerListenerRef.get();
                }
                if (playbackState == Player.STATE_BUFFERING) {
                    if (mPlaybackTimer != null) {
                        mPlaybackTimer.cancel();
                    }
                    mPlaybackTimer = new Timer();
                    // Starts with no delay and ticks every 1000 ms.
                    mPlaybackTimer.scheduleAtFixedRate(new RefreshPlaybackProgressTask(), 0, 1000);
                } else if (playbackState == Player.STATE_READY) {
                    /*
                     * audio 準備好
                     */
                    if (audioPlayerListener != null) {
                        audioPlayerListener.onPrepared(mPlayer);
                        // Full volume is set only when a listener is present to receive
                        // onPrepared.
                        mPlayer.setVolume(1);
                    }

                } else if (playbackState == Player.STATE_ENDED) {
                    /*
                     * audio 播放完成
                     */
                    if (audioPlayerListener == null) {
                        Log.w(TAG, "null audioPlayerListener");
                    }
                    // The listener gets onCompletion from inside releaseMediaPlayer, not from this
                    // branch.
                    releaseMediaPlayer(mPlayer);
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                Log.e(TAG, "onPlayerError");
                try {
                    if (error != null) {
                        Log.e(TAG, error.getMessage());
                    }
                    AudioPlayerListener audioPlayerListener = null;
                    if (mAudioPlayerListenerRef != null) {
                        audioPlayerListener = mAudioPlayerListenerRef.get();
                    }

                    if (audioPlayerListener != null) {
                        audioPlayerListener.onError(mPlayer, error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Release still runs when the listener's onError throws, because the try block
                // above swallows that exception.
                releaseMediaPlayer(mPlayer);
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }
        });

        // Captured so the posted runnables can tell whether this player is still current; a later
        // play() or any release replaces mPlayer or sets it to null.
        final SimpleExoPlayer player = mPlayer;
        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    Uri uri = Uri.parse(mCurrentPlayingUrl);
                    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                    ExtractorsFactory extractorFactory = new DefaultExtractorsFactory();
                    MediaSource audioSource;
                    DataSource.Factory dataSourceFactory;

                    String scheme = uri.getScheme();
                    // http and https go through IMHttpDataSourceFactory, which adds client-key and
                    // token headers; other schemes, such as file or content URIs, use
                    // DefaultDataSourceFactory. A URI with no scheme throws here and is reported
                    // through the catch below.
                    if (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
                        dataSourceFactory = new IMHttpDataSourceFactory("IMKit", bandwidthMeter);
                    } else {
                        dataSourceFactory = new DefaultDataSourceFactory(mContext, Util.getUserAgent(mContext, "IMKit"), bandwidthMeter);
                    }
                    audioSource = new ExtractorMediaSource(uri,
                            dataSourceFactory, extractorFactory, null, null);

                    final MediaSource preparedSource = audioSource;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Skips prepare when another play() or a release happened while the
                            // source was being built.
                            if (mPlayer != player) {
                                return;
                            }
                            player.prepare(preparedSource);
                            player.setPlayWhenReady(true);
                        }
                    });

                } catch (final Exception e) {
                    Log.e(TAG, "prepare() failed");
                    e.printStackTrace();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mPlayer != player) {
                                return;
                            }
                            AudioPlayerListener listener = null;
                            if (mAudioPlayerListenerRef != null) {
                                listener = mAudioPlayerListenerRef.get();
                            }
                            if (listener != null) {
                                // The failure is wrapped as a source ExoPlaybackException, so
                                // listeners receive one error type from both the player and this
                                // path.
                                listener.onError(player, ExoPlaybackException.createForSource(new IOException(e)));
                            }
                            releaseMediaPlayer(player);
                        }
                    });
                }

                return null;
            }
        };

        // From Honeycomb on, execute() runs AsyncTasks one after another, so the thread-pool
        // executor lets this work run alongside other tasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            asyncTask.execute();
        }
    }

    public void stopPlayback() {

        IMKit.logD(TAG, "stopPlayback");

        releaseMediaPlayer(mPlayer);
    }

    /**
     * player may be null, for example when stopPlayback is called with nothing playing; the
     * listener still gets onCompletion(null), and the URL and timer are still cleared.
     */
    private void releaseMediaPlayer(ExoPlayer player) {

        IMKit.logD(TAG, "releaseMediaPlayer");
        try {
            if (mAudioPlayerListenerRef != null) {
                AudioPlayerListener audioPlayerListener = mAudioPlayerListenerRef.get();
                if (audioPlayerListener != null) {
                    // Fires on every release, including errors and explicit stops, and before the
                    // player is released.
                    audioPlayerListener.onCompletion(player);
                }
            }

            mCurrentPlayingUrl = "";
            if (player != null) {
                // stop() is called only while buffering or ready; idle or ended players go
                // straight to release().
                if (player.getPlaybackState() == Player.STATE_BUFFERING || player.getPlaybackState() == Player.STATE_READY) {
                    player.stop();
                }
                player.release();
            }

            // mPlayer is cleared only when it is the player being released, so a late release of
            // an older player cannot drop a newer one.
            if (mPlayer == player) {
                mPlayer = null;
            }

            if (mPlaybackTimer != null) {
                mPlaybackTimer.cancel();
                mPlaybackTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the Timer's own thread and hands the listener call to the main thread through
     * mHandler.
     */
    private class RefreshPlaybackProgressTask extends TimerTask {

        public RefreshPlaybackProgressTask() {}

        @Override
        public void run() {
            SimpleExoPlayer player = mPlayer;
            if (player == null) {
                return;
            }
            IMKit.logD(TAG, "RefreshPlaybackProgressTask: " + player.getCurrentPosition() + "/" + player.getDuration());
            if (mAudioPlayerListenerRef != null && mAudioPlayerListenerRef.get() != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Everything is checked again on the main thread, because the player may
                        // have been released or may have ended between the tick and this runnable.
                        if (mAudioPlayerListenerRef != null && mAudioPlayerListenerRef.get() != null && mPlayer != null
                                && mPlayer.getPlaybackState() != Player.STATE_ENDED
                        ) {
                            long totalDuration = mPlayer.getDuration();
                            // Duration is unknown until the media has been parsed; reporting 0
                            // instead of C.TIME_UNSET gives callers a non-negative value.
                            if (totalDuration == C.TIME_UNSET) {
                                totalDuration = 0;
                            }
                            ((AudioPlayerListener) mAudioPlayerListenerRef.get()).onPositionUpdate(mPlayer, mPlayer.getCurrentPosition(), totalDuration);
                        }
                    }
                });
            } else {
                Log.w(TAG, "Missing audio player listener");
            }
        }
    }


    /**
     * onPositionUpdate is always posted to the main thread. onCompletion fires from
     * releaseMediaPlayer, on whichever thread called it.
     */
    public interface AudioPlayerListener {
        void onPrepared(ExoPlayer audioPlayer);

        void onCompletion(ExoPlayer audioPlayer);

        void onError(ExoPlayer audioPlayer, ExoPlaybackException e);

        /**
         * position and duration are in milliseconds, and duration is 0 while it is still unknown.
         */
        void onPositionUpdate(ExoPlayer audioPlayer, long position, long duration);
    }
}

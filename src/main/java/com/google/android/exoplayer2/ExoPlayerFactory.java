package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

/**
 * ExoPlayer 2.11's ExoPlayerFactory, which the chat SDK calls and the served ExoPlayer (2.14.2) no longer has:
 * as in 2.11, a SimpleExoPlayer built with the given renderers and track selector.
 */
public final class ExoPlayerFactory {
    private ExoPlayerFactory() {}

    public static SimpleExoPlayer newSimpleInstance(Context context, RenderersFactory renderersFactory, TrackSelector trackSelector) {
        return new SimpleExoPlayer.Builder(context, renderersFactory).setTrackSelector(trackSelector).build();
    }
}

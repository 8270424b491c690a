// Stand-in for the Amazon IVS player (com.amazonaws.ivs:ivs-player), whose playback core is a native
// Android library that does not load under Robolectric. Only the members the app calls. A created
// player keeps its state in memory and reports to its listeners on the main thread the way the
// real one does: load gives BUFFERING then READY (or an error for a source that is no http(s)
// URL), play gives PLAYING, pause READY, release IDLE. It offers a standard rendition ladder.
package com.amazonaws.ivs.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public interface Player {
    enum State { IDLE, READY, BUFFERING, PLAYING, ENDED }

    abstract class Listener {
        public void onAnalyticsEvent(String name, String properties) {}
        public abstract void onCue(Cue cue);
        public abstract void onDurationChanged(long duration);
        public abstract void onStateChanged(State state);
        public abstract void onError(PlayerException exception);
        public abstract void onRebuffering();
        public abstract void onSeekCompleted(long position);
        public abstract void onVideoSizeChanged(int width, int height);
        public abstract void onQualityChanged(Quality quality);
        public void onMetadata(String mediaType, ByteBuffer data) {}
    }

    final class Factory {
        private Factory() {}

        /**
         * Ignores the context and loads no native library; each call returns a new in-memory
         * Local, where the real factory builds the native-backed player.
         */
        public static Player create(Context context) { return new Local(); }
    }

    void addListener(Listener listener);
    void removeListener(Listener listener);
    void load(Uri uri);
    void play();
    void pause();
    void release();
    void seekTo(long position);
    void setSurface(Surface surface);
    long getPosition();
    long getDuration();
    long getBufferedPosition();
    State getState();
    Set<Quality> getQualities();
    Quality getQuality();
    void setQuality(Quality quality);
    boolean isAutoQualityMode();
    void setAutoQualityMode(boolean enabled);

    final class Local implements Player {
        private static final String[][] LADDER = {{"1080p", "1920", "1080", "6000000"}, {"720p", "1280", "720", "3000000"},
                {"480p", "852", "480", "1200000"}, {"360p", "640", "360", "700000"}, {"160p", "284", "160", "230000"}};
        private final Handler main = new Handler(Looper.getMainLooper());
        private final List<Listener> listeners = new ArrayList<>();
        private final Set<Quality> qualities = new LinkedHashSet<>();
        private State state = State.IDLE;
        private Uri source;
        private Quality quality;
        private boolean auto = true;
        private long position;

        Local() {
            for (String[] q : LADDER) {
                qualities.add(new Quality(q[0], Integer.parseInt(q[1]), Integer.parseInt(q[2]), Integer.parseInt(q[3])));
            }
        }

        private interface Event { void to(Listener l); }

        private void emit(Event e) {
            main.post(() -> { for (Listener l : new ArrayList<>(listeners)) e.to(l); });
        }

        private void moveTo(State s) {
            state = s;
            emit(l -> l.onStateChanged(s));
        }

        @Override public void addListener(Listener listener) { listeners.add(listener); }
        @Override public void removeListener(Listener listener) { listeners.remove(listener); }

        @Override
        public void load(Uri uri) {
            source = uri;
            position = 0;
            String scheme = uri == null ? null : uri.getScheme();
            if (!"http".equals(scheme) && !"https".equals(scheme)) {
                moveTo(State.IDLE);
                emit(l -> l.onError(new PlayerException("Source", 1, "Invalid source: " + uri)));
                return;
            }
            moveTo(State.BUFFERING);
            // No stream is fetched, so the rendition is always the first ladder entry, 1080p,
            // rather than one chosen from the stream as the real player does.
            quality = qualities.iterator().next();
            Quality q = quality;
            emit(l -> l.onVideoSizeChanged(q.getWidth(), q.getHeight()));
            emit(l -> l.onQualityChanged(q));
            moveTo(State.READY);
        }

        @Override public void play() { if (source != null && state != State.IDLE) moveTo(State.PLAYING); }
        @Override public void pause() { if (state == State.PLAYING || state == State.BUFFERING) moveTo(State.READY); }

        @Override
        public void release() {
            listeners.clear();
            source = null;
            state = State.IDLE;
        }

        @Override
        public void seekTo(long to) {
            position = Math.max(0, to);
            long p = position;
            emit(l -> l.onSeekCompleted(p));
        }

        /**
         * Ignores the surface, so no video is drawn, unlike the real player, which renders onto
         * it.
         */
        @Override public void setSurface(Surface surface) {}
        /**
         * Unlike the real player, the position does not advance while PLAYING; only load and
         * seekTo change it.
         */
        @Override public long getPosition() { return position; }
        /** A live stream has no duration (-1), as with the real player. */
        @Override public long getDuration() { return -1; }
        @Override public long getBufferedPosition() { return position; }
        @Override public State getState() { return state; }
        @Override public Set<Quality> getQualities() { return source == null ? new LinkedHashSet<>() : new LinkedHashSet<>(qualities); }
        @Override public Quality getQuality() { return quality; }

        @Override
        public void setQuality(Quality q) {
            auto = false;
            quality = q;
            emit(l -> l.onQualityChanged(q));
        }

        @Override public boolean isAutoQualityMode() { return auto; }
        @Override public void setAutoQualityMode(boolean enabled) { auto = enabled; }
    }
}

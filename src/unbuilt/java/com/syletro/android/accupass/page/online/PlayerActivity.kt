/*
 * Plays a video stream with the IVS player in a SurfaceView that has a control overlay. onCreate
 * wires the surface callbacks and a touch handler, creates the player and loads a fixed HLS
 * playlist, connects it to the control view, and registers a listener. The listener starts
 * playback when the player is ready or buffering, seeks on duration changes and resizes the view
 * to the video. The player field is assigned only at the end of onCreate, and the lifecycle
 * methods then pause and release it.
 */
package com.syletro.android.accupass.page.online

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.appcompat.app.AppCompatActivity
import com.syletro.android.accupass.R
import com.amazonaws.ivs.player.Cue
import com.amazonaws.ivs.player.Player
import com.amazonaws.ivs.player.PlayerControlView
import com.amazonaws.ivs.player.PlayerException
import com.amazonaws.ivs.player.Quality
import com.amazonaws.ivs.player.TextMetadataCue
import com.amazonaws.ivs.player.ViewUtil
import java.nio.ByteBuffer

class PlayerActivity : AppCompatActivity() {
    /**
     * Stays null until onCreate finishes setup, so each ?. call on it before then does nothing.
     */
    private var player: Player? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_ivs_player)
        // Detaching the surface on destroy keeps the player from rendering into a surface that no
        // longer exists. surfaceCreated attaches each new surface, so video shows again after the
        // surface is recreated.
        findViewById<SurfaceView>(R.id.playerView).holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                player?.setSurface(null)
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                player?.setSurface(holder.surface)
            }
        })

        // A touch-down shows the controls, and the event is still passed to the view's own
        // handler. Its result is returned, or true if the view is null.
        findViewById<SurfaceView>(R.id.playerView).setOnTouchListener { v, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                findViewById<PlayerControlView>(R.id.playerControlView).showControls(true)
            }
            v?.onTouchEvent(event) ?: true
        }

        // This local shadows the field, so the listener's closures capture a non-null player and
        // need no null checks.
        val player = Player.Factory.create(this).apply {
            // The surface is attached here as well as in surfaceCreated, because that callback's
            // ?. call does nothing while the field is still null.
            setSurface(findViewById<SurfaceView>(R.id.playerView).holder.surface)
            load(Uri.parse("https://playback.example/api/video/v1/channel.m3u8"))
        }

        findViewById<PlayerControlView>(R.id.playerControlView).setPlayer(player)

        player.addListener(object : Player.Listener() {
            override fun onAnalyticsEvent(p0: String, p1: String) {}

            override fun onCue(cue: Cue) {
                if (cue is TextMetadataCue) {
                    Log.i("IVSPlayer", "Received Text Metadata: ${cue.text}")
                }
            }

            // On each new duration, playback seeks to a position equal to that duration. The log
            // reads player.duration rather than the parameter.
            override fun onDurationChanged(duration: Long) {
                Log.i("IVSPlayer", "New duration: ${player.duration}")
                player.seekTo(duration)
            }

            override fun onStateChanged(state: Player.State) {
                Log.i("PlayerLog", "Current state: ${state}")

                when (state) {
                    // Play is requested every time the player enters either state, including each
                    // return to BUFFERING, not only on first load.
                    Player.State.READY, Player.State.BUFFERING -> {
                        player.play()
                    }
                    Player.State.PLAYING -> {
                        Log.i("IVSPlayer", "Available Qualities: ${player.qualities}")
                    }
                    else -> {}
                }
            }

            override fun onRebuffering() {}

            override fun onSeekCompleted(p0: Long) {}

            override fun onVideoSizeChanged(width: Int, height: Int) {
                Log.i("IVSPlayer", "onVideoSizeChanged w:$width h:$height")
                // Sizes the SurfaceView to the reported video width and height through the IVS
                // helper.
                ViewUtil.setLayoutParams(findViewById<SurfaceView>(R.id.playerView), width, height)
            }

            override fun onQualityChanged(p0: Quality) {
                Log.i("IVSPlayer", "Quality changed to ${p0}")
            }

            override fun onError(e: PlayerException) {}

            override fun onMetadata(type: String, data: ByteBuffer) {}
        })
        // Assigned only after the listener is registered. From here the surface callbacks, onStop
        // and onDestroy act on this player.
        this.player = player
    }

    override fun onStop() {
        super.onStop()
        player?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
    }
}

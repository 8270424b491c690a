/*
 * Owns one WebRTC peer connection and the objects it is built from. The public operations queue
 * their WebRTC work on a single-thread executor, so that work runs in call order on one thread.
 * The factory must be created before createPeerConnection, and offers, answers, remote
 * descriptions and candidates are dropped while no connection exists. Two observers turn WebRTC
 * callbacks into PeerConnectionEvents calls, and failures go through reportError. close disposes
 * the connection, sources, capturer and factory in that order, tells the listener, then shuts the
 * executor down so later calls are rejected.
 */
package com.garrivex.apprtc;

import android.content.Context;
import android.util.Log;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSink;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one peer connection of a call (AppRTC's client, with the members IMKitRTCSessionManager calls): builds the
 * factory, the connection with the local audio (and video when a capturer is given), creates offers and answers,
 * applies the remote description and candidates, and reports to the PeerConnectionEvents. All WebRTC calls run on
 * one background thread.
 */
public class PeerConnectionClient {
    private static final String TAG = "PeerConnectionClient";
    private static final int VIDEO_WIDTH = 1280, VIDEO_HEIGHT = 720, VIDEO_FPS = 30;

    /**
     * A single worker thread: queued tasks run one at a time in the order they were submitted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Context appContext;
    private final EglBase rootEglBase;
    private final PeerConnectionParameters parameters;
    private final PeerConnectionEvents events;
    private PeerConnectionFactory factory;
    private PeerConnection peerConnection;
    private AudioSource audioSource;
    private AudioTrack localAudioTrack;
    private VideoCapturer videoCapturer;
    private VideoSource videoSource;
    private SurfaceTextureHelper surfaceTextureHelper;
    /**
     * Starts as an empty list rather than null, so onTrack can loop over it even before
     * createPeerConnection has run.
     */
    private List<VideoSink> remoteSinks = Collections.emptyList();

    /** What the call carries. */
    public static class PeerConnectionParameters {
        public final boolean videoCallEnabled;

        public PeerConnectionParameters(boolean videoCallEnabled) {
            this.videoCallEnabled = videoCallEnabled;
        }
    }

    /** Events of the peer connection, called on the client's thread. */
    public interface PeerConnectionEvents {
        void onLocalDescription(SessionDescription sdp);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onIceConnected();

        void onIceDisconnected();

        void onConnected();

        void onDisconnected();

        void onPeerConnectionClosed();

        void onPeerConnectionStatsReady(StatsReport[] reports);

        void onPeerConnectionError(String description);
    }

    public PeerConnectionClient(Context appContext, EglBase eglBase, PeerConnectionParameters parameters, PeerConnectionEvents events) {
        this.appContext = appContext;
        this.rootEglBase = eglBase;
        this.parameters = parameters;
        this.events = events;
    }

    public void createPeerConnectionFactory(PeerConnectionFactory.Options options) {
        executor.execute(() -> {
            // WebRTC's global initialisation has to happen before a factory is built; it is given
            // the application context.
            PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(appContext).createInitializationOptions());
            // The encoder and decoder share the root EGL context so that frames can be handled as
            // textures; the two encoder flags turn Intel VP8 on and H.264 High Profile off.
            factory = PeerConnectionFactory.builder().setOptions(options)
                    .setVideoEncoderFactory(new DefaultVideoEncoderFactory(rootEglBase.getEglBaseContext(), true, false))
                    .setVideoDecoderFactory(new DefaultVideoDecoderFactory(rootEglBase.getEglBaseContext()))
                    .createPeerConnectionFactory();
        });
    }

    public void createPeerConnection(VideoSink localRender, List<VideoSink> remoteSinks, VideoCapturer videoCapturer, List<PeerConnection.IceServer> iceServers) {
        // Both fields are set on the caller's thread before the task is queued, so onTrack and
        // close find them later.
        this.remoteSinks = remoteSinks;
        this.videoCapturer = videoCapturer;
        executor.execute(() -> {
            try {
                PeerConnection.RTCConfiguration config = new PeerConnection.RTCConfiguration(iceServers);
                // Unified Plan is the semantics under which addTrack with stream ids and onTrack
                // with transceivers are used below.
                config.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
                // If createPeerConnectionFactory did not run first, factory is null here; the
                // resulting exception is caught below and reported as an error.
                peerConnection = factory.createPeerConnection(config, observer);
                audioSource = factory.createAudioSource(new MediaConstraints());
                // The local audio and video tracks use the AppRTC-style ids and share the stream
                // id "ARDAMS".
                localAudioTrack = factory.createAudioTrack("ARDAMSa0", audioSource);
                peerConnection.addTrack(localAudioTrack, Collections.singletonList("ARDAMS"));
                // With no capturer the call stays audio-only; video needs the capturer plus a
                // capture helper thread on the shared EGL context.
                if (videoCapturer != null) {
                    surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", rootEglBase.getEglBaseContext());
                    videoSource = factory.createVideoSource(videoCapturer.isScreencast());
                    videoCapturer.initialize(surfaceTextureHelper, appContext, videoSource.getCapturerObserver());
                    // Capture starts at 1280x720 and 30 fps; changeCaptureFormat can change this
                    // later.
                    videoCapturer.startCapture(VIDEO_WIDTH, VIDEO_HEIGHT, VIDEO_FPS);
                    VideoTrack localVideoTrack = factory.createVideoTrack("ARDAMSv0", videoSource);
                    // The local preview sink is attached before the track is added to the
                    // connection.
                    localVideoTrack.addSink(localRender);
                    peerConnection.addTrack(localVideoTrack, Collections.singletonList("ARDAMS"));
                }
            } catch (Exception e) {
                // Any exception while building becomes onPeerConnectionError; whatever was already
                // created stays in the fields for close to dispose.
                reportError("Failed to create peer connection: " + e.getMessage());
            }
        });
    }

    public void createOffer() {
        executor.execute(() -> {
            // With no connection (never built, build failed, or closed) this does nothing and
            // raises no event.
            if (peerConnection == null) return;
            // The created description comes back to sdpObserver, which sets it as the local
            // description and reports it only after that succeeds.
            peerConnection.createOffer(sdpObserver, constraints());
        });
    }

    public void createAnswer() {
        executor.execute(() -> {
            if (peerConnection == null) return;
            peerConnection.createAnswer(sdpObserver, constraints());
        });
    }

    public void setRemoteDescription(SessionDescription sdp) {
        executor.execute(() -> {
            // The same sdpObserver receives this outcome; a set failure is reported like any other
            // SDP error.
            if (peerConnection != null) peerConnection.setRemoteDescription(sdpObserver, sdp);
        });
    }

    public void addRemoteIceCandidate(IceCandidate candidate) {
        executor.execute(() -> {
            if (peerConnection != null) peerConnection.addIceCandidate(candidate);
        });
    }

    public void setAudioEnabled(boolean enable) {
        executor.execute(() -> {
            // Muting disables the local track; the connection and its negotiation are left
            // untouched.
            if (localAudioTrack != null) localAudioTrack.setEnabled(enable);
        });
    }

    public void switchCamera() {
        executor.execute(() -> {
            // Only a camera capturer can switch cameras; passing a null handler means the switch
            // result is not reported.
            if (videoCapturer instanceof CameraVideoCapturer) ((CameraVideoCapturer) videoCapturer).switchCamera(null);
        });
    }

    public void changeCaptureFormat(int width, int height, int framerate) {
        executor.execute(() -> {
            if (videoCapturer != null) videoCapturer.changeCaptureFormat(width, height, framerate);
        });
    }

    public void close() {
        executor.execute(() -> {
            // Order of release: the connection first, then the audio source, capturer, video
            // source and helper it used, and the factory last, since everything else was made from
            // it.
            if (peerConnection != null) {
                peerConnection.dispose();
                peerConnection = null;
            }
            if (audioSource != null) {
                audioSource.dispose();
                audioSource = null;
            }
            if (videoCapturer != null) {
                try {
                    videoCapturer.stopCapture();
                } catch (InterruptedException e) {
                    // The interrupt flag is restored and disposal continues with the capturer
                    // anyway.
                    Thread.currentThread().interrupt();
                }
                videoCapturer.dispose();
                videoCapturer = null;
            }
            if (videoSource != null) {
                videoSource.dispose();
                videoSource = null;
            }
            if (surfaceTextureHelper != null) {
                surfaceTextureHelper.dispose();
                surfaceTextureHelper = null;
            }
            if (factory != null) {
                factory.dispose();
                factory = null;
            }
            // The listener hears of the close from the worker thread, after everything has been
            // disposed.
            events.onPeerConnectionClosed();
        });
        // shutdown still lets the queued close task run, but any call to this client after this
        // point is rejected by the executor.
        executor.shutdown();
    }

    /**
     * The same constraints are used for offers and answers. Example: an audio call yields
     * OfferToReceiveAudio=true and OfferToReceiveVideo=false.
     */
    private MediaConstraints constraints() {
        MediaConstraints c = new MediaConstraints();
        c.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        c.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", Boolean.toString(parameters.videoCallEnabled)));
        return c;
    }

    /**
     * The common failure path for build errors, ICE and DTLS failures and SDP errors: it logs the
     * description, then forwards it.
     */
    private void reportError(String description) {
        Log.e(TAG, description);
        events.onPeerConnectionError(description);
    }

    private final PeerConnection.Observer observer = new PeerConnection.Observer() {
        @Override
        public void onIceCandidate(IceCandidate candidate) {
            events.onIceCandidate(candidate);
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] candidates) {
            events.onIceCandidatesRemoved(candidates);
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState state) {
            // Only CONNECTED, DISCONNECTED and FAILED are acted on; FAILED becomes an error
            // instead of a disconnect event.
            if (state == PeerConnection.IceConnectionState.CONNECTED) events.onIceConnected();
            else if (state == PeerConnection.IceConnectionState.DISCONNECTED) events.onIceDisconnected();
            else if (state == PeerConnection.IceConnectionState.FAILED) reportError("ICE connection failed.");
        }

        @Override
        public void onConnectionChange(PeerConnection.PeerConnectionState state) {
            // Same rule for the overall connection state, whose failure is reported as a DTLS
            // failure.
            if (state == PeerConnection.PeerConnectionState.CONNECTED) events.onConnected();
            else if (state == PeerConnection.PeerConnectionState.DISCONNECTED) events.onDisconnected();
            else if (state == PeerConnection.PeerConnectionState.FAILED) reportError("DTLS connection failed.");
        }

        @Override
        public void onTrack(RtpTransceiver transceiver) {
            // A remote video track is sent to every sink given to createPeerConnection; other
            // track kinds get no sink here.
            MediaStreamTrack track = transceiver.getReceiver().track();
            if (track instanceof VideoTrack) {
                for (VideoSink sink : remoteSinks) ((VideoTrack) track).addSink(sink);
            }
        }

        @Override
        public void onSignalingChange(PeerConnection.SignalingState state) {}

        @Override
        public void onIceConnectionReceivingChange(boolean receiving) {}

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState state) {}

        @Override
        public void onAddStream(MediaStream stream) {}

        @Override
        public void onRemoveStream(MediaStream stream) {}

        @Override
        public void onDataChannel(DataChannel dc) {}

        @Override
        public void onRenegotiationNeeded() {}
    };

    private final SdpObserver sdpObserver = new SdpObserver() {
        // Holds a created description until its local set succeeds, which is how onSetSuccess
        // tells a local set apart from a remote one.
        private SessionDescription localSdp;

        @Override
        public void onCreateSuccess(SessionDescription sdp) {
            // Stored straight away on the callback's thread; the set itself is queued on the
            // worker.
            localSdp = sdp;
            executor.execute(() -> {
                // this is the same observer, so the set's result comes back to onSetSuccess or
                // onSetFailure.
                if (peerConnection != null) peerConnection.setLocalDescription(this, sdp);
            });
        }

        @Override
        public void onSetSuccess() {
            // Told once the local description (offer or answer) is set; a set remote description tells nothing.
            executor.execute(() -> {
                // Example: after createOffer, localSdp holds the offer and the connection now has
                // a local description, so the offer is reported; a later remote set finds localSdp
                // null and returns.
                if (peerConnection == null || localSdp == null || peerConnection.getLocalDescription() == null) return;
                SessionDescription sdp = localSdp;
                // Cleared before reporting, so a repeated success callback cannot report the same
                // description twice.
                localSdp = null;
                events.onLocalDescription(sdp);
            });
        }

        @Override
        public void onCreateFailure(String error) {
            reportError("createSDP error: " + error);
        }

        @Override
        public void onSetFailure(String error) {
            reportError("setSDP error: " + error);
        }
    };
}

/*
 * Drives one WebRTC call session. Each `create` makes a new manager the current one, subscribes it
 * to IMKit RTC signaling events and lets it own the peer connection client, audio manager, proxy
 * video sinks and heartbeat timer. Startup runs as a chain: `start`, then `getSession`, then
 * `startCall` (which starts audio), then `getIceServers`, then `connect`, which builds the peer
 * connection and then reports the session connected to the server. Local SDP and ICE candidates
 * from `PeerConnectionClient` go to the peer through IMKit, and offers, answers and candidates
 * received from IMKit are applied to the peer connection. Session changes, remote disconnects,
 * session end and errors reach one weakly held listener via the main thread, and `release` tears
 * everything down and clears the current instance.
 */
package com.garrivex.apprtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.garrivex.sdk.ApiResponse;
import com.garrivex.sdk.IMKit;
import com.garrivex.sdk.IMRTCEventListener;
import com.garrivex.sdk.IMRestCallback;
import com.garrivex.sdk.model.RTCIceCandidate;
import com.garrivex.sdk.model.RTCSession;
import com.garrivex.sdk.model.RTCSessionDescription;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

import retrofit2.Call;

/**
 * Holds the per-call state; only the instance most recently returned by `create` is reachable
 * through `current`, until `release` sets that reference to null.
 */
public class IMKitRTCSessionManager {
    private static final String TAG = "IMKitRTCSessionManager";

    /**
     * Replaced by every `create` and set to null by `release`; `onEndSession` checks it so that
     * `release` runs only while some instance is registered.
     */
    private static IMKitRTCSessionManager sInstance;

    /**
     * EGL context made with the manager and handed to the `PeerConnectionClient` built in `start`.
     */
    final EglBase eglBase = EglBase.create();
    /**
     * Stable sinks given to the peer connection; the UI swaps real renderers in behind them
     * through `setTarget`, and `release` points them at null so that later frames are dropped.
     */
    final ProxyVideoSink remoteProxyRenderer = new ProxyVideoSink();
    final ProxyVideoSink localProxyVideoSink = new ProxyVideoSink();
    /**
     * Holds `remoteProxyRenderer`, added in the constructor; this list is what `connect` passes as
     * the remote sinks.
     */
    final private List<VideoSink> remoteSinks = new ArrayList<>();

    public final String sessionId;
    final Context appContext;

    /**
     * Bound to the main looper; listener callbacks, error handling and toasts from signaling
     * events are posted through it.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    final PeerConnectionClient.PeerConnectionParameters peerConnectionParameters;

    private String peerId;
    private String roomId;
    private String roomName;
    private String roomImage;
    private RTCSession rtcSession;
    /**
     * Guards `reportError` so that only the first error tears the session down; `setError(false)`
     * allows another one.
     */
    private boolean isError;
    /**
     * Set only by `onConnected`; `start` returns early once this is true and a session is loaded.
     */
    private boolean connected;
    /**
     * Volatile because heartbeat and network callbacks read it off the main thread; once true,
     * `startSessionHeartbeat` schedules nothing new.
     */
    private volatile boolean released;

    private AppRTCAudioManager audioManager;
    private PeerConnectionClient peerConnectionClient;
    private Timer heartbeatTimer;
    /**
     * Weak, so the manager does not keep the listener alive; `getListener` returns null once the
     * listener has been collected or cleared.
     */
    private WeakReference<IMKitRTCSessionManagerListener> listener;

    /**
     * Registers the signaling listener immediately, so IMKit events can reach this manager before
     * `start` has run.
     */
    private IMKitRTCSessionManager(Context context, String sessionId, PeerConnectionClient.PeerConnectionParameters peerConnectionParameters) {
        this.appContext = context;
        this.sessionId = sessionId;
        this.peerConnectionParameters = peerConnectionParameters;
        remoteSinks.add(remoteProxyRenderer);
        IMKit.instance().rtc.setRTCEventListener(rtcEventListener);
    }

    /**
     * Makes the new manager the one returned by `current`, replacing any earlier reference.
     */
    static IMKitRTCSessionManager create(Context context, String sessionId, PeerConnectionClient.PeerConnectionParameters peerConnectionParameters) {
        sInstance = new IMKitRTCSessionManager(context, sessionId, peerConnectionParameters);
        return sInstance;
    }

    static public IMKitRTCSessionManager current() {
        return sInstance;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }

    public String getPeerId() {
        return peerId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomImage(String roomImage) {
        this.roomImage = roomImage;
    }

    public String getRoomImage() {
        return roomImage;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean isError) {
        this.isError = isError;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * The old reference is cleared before it is replaced. Passing null clears the old reference
     * but leaves the cleared wrapper in the field, so `getListener` then returns null.
     */
    public void setListener(IMKitRTCSessionManagerListener listener) {
        if (this.listener != null) {
            this.listener.clear();
        }
        if (listener != null) {
            this.listener = new WeakReference<>(listener);
        }
    }

    /**
     * Clears the listener only if the caller is the current one, so a caller cannot detach a
     * listener that someone else registered.
     */
    public void removeListener(IMKitRTCSessionManagerListener listener) {
        if (getListener() == listener) {
            setListener(null);
        }
    }

    public IMKitRTCSessionManagerListener getListener() {
        return listener != null ? listener.get() : null;
    }

    /**
     * Accepts null. The posted lambda reads the `rtcSession` field when it runs, so the listener
     * gets the latest stored session, which may be newer than the argument.
     */
    private void setRTCSession(RTCSession session) {
        if (rtcSession != null && session != null) {
            if (rtcSession.getStatus().equalsIgnoreCase("calling")) {
                if (session.getStatus().equalsIgnoreCase("in-communication")) {
                }
            }
        }
        this.rtcSession = session;
        if(session != null) {
            Log.d(TAG, "setRTCSession session.status=" + session.getStatus() + " session.duration=" + session.getDurationMS());
        }
        // Restarting here lets the interval follow the new status: 1000 ms for "in-communication",
        // 5000 ms otherwise, including when the session is null.
        startSessionHeartbeat();

        mainHandler.post(() -> {
            try {
                IMKitRTCSessionManagerListener listener = getListener();
                if (listener != null) {
                    listener.onRtcSessionChanged(rtcSession);
                }
            } catch (Exception e) {
                Log.e(TAG, "invoke onRtcSessionChanged", e);
            }
        });
    }

    /**
     * Disable video and free other resources.
     */
    void release() {
        // Set first so that heartbeat or connect callbacks racing with teardown stop scheduling
        // new timers.
        released = true;
        // Cleared before teardown so no listener callback fires during release;
        // `disconnectWithErrorMessage` reads the listener before calling this for that reason.
        setListener(null);

        // Detaching the targets makes frames still in flight while the connection closes get
        // dropped by the proxies.
        remoteProxyRenderer.setTarget(null);
        localProxyVideoSink.setTarget(null);
        if (peerConnectionClient != null) {
            peerConnectionClient.close();
            peerConnectionClient = null;
        }
        // Resets the default device to the earpiece; this has to run before `audioManager` is
        // stopped and nulled, or it does nothing.
        setSpeakerEnabled(false);
        if (audioManager != null) {
            audioManager.stop();
            audioManager = null;
        }

        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }

        // Tells the server to disconnect and then end the session; both results are ignored.
        IMKit.instance().rtc.disconnectSession(sessionId, new IMRestCallback<RTCSession>() {
            @Override
            public void onResult(RTCSession result) {
            }
        });

        IMKit.instance().rtc.endSession(sessionId, new IMRestCallback<RTCSession>() {
            @Override
            public void onResult(RTCSession result) {
            }
        });

        IMKit.instance().rtc.removeRTCEventListener(rtcEventListener);

        // Cleared without checking that the static reference still points at this instance.
        sInstance = null;
    }

    /**
     * Prepare the peer connection factory and load the session.
     */
    void start() {
        // Returns early only when a session is loaded and the peer connection has connected; any
        // other call builds a new `PeerConnectionClient` and factory.
        if (rtcSession != null && connected) {
            return;
        }

        peerConnectionClient = new PeerConnectionClient(appContext, eglBase, peerConnectionParameters, peerConnectionEvents);
        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        // The factory has to exist before `connect` calls `createPeerConnection` later in the
        // chain.
        peerConnectionClient.createPeerConnectionFactory(options);

        // On success, stores the session (which also starts the heartbeat) and continues the
        // startup chain; on failure, `reportError` releases the manager.
        IMKit.instance().rtc.getSession(sessionId, new IMRestCallback<RTCSession>() {
            @Override
            public void onResult(RTCSession result) {
                setRTCSession(result);
                startCall();
            }

            @Override
            public void onFailure(Call<ApiResponse<RTCSession>> call, Throwable t) {
                reportError("Error Load Session: " + t.getMessage());
            }
        });
    }

    void switchCamera() {
        if (peerConnectionClient != null) {
            peerConnectionClient.switchCamera();
        }
    }

    void changeCaptureFormat(int width, int height, int framerate) {
        if (peerConnectionClient != null) {
            peerConnectionClient.changeCaptureFormat(width, height, framerate);
        }
    }

    void setAudioEnabled(boolean enabled) {
        if (peerConnectionClient != null) {
            peerConnectionClient.setAudioEnabled(enabled);
        }
    }

    /**
     * true selects SPEAKER_PHONE and false selects EARPIECE; before `startCall` creates the audio
     * manager, this does nothing.
     */
    void setSpeakerEnabled(boolean enabled) {
        if (audioManager != null) {
            audioManager.setDefaultAudioDevice(enabled ? AppRTCAudioManager.AudioDevice.SPEAKER_PHONE : AppRTCAudioManager.AudioDevice.EARPIECE);
        }
    }

    /**
     * Returns false while there is no audio manager, as well as when any device other than the
     * speaker is selected.
     */
    boolean isSpeakerEnabled() {
        return (audioManager != null && audioManager.getSelectedAudioDevice() == AppRTCAudioManager.AudioDevice.SPEAKER_PHONE);
    }

    /**
     * Audio routing is started before the ICE servers are fetched, so it is active by the time the
     * peer connection exists.
     */
    private void startCall() {
        audioManager = AppRTCAudioManager.create(appContext);
        IMKit.logD(TAG, "Starting the audio manager...");
        audioManager.start(new AppRTCAudioManager.AudioManagerEvents() {
            @Override
            public void onAudioDeviceChanged(AppRTCAudioManager.AudioDevice selectedAudioDevice, Set<AppRTCAudioManager.AudioDevice> availableAudioDevices) {
                IMKit.logD(TAG, "onAudioManagerDevicesChanged: " + availableAudioDevices + ", selected: " + selectedAudioDevice);
            }
        });
        getIceServers();
    }

    private void getIceServers() {
        IMKit.logD(TAG, "getIceServers");

        // The reply may hold "stunservers" and "turnservers" arrays; STUN entries are added first,
        // then TURN. If neither key is present, `connect` gets an empty list. Any parse error goes
        // to `reportError`, which releases the session.
        IMKit.instance().rtc.getIceServers(new IMRestCallback<JSONObject>() {
            @Override
            public void onResult(JSONObject value) {
                try {

                    List<PeerConnection.IceServer> iceServers = new ArrayList<>();
                    if (value.has("stunservers")) {
                        iceServers.addAll(parseIceServers(value.getJSONArray("stunservers")));
                    }
                    if (value.has("turnservers")) {
                        iceServers.addAll(parseIceServers(value.getJSONArray("turnservers")));
                    }
                    connect(iceServers);
                } catch (Exception e) {
                    Log.e(TAG, "error parse ice servers", e);
                    logAndToast(e.getMessage());
                    reportError("Error Load Ice Servers: " + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<JSONObject>> call, Throwable t) {
                Log.e(TAG, "getIceServers", t);
                logAndToast(t.getMessage());
                reportError("Error Load Ice Servers: " + t.getMessage());
            }
        });
    }

    /**
     * Each element has to be an object; one bad entry throws `JSONException` and aborts the whole
     * list.
     */
    private List<PeerConnection.IceServer> parseIceServers(JSONArray iceServersJson) throws JSONException {
        List<PeerConnection.IceServer> iceServers = new ArrayList<>();
        for (int i = 0; i < iceServersJson.length(); i++) {
            JSONObject iceServerJson = iceServersJson.getJSONObject(i);
            iceServers.add(parseIceServer(iceServerJson));
        }
        return iceServers;
    }

    /**
     * "urls" is required, because `getString` throws if it is missing; "credential" becomes the
     * password and "username" the user name, and each is set only when present.
     */
    private PeerConnection.IceServer parseIceServer(JSONObject iceServerJson) throws JSONException {
        IMKit.logD(TAG, "parseIceServer " + iceServerJson);
        PeerConnection.IceServer.Builder builder = PeerConnection.IceServer.builder(iceServerJson.getString("urls"));
        if (iceServerJson.has("credential")) {
            builder.setPassword(iceServerJson.getString("credential"));
        }
        if (iceServerJson.has("username")) {
            builder.setUsername(iceServerJson.getString("username"));
        }
        return builder.createIceServer();
    }


    /**
     * A capturer is requested only when video calling is enabled and a listener is present;
     * otherwise null is passed as the capturer.
     */
    private void connect(List<PeerConnection.IceServer> iceServers) {
        IMKitRTCSessionManagerListener l = getListener();
        VideoCapturer videoCapturer = (peerConnectionParameters.videoCallEnabled && l != null) ? l.onVideoCapturer() : null;
        peerConnectionClient.createPeerConnection(localProxyVideoSink, remoteSinks, videoCapturer, iceServers);


        // Runs after the peer connection is created. Its result goes through `setRTCSession`,
        // which already restarts the heartbeat, so the following call replaces that timer once
        // more.
        IMKit.instance().rtc.connectSession(sessionId, new IMRestCallback<RTCSession>() {
            @Override
            public void onResult(RTCSession result) {
                setRTCSession(result);
                startSessionHeartbeat();
            }
        });
    }

    private void logAndToast(String msg) {
        IMKit.logD(TAG, msg);
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The `isError` check runs on the main thread, so only the first of several queued errors
     * calls `disconnectWithErrorMessage`; the later ones are dropped.
     */
    private void reportError(final String message) {
        mainHandler.post(() -> {
            if (!isError) {
                isError = true;
                disconnectWithErrorMessage(message);
            }
        });
    }

    /**
     * Keeps at most one timer by cancelling the previous one; each call creates a new timer
     * thread. The first tick comes one interval after scheduling.
     */
    private void startSessionHeartbeat() {
        Log.d(TAG, "startSessionHeartbeat");
        if (released) {
            return;
        }
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
        }

        heartbeatTimer = new Timer("RTC Session Heartbeat");
        long interval = (rtcSession != null && rtcSession.getStatus().equalsIgnoreCase("in-communication")) ? 1000 : 5000;
        Log.d(TAG, "heartbeatTimer interval=" + interval);
        heartbeatTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A successful reply goes through `setRTCSession`, which reschedules the timer.
                // With status "calling", the next request therefore comes about 5000 ms after each
                // reply, not on a fixed grid.
                IMKit.instance().rtc.updateSessionHeartbeat(sessionId, new IMRestCallback<RTCSession>() {
                    @Override
                    public void onResult(RTCSession session) {
                        setRTCSession(session);

                    }

                    @Override
                    public void onFailure(Call<ApiResponse<RTCSession>> call, Throwable t) {
                        cancel();
                    }
                });
            }
        }, interval, interval);
    }

    // Release resources and notify the listener of the error.
    private void disconnectWithErrorMessage(final String errorMessage) {
        // Read before `release`, because `release` clears the listener.
        IMKitRTCSessionManagerListener l = getListener();
        release();

        if (l != null) {
            l.onDisconnectWithErrorMessage(errorMessage);
        }
    }

    /**
     * Receives callbacks from `PeerConnectionClient` and forwards local signaling data to the peer
     * through IMKit.
     */
    private PeerConnectionClient.PeerConnectionEvents peerConnectionEvents = new PeerConnectionClient.PeerConnectionEvents() {
        @Override
        public void onLocalDescription(final SessionDescription sdp) {
            IMKit.logD(TAG, "onLocalDescription " + sdp.type + " " + sdp.description);
            RTCSessionDescription rtcSessionDescription = new RTCSessionDescription();
            // The canonical form ("offer" or "answer") is what the receiving side turns back into
            // a type with `fromCanonicalForm`.
            rtcSessionDescription.setType(sdp.type.canonicalForm());
            rtcSessionDescription.setSdp(sdp.description);
            rtcSessionDescription.setTo(peerId);

            if (sdp.type == SessionDescription.Type.OFFER) {
                IMKit.instance().rtc.offer(rtcSessionDescription, new IMRestCallback<JSONObject>() {
                    @Override
                    public void onResult(JSONObject result) {
                        if (IMKit.isDebugEnabled()) {
                            Toast.makeText(appContext, "Offered", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else if (sdp.type == SessionDescription.Type.ANSWER) {
                IMKit.instance().rtc.answer(rtcSessionDescription, new IMRestCallback<JSONObject>() {
                    @Override
                    public void onResult(JSONObject result) {
                        if (IMKit.isDebugEnabled()) {
                            Toast.makeText(appContext, "Answered", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            startSessionHeartbeat();
        }

        @Override
        public void onIceCandidate(final org.webrtc.IceCandidate candidate) {
            IMKit.logD(TAG, "onIceCandidate " + candidate);

            RTCIceCandidate iceCandidate = new RTCIceCandidate();
            iceCandidate.setTo(peerId);
            iceCandidate.setCandidate(candidate.sdp);
            iceCandidate.setSdpMid(candidate.sdpMid);
            iceCandidate.setSdpMLineIndex(candidate.sdpMLineIndex);
            IMKit.instance().rtc.sendIceCandidate(iceCandidate, new IMRestCallback<JSONObject>() {
                @Override
                public void onResult(JSONObject result) {

                }
            });
        }

        @Override
        public void onIceCandidatesRemoved(final IceCandidate[] candidates) {
        }

        @Override
        public void onIceConnected() {
            IMKit.logD(TAG, "onIceConnected");
        }

        @Override
        public void onIceDisconnected() {
            IMKit.logD(TAG, "onIceDisconnected");
        }

        @Override
        public void onConnected() {
            IMKit.logD(TAG, "onConnected");
            // Read by `start` to skip a second startup.
            connected = true;
        }

        @Override
        public void onDisconnected() {
            IMKit.logD(TAG, "onDisconnected");
            // Only cancels the timer; the field keeps the cancelled timer, and a later
            // `startSessionHeartbeat` replaces it.
            if (heartbeatTimer != null) {
                heartbeatTimer.cancel();
            }
        }

        @Override
        public void onPeerConnectionClosed() {
            IMKit.logD(TAG, "onPeerConnectionClosed");
        }

        @Override
        public void onPeerConnectionStatsReady(final StatsReport[] reports) {
            IMKit.logD(TAG, "onPeerConnectionStatsReady");
        }

        @Override
        public void onPeerConnectionError(final String description) {
            Log.e(TAG, "onPeerConnectionError " + description);
        }
    };

    /**
     * Receives signaling from IMKit and applies it to `peerConnectionClient`; it is registered in
     * the constructor and removed in `release`.
     */
    private IMRTCEventListener rtcEventListener = new IMRTCEventListener() {
        @Override
        public void onOfferReceived(RTCSessionDescription description) {
            IMKit.logD(TAG, "onOfferReceived " + description.getSdp());
            try {
                SessionDescription sdp = new SessionDescription(SessionDescription.Type.fromCanonicalForm(description.getType()), description.getSdp());
                peerConnectionClient.setRemoteDescription(sdp);
                peerConnectionClient.createAnswer();
            } catch (Exception e) {
                Log.e(TAG, "onOfferReceived", e);
            }
        }

        @Override
        public void onAnswerReceived(RTCSessionDescription description) {
            IMKit.logD(TAG, "onAnswerReceived " + description.getSdp());
            SessionDescription sdp = new SessionDescription(SessionDescription.Type.fromCanonicalForm(description.getType()), description.getSdp());
            peerConnectionClient.setRemoteDescription(sdp);
            mainHandler.post(() -> {
                try {
                    Toast.makeText(appContext, "onAnswerReceived, remote session description ready", Toast.LENGTH_SHORT).show();
                    rtcSession.setStatus("in-communication");
                    startSessionHeartbeat();
                } catch (Exception e) {
                    Log.e(TAG, "onAnswerReceived", e);
                }
            });
        }

        @Override
        public void onCandidateReceived(RTCIceCandidate candidate) {
            IMKit.logD(TAG, "onCandidateReceived " + candidate.getCandidate());
            // Argument order is sdpMid, mline index, then candidate line, matching what
            // `onIceCandidate` sends.
            IceCandidate iceCandidate = new IceCandidate(candidate.getSdpMid(), candidate.getSdpMLineIndex(), candidate.getCandidate());
            peerConnectionClient.addRemoteIceCandidate(iceCandidate);
        }

        @Override
        public void onPeerReady(String readyPeerId) {
            IMKit.logD(TAG, "onPeerReady " + readyPeerId);
            try {
                if (!TextUtils.isEmpty(readyPeerId) && !readyPeerId.contentEquals(IMKit.instance().currentClient().getId())) {
                    peerConnectionClient.createOffer();
                }
            } catch (Exception e) {
                Log.e(TAG, "onPeerReady", e);
            }
        }

        @Override
        public void onPeerDisconnected(String peerId) {
            mainHandler.post(() -> {
                try {
                    if (IMKit.isDebugEnabled()) {
                        Toast.makeText(appContext, "onPeerDisconnected " + peerId, Toast.LENGTH_SHORT).show();
                    }
                    if (listener != null && listener.get() != null) {
                        listener.get().onRemoteDisconnected();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onPeerDisconnected " + peerId, e);
                }
            });
        }

        @Override
        public void onEndSession(String sessionId) {
            if (IMKit.isDebugEnabled()) {
                mainHandler.post(() -> {
                    Toast.makeText(appContext, "onEndSession", Toast.LENGTH_SHORT).show();
                });
            }

            mainHandler.post(() -> {
                IMKitRTCSessionManagerListener listener = getListener();
                if (listener != null) {
                    listener.onRtcSessionEnd(rtcSession);
                }
                if (sInstance != null) {
                    release();
                }
            });
        }
    };

    /**
     * Both methods are synchronized, so `setTarget` from the UI cannot interleave with `onFrame`
     * from the video thread; while the target is null, frames are dropped.
     */
    public static class ProxyVideoSink implements VideoSink {
        private VideoSink target;

        @Override
        synchronized public void onFrame(VideoFrame frame) {
            if (target == null) {
                Logging.d(TAG, "Dropping frame in proxy because target is null.");
                return;
            }

            target.onFrame(frame);
        }

        synchronized public void setTarget(VideoSink target) {
            this.target = target;
        }
    }

    /**
     * `onRtcSessionEnd`, `onRtcSessionChanged`, `onRemoteDisconnected` and
     * `onDisconnectWithErrorMessage` are invoked through the main handler, while `connect` calls
     * `onVideoCapturer` directly and accepts a null return.
     */
    public interface IMKitRTCSessionManagerListener {
        void onRtcSessionEnd(RTCSession session);

        void onRtcSessionChanged(RTCSession session);

        void onRemoteDisconnected();

        void onDisconnectWithErrorMessage(final String errorMessage);

        @Nullable
        VideoCapturer onVideoCapturer();
    }
}

/*
 * Hosts one call session on screen. onCreate reuses the current IMKitRTCSessionManager when its
 * session id matches the intent's, otherwise it creates one for that id, with video when the
 * intent asks for it. It then passes the manager the peer and room details, registers itself as
 * listener and starts it. A session end, a remote disconnect or an error message finishes the
 * screen; Back releases the session before leaving, while onDestroy only detaches the listener.
 */
package com.garrivex.apprtc;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.garrivex.sdk.model.RTCSession;

import org.webrtc.Camera2Enumerator;
import org.webrtc.VideoCapturer;

/**
 * The call screen ChatFragment starts (with the members it names): it joins the session of the intent's
 * "com.garrivex.apprtc.*" extras through IMKitRTCSessionManager and finishes when the call ends; leaving it
 * hangs up.
 */
public class IMCallActivity extends Activity implements IMKitRTCSessionManager.IMKitRTCSessionManagerListener {
    public static final String[] MANDATORY_PERMISSIONS = {
            Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO, Manifest.permission.INTERNET};

    private IMKitRTCSessionManager sessionManager;
    private boolean videoCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String sessionId = intent.getStringExtra("com.garrivex.apprtc.SESSION_ID");
        videoCall = intent.getBooleanExtra("com.garrivex.apprtc.VIDEO_CALL", false);
        sessionManager = IMKitRTCSessionManager.current();
        // String.equals(null) is false, so an intent with no session id also gets a newly created
        // manager.
        if (sessionManager == null || !sessionManager.sessionId.equals(sessionId)) {
            sessionManager = IMKitRTCSessionManager.create(getApplicationContext(), sessionId,
                    new PeerConnectionClient.PeerConnectionParameters(videoCall));
        }
        // These setters run for a reused manager too, so the latest intent's peer and room details
        // replace earlier ones; an absent extra is passed as null.
        sessionManager.setPeerId(intent.getStringExtra("com.garrivex.apprtc.PEER_ID"));
        sessionManager.setRoomId(intent.getStringExtra("com.garrivex.apprtc.ROOM_ID"));
        sessionManager.setRoomName(intent.getStringExtra("com.garrivex.apprtc.ROOM_NAME"));
        sessionManager.setRoomImage(intent.getStringExtra("com.garrivex.apprtc.ROOM_IMAGE"));
        sessionManager.setListener(this);
        sessionManager.start();
    }

    @Override
    public void onBackPressed() {
        // Release comes before the default Back handling, which finishes the activity.
        sessionManager.release();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Only the listener is detached here; the session itself is released only on Back.
        sessionManager.removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onRtcSessionEnd(RTCSession session) {
        finish();
    }

    @Override
    public void onRtcSessionChanged(RTCSession session) {
    }

    @Override
    public void onRemoteDisconnected() {
        finish();
    }

    @Override
    public void onDisconnectWithErrorMessage(String errorMessage) {
        // The toast uses this activity as its context and is shown just before the screen
        // finishes.
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
        finish();
    }

    /** The front camera when there is one, else the first. */
    @Override
    public VideoCapturer onVideoCapturer() {
        // Uses the Camera2 API to enumerate the device's cameras by name.
        Camera2Enumerator enumerator = new Camera2Enumerator(this);
        String[] names = enumerator.getDeviceNames();
        for (String name : names) {
            if (enumerator.isFrontFacing(name)) return enumerator.createCapturer(name, null);
        }
        // Example: with cameras "0" (back) and "1" (front), the loop returns a capturer for "1";
        // with only "0", the first name is used; with none, null is returned.
        return names.length > 0 ? enumerator.createCapturer(names[0], null) : null;
    }
}

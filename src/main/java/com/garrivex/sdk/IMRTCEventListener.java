package com.garrivex.sdk;

import com.garrivex.sdk.model.RTCIceCandidate;
import com.garrivex.sdk.model.RTCSessionDescription;

/**
 * Call signalling pushed by the chat server: the peer's SDP and ICE candidates, its readiness
 * and departure, and the end of the session.
 */
public interface IMRTCEventListener {
    void onOfferReceived(RTCSessionDescription description);

    void onAnswerReceived(RTCSessionDescription description);

    void onCandidateReceived(RTCIceCandidate candidate);

    void onPeerReady(String peerId);

    void onPeerDisconnected(String peerId);

    void onEndSession(String sessionId);
}

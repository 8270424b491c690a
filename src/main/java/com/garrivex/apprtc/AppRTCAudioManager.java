/*
 * Puts the device into voice-call audio for the length of a call and restores it afterwards. start
 * saves the current mode and speaker-phone flag, takes transient focus on the voice-call stream
 * and enters communication mode. stop puts the saved values back, gives up focus and forgets the
 * listener. While running, updateAudioDeviceState chooses the route: a plugged-in wired headset
 * wins, otherwise the default device is used, and the listener is told only when the choice
 * changes. A repeated start or stop in the same state does nothing.
 */
package com.garrivex.apprtc;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Audio routing of a call (AppRTC's audio manager, with the members IMKitRTCSessionManager calls): while started
 * the phone is in communication mode with audio focus; the sound goes to a wired headset when one is plugged in,
 * else to the default device (speaker phone or earpiece).
 */
public class AppRTCAudioManager {
    public enum AudioDevice { SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, NONE }

    public interface AudioManagerEvents {
        void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);
    }

    private final Context context;
    private final AudioManager audioManager;
    private AudioManagerEvents events;
    private AudioDevice defaultAudioDevice = AudioDevice.SPEAKER_PHONE;
    /**
     * Set back to NONE by stop, so the first update after the next start differs from it and
     * notifies the new listener, unless the default device is itself NONE.
     */
    private AudioDevice selectedAudioDevice = AudioDevice.NONE;
    private int savedAudioMode;
    private boolean savedIsSpeakerPhoneOn;
    private boolean running;

    static AppRTCAudioManager create(Context context) {
        return new AppRTCAudioManager(context);
    }

    private AppRTCAudioManager(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void start(AudioManagerEvents audioManagerEvents) {
        if (running) return;
        running = true;
        events = audioManagerEvents;
        savedAudioMode = audioManager.getMode();
        savedIsSpeakerPhoneOn = audioManager.isSpeakerphoneOn();
        // Transient gain with no focus listener: other audio is asked to give way for the call,
        // and later focus changes are not observed.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        updateAudioDeviceState();
    }

    public void stop() {
        if (!running) return;
        running = false;
        // Undone in reverse order of start: speaker flag and mode first, then focus is released.
        audioManager.setSpeakerphoneOn(savedIsSpeakerPhoneOn);
        audioManager.setMode(savedAudioMode);
        audioManager.abandonAudioFocus(null);
        selectedAudioDevice = AudioDevice.NONE;
        events = null;
    }

    public void setDefaultAudioDevice(AudioDevice device) {
        // Without an earpiece the speaker phone is the default.
        defaultAudioDevice = device == AudioDevice.EARPIECE && !hasEarpiece() ? AudioDevice.SPEAKER_PHONE : device;
        // Applied at once only while running; otherwise the new default is used by the update that
        // the next start runs.
        if (running) updateAudioDeviceState();
    }

    public AudioDevice getSelectedAudioDevice() {
        return selectedAudioDevice;
    }

    private boolean hasEarpiece() {
        // Telephony support is what this class takes as the presence of an earpiece.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    private void updateAudioDeviceState() {
        Set<AudioDevice> available = new LinkedHashSet<>();
        boolean headset = audioManager.isWiredHeadsetOn();
        if (headset) {
            available.add(AudioDevice.WIRED_HEADSET);
        } else {
            available.add(AudioDevice.SPEAKER_PHONE);
            if (hasEarpiece()) available.add(AudioDevice.EARPIECE);
        }
        // Example: with a headset in and SPEAKER_PHONE as the default, WIRED_HEADSET is selected
        // and the next line turns the speaker phone off.
        AudioDevice selected = headset ? AudioDevice.WIRED_HEADSET : defaultAudioDevice;
        audioManager.setSpeakerphoneOn(selected == AudioDevice.SPEAKER_PHONE);
        // Only a change of device is reported; a change in the available set alone, with the same
        // selection, tells the listener nothing.
        if (selected != selectedAudioDevice) {
            selectedAudioDevice = selected;
            if (events != null) events.onAudioDeviceChanged(selectedAudioDevice, available);
        }
    }
}

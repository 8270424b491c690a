/*
 * Records a voice message from the microphone into an AAC .m4a file in the app's internal files
 * directory, then hands the file and its length in seconds to a listener. bindViews wires the
 * start button either as a tap toggle or as press-and-hold, and both modes call startMediaRecorder
 * and later stopMediaRecorder. Those two share mRecorder, mTimer, filename and mDurationInSecond.
 * Start creates them, and a one-second Timer counts seconds and posts the text update to the main
 * thread through mHandler. Stop releases them and reports the file, while onDestroy calls shutdown
 * to release whatever is still open without reporting.
 */
package com.garrivex.widget.fragment;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.garrivex.sdk.IMKit;
import com.garrivex.widget.IMWidgetPreferences;
import com.garrivex.widget.R;
import com.garrivex.widget.utils.Utils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class IMVoiceRecorder extends Fragment {
    private static final String TAG = "IMVoiceRecorder";

    /**
     * Cap in milliseconds passed to MediaRecorder.setMaxDuration, so 180000 is three minutes.
     */
    public static final int MAX_DURATION = 180000;
    public static final int MIN_DURATION = 1000;

    private AppCompatTextView durationText;
    private AppCompatImageView startButton;
    private View mRootView;

    /**
     * Name of the current output file, set by startMediaRecorder and read back by
     * stopMediaRecorder to find the same file.
     */
    private String filename = null;
    private MediaRecorder mRecorder = null;
    private Timer mTimer;
    /**
     * Whole seconds counted by the timer since the last start; this is what the listener receives,
     * so a release before the first tick at 1000 ms reports 0.
     */
    private long mDurationInSecond = 0;
    /**
     * Needed because the Timer runs its tasks on its own background thread, and views may only be
     * touched on the main thread.
     */
    private Handler mHandler;

    private IMVoiceRecorderListener listener;
    /**
     * Read only by the tap-toggle mode; it flips after every tap, whether or not the start or stop
     * call threw.
     */
    private boolean isRecording = false;

    public interface IMVoiceRecorderListener {
        void onVoiceRecorded(File file, long voiceDuration);
    }

    public static IMVoiceRecorder newInstance() {
        Bundle args = new Bundle();
        IMVoiceRecorder fragment = new IMVoiceRecorder();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(IMVoiceRecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voice_recorder, container, false);
        mRootView = view;
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the recorder and timer if a recording is still running; the listener is not
        // called on this path.
        shutdown();
    }

    private void bindViews(View view) {
        durationText = view.findViewById(R.id.im_voice_recorder_duration_text);
        startButton = view.findViewById(R.id.im_voice_recorder_start);
        startButton.setColorFilter(IMWidgetPreferences.getInstance().getButtonTint());

        boolean isHoldToRecord = IMKit.instance().isHoldToRecordVoice();

        // When this flag is true a tap starts recording and the next tap stops it; when it is
        // false the button records only while pressed.
        if (isHoldToRecord) {
            startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isRecording) {
                        startButton.setColorFilter(IMWidgetPreferences.getInstance().getButtonTint());
                        try {
                            stopMediaRecorder();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The button shows the primary colour while recording, and the stop branch
                        // restores the configured tint.
                        startButton.setColorFilter(ContextCompat.getColor(startButton.getContext(), R.color.colorPrimary));
                        try {
                            startMediaRecorder();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    isRecording = !isRecording;
                }
            });
        } else {
            startButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startButton.setColorFilter(ContextCompat.getColor(startButton.getContext(), R.color.colorPrimary));
                            try {
                                startMediaRecorder();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Returning true consumes the down event, so the view keeps receiving
                            // the matching UP or CANCEL for this gesture.
                            return true;
                        case MotionEvent.ACTION_UP:
                        // A cancelled gesture stops and reports the recording just as a release
                        // does.
                        case MotionEvent.ACTION_CANCEL:
                            startButton.setColorFilter(IMWidgetPreferences.getInstance().getButtonTint());
                            try {
                                stopMediaRecorder();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;
                        default:
                            return false;
                    }
                }
            });
        }
    }

    /**
     * Releases without calling stop, so the file is not passed to the listener; it can be called
     * repeatedly because both fields are nulled after release.
     */
    public void shutdown() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void startMediaRecorder() throws Exception {
        IMKit.logD(TAG, "startMediaRecorder");

        // Without an attached context there is no files directory to write into, so no recorder is
        // created.
        if (getContext() == null) {
            Log.e(TAG, "Fragment is gone");
            return;
        }

        // The millisecond timestamp gives each recording its own name, of the form
        // tmpvoice-<millis>.m4a.
        filename = "tmpvoice-" + System.currentTimeMillis() + ".m4a";
        mRecorder = new MediaRecorder();
        // MediaRecorder needs this order: audio source, then output format, then output file and
        // encoder settings, then prepare and start.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setOutputFile(getContext().getFileStreamPath(filename).getAbsolutePath());
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setMaxDuration(MAX_DURATION);
        // Mono AAC at 64000 bit/s writes about 8000 bytes of audio per second, so the three-minute
        // cap yields roughly 1.44 MB.
        mRecorder.setAudioSamplingRate(44100);
        mRecorder.setAudioChannels(1);
        mRecorder.setAudioEncodingBitRate(64000);
        // Errors and info events, including the one sent when the maximum duration is reached, are
        // only logged here.
        mRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
            @Override
            public void onError(MediaRecorder mr, int what, int extra) {
                Log.e(TAG, "MediaRecorder what: " + what + ", extra: " + extra);
            }
        });
        mRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
            @Override
            public void onInfo(MediaRecorder mr, int what, int extra) {
                IMKit.logD(TAG, "MediaRecorder what: " + what + ", extra: " + extra);
            }
        });

        // If prepare or start throws, the exception propagates to the button handler before any
        // timer is started.
        mRecorder.prepare();
        mRecorder.start();

        // Resets the count and cancels any leftover timer, so two timers do not increment the same
        // counter.
        mDurationInSecond = 0;
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        // The first tick comes after 1000 ms and then every 1000 ms, so 2.5 s of recording shows
        // and reports 2.
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                mDurationInSecond += 1;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        durationText.setText(Utils.formatDuration(mDurationInSecond));
                    }
                });
            }
        }, 1000, 1000);
    }

    private void stopMediaRecorder() throws Exception {

        IMKit.logD(TAG, "stopMediaRecorder");
        // stop() throws when nothing was recorded; the recorder and timer are let go either way.
        try {
            // If stop throws, the finally block still frees the recorder and timer, and the
            // exception then reaches the caller, so the listener is not called for that attempt.
            if (mRecorder != null) {
                mRecorder.stop();
            }
        } finally {
            if (mRecorder != null) {
                mRecorder.reset();
                mRecorder.release();
            }
            mRecorder = null;
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        }

        // The recorder is already released here, so a detached fragment only loses the report, not
        // the resources.
        if (getContext() == null) {
            Log.e(TAG, "Fragment is gone");
            return;
        }
        // getFileStreamPath resolves the same name against the same internal directory used when
        // recording started.
        File file = getContext().getFileStreamPath(filename);
        IMKit.logD(TAG, "file length = " + file.length());
        // The duration passed on is the timer's whole-second count, not a value read from the
        // file.
        if (listener != null) {
            listener.onVoiceRecorded(file, mDurationInSecond);
        }
    }

}

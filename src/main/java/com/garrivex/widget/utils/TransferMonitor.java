/*
 * Tracks transfer progress per string key in a process-wide singleton map and lets observers
 * subscribe to one key. A TransferProgress must be registered with putProgress before
 * addProgressObserver, which otherwise only logs an error. Each TransferProgress combines an
 * original part and a thumbnail part into one percentage. Setting a size only marks the object
 * changed, while setting a transferred count also notifies observers, who can then read
 * getProgress.
 */
package com.garrivex.widget.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.garrivex.sdk.IMKit;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class TransferMonitor {

    private static final String TAG = "TransferMonitor";

    private static TransferMonitor sInstance;
    /**
     * Keyed by TransferProgress.key; putting the same key again replaces the earlier object, and
     * its observers stay attached to the old one.
     */
    private final Map<String, TransferProgress> mProgressMap = new HashMap<>();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private TransferMonitor() {
    }

    public static TransferMonitor getInstance() {

        if (sInstance == null) {
            sInstance = new TransferMonitor();
        }

        return sInstance;
    }

    /**
     * Returns 0 both for unknown keys and for registered transfers whose sizes are still zero.
     */
    public int getProgress(String key) {

        int progress = 0;

        if (mProgressMap.keySet().contains(key)) {

            TransferProgress transferProgress = mProgressMap.get(key);

            if (transferProgress != null) {
                progress = transferProgress.getProgress();
            }
        }

        return progress;
    }

    public void putProgress(TransferProgress transferProgress) {
        IMKit.logD(TAG, "putProgress: " + transferProgress.getKey());
        mProgressMap.put(transferProgress.key, transferProgress);
    }

    public void removeProgress(String key) {
        mProgressMap.remove(key);
    }

    public void removeProgress(TransferProgress transferProgress) {
        removeProgress(transferProgress.key);
    }

    /**
     * The observer is attached directly to the stored TransferProgress and is called from
     * whichever thread sets a transferred count.
     */
    public void addProgressObserver(String key, Observer observer) {
        IMKit.logD(TAG, "addProgressObserver key=" + key);
        if (!mProgressMap.keySet().contains(key)) {
            Log.e(TAG, "No TransferProgress with key: " + key);
            return;
        }
        TransferProgress tp = mProgressMap.get(key);
        if (tp != null) {
            tp.addObserver(observer);
        } else {
            Log.e(TAG, "null TransferProgress with key: " + key);
        }
    }

    public static class TransferProgress extends Observable {

        private String key = "";

        // progress info
        private long originSize;
        private long thumbSize;
        private long originTransferred;
        private long thumbTransferred;


        public TransferProgress(String key) {
            IMKit.logD(TAG, "new TransferProgress with key: " + key);
            this.key = key;
        }

        /**
         * Both parts are summed before dividing: origin 300 of 800 plus thumb 100 of 200 gives
         * 400/1000 = 40. The cast truncates, so 999 of 1000 reports 99.
         */
        public int getProgress() {
            long totalTransferred = originTransferred + thumbTransferred;
            long totalSize = originSize + thumbSize;

            if (totalSize == 0) {
                return 0;
            }

            return (int) (((double) totalTransferred / (double) totalSize) * 100);
        }

        public String getKey() {
            return key;
        }

        public long getThumbSize() {
            return thumbSize;
        }

        /**
         * Sizes only mark the object changed; observers hear about it on the next transferred
         * update, which calls notifyObservers.
         */
        public void setThumbSize(long thumbSize) {
            this.thumbSize = thumbSize;
            setChanged();
        }

        public long getThumbTransferred() {
            return thumbTransferred;
        }

        /**
         * Each update notifies observers, so frequent updates mean frequent callbacks.
         */
        public void setThumbTransferred(long thumbTransferred) {
            this.thumbTransferred = thumbTransferred;
            setChanged();
            notifyObservers();
        }

        public long getOriginSize() {
            return originSize;
        }

        public void setOriginSize(long originSize) {
            this.originSize = originSize;
            setChanged();
        }

        public long getOriginTransferred() {
            return originTransferred;
        }

        public void setOriginTransferred(long originTransferred) {
            this.originTransferred = originTransferred;
            setChanged();
            notifyObservers();
        }
    }
}

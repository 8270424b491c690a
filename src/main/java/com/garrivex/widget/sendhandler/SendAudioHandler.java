/*
 * Records an audio file as an outgoing room message, uploads the file in the background, and then
 * sends the message with the uploaded file's URL. send starts an UploadAsyncTask on the serial
 * executor and lists it in queue. onPreExecute builds and presends the message and registers a
 * TransferMonitor progress entry. doInBackground uploads the file and fills original, and
 * onPostExecute either saves the message with status 99 or sets its origin URL, sends it and
 * deletes the local file. stop finds a listed task by message id and cancels it.
 */
package com.garrivex.widget.sendhandler;

import android.os.AsyncTask;
import android.util.Log;

import com.garrivex.sdk.IMKit;
import com.garrivex.sdk.model.IMFile;
import com.garrivex.sdk.model.Message;
import com.garrivex.widget.utils.TransferMonitor;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Future;

import org.json.JSONObject;

public class SendAudioHandler extends SendMessageHandler {
    private static final String TAG = "SendAudioHandler";

    /**
     * Holds the tasks so stop() can find one by message id. Entries leave the list through
     * stopUpload or when the task finishes.
     */
    private ArrayList<AsyncTask<Void, Void, Void>> queue = new ArrayList<>();

    public SendAudioHandler(String roomId) {
        super(roomId);
    }

    public void send(File file, long durationInSecond) {
        // executeOnExecutor runs onPreExecute on the calling thread before it returns, so the
        // task's message already exists when the task is added to queue and stop can compare its
        // id. The serial executor makes several uploads run one after another.
        AsyncTask<Void, Void, Void> uploadAsyncTask = new UploadAsyncTask(file, durationInSecond).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        queue.add(uploadAsyncTask);
    }

    public void stop(Message toStopMessage) {
        for (AsyncTask<Void, Void, Void> asyncTask : queue) {
            UploadAsyncTask uploadAsyncTask = (UploadAsyncTask) asyncTask;
            // stopUpload removes the task from queue, so the loop must break right after calling
            // it rather than keep iterating the changed list; only the first task with a matching
            // id is stopped.
            if (uploadAsyncTask.message.getId().equals(toStopMessage.getId())) {
                uploadAsyncTask.stopUpload();
                break;
            }
        }
    }

    /**
     * One task per file: the message, its progress entry and the upload future live here and are
     * shared between the UI-thread callbacks and doInBackground.
     */
    private class UploadAsyncTask extends AsyncTask<Void, Void, Void> {
        
        private Future<IMFile> future;
        IMFile original;
        private File file;
        private long durationInSecond;
        Message message;
        TransferMonitor.TransferProgress transferProgress;
        
        UploadAsyncTask(File file, long durationInSecond) {
            this.file = file;
            this.durationInSecond = durationInSecond;
        }
        
        /**
         * future stays null until doInBackground reaches the upload call, for example during its
         * half-second sleep, and then only the AsyncTask itself is cancelled. A cancelled
         * AsyncTask does not get onPostExecute, which is why this method writes status 99 and
         * removes itself from queue.
         */
        void stopUpload() {
            if (null != future) {
                future.cancel(true);
            }

            cancel(true);

            IMKit.instance().realm().beginTransaction();
            message.setStatus(99);
            message.setMessageTimeMS(System.currentTimeMillis());
            IMKit.instance().realm().copyToRealmOrUpdate(message);
            IMKit.instance().realm().commitTransaction();
            
            queue.remove(UploadAsyncTask.this);
        }

        @Override
        protected void onPreExecute() {
            message = createMessage();
            message.setType("audio");
            message.setDuration(durationInSecond);
            message.setSendingFile(file.getAbsolutePath());
            message.setBytes(file.length());

            try {
                JSONObject extra = new JSONObject();
                extra.put("mimeType", "audio/m4a");
                extra.put("fileExtension", "m4a");
                extra.put("fileName", file.getName());
                extra.put("bytes", file.length());
                message.setExtra(extra);
            } catch (Exception e) {
                Log.e(TAG, "create message extra", e);
            }

            // The message returned by presend replaces the local one, and its id keys the progress
            // entry tracked by TransferMonitor.
            message = presend(message);

            transferProgress = new TransferMonitor.TransferProgress(message.getId());
            TransferMonitor.getInstance().putProgress(transferProgress);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                TransferMonitor.getInstance().putProgress(transferProgress);
                // The total size is recorded only for an existing regular file; otherwise the
                // progress entry keeps no origin size.
                if (file.exists() && file.isFile()) {
                    transferProgress.setOriginSize(file.length());
                }
                Thread.sleep(500);

                future = IMKit.instance().uploadFileToRoom(getRoomId(), file.getAbsolutePath(), "audio/m4a", null, new IMKit.ProgressListener() {
                    @Override
                    public void transferred(long numBytes, long totalBytes) {
                        transferProgress.setOriginTransferred(numBytes);
                    }
                });
                // get blocks until the upload ends; if it fails or is cancelled it throws,
                // original stays null and onPostExecute treats that as a failed upload.
                original = future.get();
                IMKit.logD(TAG, "original completed: " + original.getId());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The progress entry is removed whether the upload succeeded, failed or was
                // interrupted.
                TransferMonitor.getInstance().removeProgress(transferProgress);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            IMKit.logD(TAG, "onPostExecute");
            queue.remove(UploadAsyncTask.this);

            if (null == original) {
                Log.e(TAG, "Upload failure");
                IMKit.instance().realm().beginTransaction();
                message.setStatus(99);
                message.setMessageTimeMS(System.currentTimeMillis());
                IMKit.instance().realm().copyToRealmOrUpdate(message);
                IMKit.instance().realm().commitTransaction();
            } else {
                IMKit.logD(TAG, "original=" + original.toString());

                // The origin URL is set inside a realm transaction, then the message is sent and
                // the recording deleted; deletion happens only on success, so a message saved with
                // status 99 keeps its audio file.
                IMKit.instance().realm().beginTransaction();
                message.setOriginUrl(IMKit.instance().getFileUrl(original));
                IMKit.instance().realm().commitTransaction();

                send(message);
                IMKit.logD(TAG, "delete voice file: " + file.getAbsolutePath());
                file.delete();
            }
        }
    }
}

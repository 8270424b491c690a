/*
 * Sends an arbitrary file to a room: the file's message is presented first, the file is uploaded
 * in the background, and the message is then sent with the uploaded file's URL. Either send
 * overload starts an UploadAsyncTask on the serial executor and lists it in queue; a ChosenFile
 * from the picker is turned into path, title, MIME type and extension. onPreExecute builds and
 * presends the message and registers its progress entry, and doInBackground uploads with the given
 * MIME type. onPostExecute then saves the message with status 99 on failure, or sets its origin
 * URL, sends it and deletes the file. stop cancels a listed task by message id.
 */
package com.garrivex.widget.sendhandler;

import android.os.AsyncTask;
import android.util.Log;

import com.garrivex.sdk.IMKit;
import com.garrivex.sdk.model.IMFile;
import com.garrivex.sdk.model.Message;
import com.garrivex.widget.multipicker.api.entity.ChosenFile;
import com.garrivex.widget.utils.TransferMonitor;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Future;

import org.json.JSONObject;

public class SendFileHandler extends SendMessageHandler {
    private static final String TAG = "SendFileHandler";

    /**
     * Tasks stay listed until stopUpload removes them or they finish, which lets stop() look them
     * up by message id.
     */
    private ArrayList<AsyncTask<Void, Void, Void>> queue = new ArrayList<>();

    public SendFileHandler(String roomId) {
        super(roomId);
    }

    public void send(File file, String title, String mimeType, String fileExtension) {
        // onPreExecute runs inside executeOnExecutor on the calling thread, so message is set
        // before the task enters queue and stop can read its id.
        AsyncTask<Void, Void, Void> uploadAsyncTask = new UploadAsyncTask(file, title, mimeType, fileExtension).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        queue.add(uploadAsyncTask);
    }

    public void send(ChosenFile chosenFile) {
        AsyncTask<Void, Void, Void> uploadAsyncTask = new UploadAsyncTask(chosenFile).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        queue.add(uploadAsyncTask);
    }

    public void stop(Message toStopMessage) {
        for (AsyncTask<Void, Void, Void> asyncTask : queue) {
            UploadAsyncTask uploadAsyncTask = (UploadAsyncTask) asyncTask;
            // Breaking right after stopUpload matters because stopUpload removes this task from
            // queue; only the first matching task is stopped.
            if (uploadAsyncTask.message.getId().equals(toStopMessage.getId())) {
                uploadAsyncTask.stopUpload();
                break;
            }
        }
    }

    private class UploadAsyncTask extends AsyncTask<Void, Void, Void> {
        private File file;
        private String title;
        private String mimetype;
        private Future<IMFile> future;
        IMFile original;
        private String fileExtension;
        Message message;
        TransferMonitor.TransferProgress transferProgress;

        public UploadAsyncTask(File file, String title, String mimeType, String fileExtension) {
            this.file = file;
            this.title = title;
            this.mimetype = mimeType;
            this.fileExtension = fileExtension;
        }

        public UploadAsyncTask(ChosenFile chosenFile) {
            this.file = new File(chosenFile.getOriginalPath());
            // String.replace drops every occurrence of the dot plus extension, not only a trailing
            // one: display name notes.txt with extension txt gives title notes, and a.txt.txt
            // gives a.
            this.title = chosenFile.getDisplayName().replace("." + chosenFile.getFileExtension(), "");
            this.mimetype = chosenFile.getMimeType();
            this.fileExtension = chosenFile.getFileExtension();
        }

        /**
         * Cancelling skips onPostExecute, so status 99, the new message time and the removal from
         * queue all happen here. future stays null until doInBackground reaches the upload call,
         * and in that case only the AsyncTask is cancelled.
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
            message.setType("file");
            message.setMimeType(mimetype);
            message.setSendingFile(file.getAbsolutePath());
            message.setBytes(file.length());

            try {
                JSONObject extra = new JSONObject();
                // The extra carries the title without its extension, while the extension and MIME
                // type are stored as separate keys.
                extra.put("fileName", title);
                extra.put("fileExtension", fileExtension);
                extra.put("mimeType", mimetype);
                extra.put("bytes", file.length());
                message.setExtra(extra);
            } catch (Exception e) {
                Log.e(TAG, "create message extra", e);
            }

            message = presend(message);

            transferProgress = new TransferMonitor.TransferProgress(message.getId());
            TransferMonitor.getInstance().putProgress(transferProgress);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                TransferMonitor.getInstance().putProgress(transferProgress);
                // The total size is recorded only for an existing regular file.
                if (file.exists() && file.isFile()) {
                    transferProgress.setOriginSize(file.length());
                }
                Thread.sleep(500);

                future = IMKit.instance().uploadFileToRoom(getRoomId(), file.getAbsolutePath(), mimetype, null, new IMKit.ProgressListener() {
                    @Override
                    public void transferred(long numBytes, long totalBytes) {
                        transferProgress.setOriginTransferred(numBytes);
                    }
                });
                // Blocks until the upload completes; a failure or cancellation throws, leaving
                // original null for onPostExecute to treat as failure.
                original = future.get();
                IMKit.logD(TAG, "original completed: " + original.getId());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on every path so the progress entry does not outlive the upload.
                TransferMonitor.getInstance().removeProgress(transferProgress);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            IMKit.logD(TAG, "onPostExecute");
            queue.remove(UploadAsyncTask.this);

            // Failure path: the message is saved with status 99 and the current time, and the file
            // is kept.
            if (null == original) {
                Log.e(TAG, "Upload failure");
                IMKit.instance().realm().beginTransaction();
                message.setStatus(99);
                message.setMessageTimeMS(System.currentTimeMillis());
                IMKit.instance().realm().copyToRealmOrUpdate(message);
                IMKit.instance().realm().commitTransaction();
            } else {
                IMKit.logD(TAG, "original=" + original.toString());
                // On success the origin URL is set, the message sent, and the file at the task's
                // path deleted; for a ChosenFile that path is its original path.
                message.setOriginUrl(IMKit.instance().getFileUrl(original));
                send(message);
                IMKit.logD(TAG, "delete temp file: " + file.getAbsolutePath());
                file.delete(); 
            }
        }
    }
}

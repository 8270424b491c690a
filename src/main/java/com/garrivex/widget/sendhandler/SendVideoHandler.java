/*
 * Uploads a picked video's preview image and then the video file for one room, and sends a video
 * message carrying both URLs. Each send runs one upload task on the shared serial executor, so it
 * waits behind earlier tasks there, such as image uploads. The task creates and presends the
 * message in onPreExecute, uploads in doInBackground, and sends or marks the message failed in
 * onPostExecute; tasks stay in queue until they finish or stop cancels one by message id.
 */
package com.garrivex.widget.sendhandler;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.garrivex.sdk.IMKit;
import com.garrivex.sdk.model.IMFile;
import com.garrivex.sdk.model.Message;
import com.garrivex.widget.multipicker.api.entity.ChosenVideo;
import com.garrivex.widget.utils.TransferMonitor;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Future;

import org.json.JSONObject;

public class SendVideoHandler extends SendMessageHandler {
    public SendVideoHandler(String roomId) {
        super(roomId);
    }

    private static final String TAG = "SendVideoHandler";
    /**
     * executeOnExecutor returns the task itself, so stop can cast each entry back to
     * UploadAsyncTask.
     */
    private ArrayList<AsyncTask<Void, Void, Void>> queue = new ArrayList<>();

    public void send(ChosenVideo video) {
        queue.add(new UploadAsyncTask(video).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR));
    }

    public void stop(Message msg) {
        for (AsyncTask<Void, Void, Void> t : queue) {
            UploadAsyncTask myTask = (UploadAsyncTask) t;
            if (myTask.message.getId().equals(msg.getId())) {
                myTask.stopUpload();
                // The break is needed because stopUpload removes the task from queue, and further
                // iteration over the changed ArrayList would throw
                // ConcurrentModificationException.
                break;
            }
        }
    }

    private class UploadAsyncTask extends AsyncTask<Void, Void, Void> {
        IMFile thumbnail;
        IMFile original;
        Message message;
        TransferMonitor.TransferProgress transferProgress;
        private ChosenVideo video = null;
        /**
         * Points at whichever upload is running, preview first and then video, so stopUpload
         * cancels the current one.
         */
        private Future<IMFile> future;

        /**
         * A cancelled AsyncTask skips onPostExecute, so this method records the failure status and
         * time and drops the task from queue itself.
         */
        void stopUpload() {
            if (future != null) {
                future.cancel(true);
            }
            cancel(true);
            IMKit.instance().realm().beginTransaction();
            // mark as failed
            message.setStatus(99);
            message.setMessageTimeMS(System.currentTimeMillis());
            IMKit.instance().realm().copyToRealmOrUpdate(message);
            IMKit.instance().realm().commitTransaction();
            queue.remove(this);

        }

        UploadAsyncTask(ChosenVideo video) {
            this.video = video;
        }

        @Override
        protected void onPreExecute() {
            message = createMessage();
            message.setType("video");
            message.setWidth(video.getWidth());
            message.setHeight(video.getHeight());
            // The preview image path is both the local thumbnail now and the file uploaded as the
            // thumbnail later.
            message.setLocalThumbnail(video.getPreviewImage());
            message.setSendingFile(video.getOriginalPath());
            message.setMimeType(video.getMimeType());
            message.setBytes(video.getSize());
            // Integer division by 1000 truncates, so a duration of 12345 is stored as 12.
            message.setDuration(video.getDuration() / 1000L);
            try {
                JSONObject extra = new JSONObject();
                extra.put("mimeType", video.getMimeType());
                extra.put("bytes", video.getSize());
                extra.put("fileExtension", video.getFileExtension());
                message.setExtra(extra);
            } catch (Exception e) {
                Log.e(TAG, "create message extra", e);
            }
            // The returned message replaces the local one; its id keys the progress entry and the
            // lookup in stop.
            message = presend(message);

            transferProgress = new TransferMonitor.TransferProgress(message.getId());
            TransferMonitor.getInstance().putProgress(transferProgress);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                TransferMonitor.getInstance().putProgress(transferProgress);
                // Sizes are recorded only when the path names an existing regular file.
                if (!TextUtils.isEmpty(video.getPreviewImage())) {
                    File thumbFile = new File(video.getPreviewImage());
                    if (thumbFile.exists() && thumbFile.isFile()) {
                        transferProgress.setThumbSize(thumbFile.length());
                    }
                }
                if (!TextUtils.isEmpty(video.getOriginalPath())) {
                    File originFile = new File(video.getOriginalPath());
                    if (originFile.exists() && originFile.isFile()) {
                        transferProgress.setOriginSize(originFile.length());
                    }
                }

                // short delay before starting the upload
                Thread.sleep(500);

                // future.get blocks until the preview upload ends, so the video upload starts only
                // after it; the preview is always sent as image/jpeg and the video with the
                // message's MIME type.
                future = IMKit.instance().uploadFileToRoom(getRoomId(), video.getPreviewImage(), "image/jpeg", null, new IMKit.ProgressListener() {
                    @Override
                    public void transferred(long num, long total) {
                        transferProgress.setThumbTransferred(num);
                    }
                });
                thumbnail = future.get();
                IMKit.logD(TAG, "thumbnail completed: " + thumbnail.getId());
                future = IMKit.instance().uploadFileToRoom(getRoomId(), video.getOriginalPath(), message.getMimetype(), null, new IMKit.ProgressListener() {
                    @Override
                    public void transferred(long num, long total) {
                        transferProgress.setOriginTransferred(num);
                    }
                });
                original = future.get();
                IMKit.logD(TAG, "original completed: " + original.getId());
                TransferMonitor.getInstance().removeProgress(transferProgress);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            IMKit.logD(TAG, "onPostExecute");
            // Both uploads must have produced a file; the URL setters run inside a write
            // transaction because the presended message may be Realm-managed, and send then
            // detaches it.
            if (thumbnail != null && original != null) {
                IMKit.logD(TAG, "thumbnail=" + thumbnail.toString());
                IMKit.logD(TAG, "original=" + original.toString());
                IMKit.instance().realm().beginTransaction();

                message.setOriginUrl(IMKit.instance().getFileUrl(original));
                message.setThumbnailUrl(IMKit.instance().getFileUrl(thumbnail));
                IMKit.instance().realm().commitTransaction();
                send(message);
                queue.remove(this);
            } else {
                // This branch removes the progress entry because doInBackground only removes it
                // after both uploads succeed.
                Log.e(TAG, "Upload failure");
                IMKit.instance().realm().beginTransaction();
                // mark as failed
                message.setStatus(99);
                message.setMessageTimeMS(System.currentTimeMillis());
                IMKit.instance().realm().copyToRealmOrUpdate(message);
                IMKit.instance().realm().commitTransaction();
                TransferMonitor.getInstance().removeProgress(transferProgress);
                queue.remove(this);
            }
        }
    }
}

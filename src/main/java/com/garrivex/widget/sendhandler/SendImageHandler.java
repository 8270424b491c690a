/*
 * Turns a picked image into an image message for one room, either from a picker result that
 * already has thumbnail and original files, or from a content Uri that is decoded and re-encoded
 * here. Each send builds an upload task and runs it on the shared serial executor, so uploads run
 * one after another. A task's onPreExecute creates and presends the message on the calling thread,
 * doInBackground uploads the thumbnail and then the original, and onPostExecute either sends the
 * message with both file URLs or marks it failed. Tasks stay in queue until they finish or stop
 * cancels one by its message id.
 */
package com.garrivex.widget.sendhandler;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.garrivex.sdk.IMKit;
import com.garrivex.sdk.model.IMFile;
import com.garrivex.sdk.model.Message;
import com.garrivex.widget.multipicker.api.entity.ChosenImage;
import com.garrivex.widget.utils.TransferMonitor;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class SendImageHandler extends SendMessageHandler {
    public SendImageHandler(String roomId) {
        super(roomId);
    }

    private static final String TAG = "SendImageHandler";
    /**
     * Holds the tasks started by send until they finish or are stopped; executeOnExecutor returns
     * the task itself, which is why stop can cast each entry back to UploadAsyncTask.
     */
    private ArrayList<AsyncTask<Void, Void, Void>> queue = new ArrayList<>();

    public void send(ChosenImage image) {
        // SERIAL_EXECUTOR makes this upload wait behind every earlier task on that executor,
        // including video uploads.
        queue.add(new UploadAsyncTask(image).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR));
    }

    public void send(Context context, Uri uri) {
        // The context is needed later to load the Uri with Glide and to reach the cache directory
        // for the re-encoded files.
        queue.add(new UploadAsyncTask(context, uri).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR));
    }

    public void stop(Message msg) {
        for (AsyncTask<Void, Void, Void> t : queue) {
            UploadAsyncTask myTask = (UploadAsyncTask) t;
            if (myTask.message.getId().equals(msg.getId())) {
                myTask.stopUpload();
                // The break is required: stopUpload removes the task from queue, and going on with
                // the for-each over the changed ArrayList would throw
                // ConcurrentModificationException.
                break;
            }
        }

    }

    /**
     * Carries one image through create, upload and send; the fields written in doInBackground
     * (thumbnail, original, width, height, size) are read back in onPostExecute, where a null
     * thumbnail or original means the upload failed.
     */
    private class UploadAsyncTask extends AsyncTask<Void, Void, Void> {
        IMFile thumbnail;
        IMFile original;
        Message message;
        TransferMonitor.TransferProgress transferProgress;
        private ChosenImage image = null;
        private Context context;
        private Uri photoUri;
        /**
         * Used only on the Uri path, where the bitmap is always re-encoded as JPEG; the picker
         * path takes its type from the chosen image.
         */
        String mimeType = "image/jpeg";
        int width;
        int height;
        long size;

        private Future<IMFile> future;

        /**
         * A cancelled AsyncTask gets onCancelled instead of onPostExecute, so this method records
         * the failure and removes the task from queue itself; cancelling future first interrupts
         * whichever upload is running.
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

        UploadAsyncTask(Context context, Uri photoUri) {
            this.context = context;
            this.photoUri = photoUri;
        }

        UploadAsyncTask(ChosenImage image) {
            this.image = image;
            this.context = null;
            this.photoUri = null;
        }

        @Override
        protected void onPreExecute() {
            message = createMessage();
            message.setType("image");
            // Picker results carry size and type up front, so width, height, bytes and extra are
            // filled in now; for a Uri they are only known after decoding and are set in
            // onPostExecute.
            if (context == null) {
                message.setWidth(image.getWidth());
                message.setHeight(image.getHeight());
                message.setLocalThumbnail(image.getThumbnailPath());
                message.setSendingFile(image.getOriginalPath());
                message.setMimeType(image.getMimeType());
                message.setBytes(image.getSize());
                try {
                    JSONObject extra = new JSONObject();
                    extra.put("mimeType", image.getMimeType());
                    extra.put("bytes", image.getSize());
                    message.setExtra(extra);
                } catch (Exception e) {
                    Log.e(TAG, "create message extra", e);
                }
            } else {
                // Until the upload finishes, the Uri itself serves as both the local preview and
                // the file being sent.
                message.setLocalThumbnail(photoUri.toString());
                message.setSendingFile(photoUri.toString());
                message.setMimeType(mimeType);
            }
            // Later steps must use the returned message, since its id keys the progress entry and
            // the lookup in stop.
            message = presend(message);

            transferProgress = new TransferMonitor.TransferProgress(message.getId());
            TransferMonitor.getInstance().putProgress(transferProgress);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Declared outside the try so finally can delete the Uri path's cache files whether
            // the uploads succeeded, failed or threw.
            File origCache = null;
            File thumbCache = null;
            try {
                if (context == null) {
                    TransferMonitor.getInstance().putProgress(transferProgress);
                    if (!TextUtils.isEmpty(image.getThumbnailPath())) {
                        File thumbFile = new File(image.getThumbnailPath());
                        if (thumbFile.exists() && thumbFile.isFile()) {
                            transferProgress.setThumbSize(thumbFile.length());
                        }
                    }
                    if (!TextUtils.isEmpty(image.getOriginalPath())) {
                        File originFile = new File(image.getOriginalPath());
                        if (originFile.exists() && originFile.isFile()) {
                            transferProgress.setOriginSize(originFile.length());
                        }
                    }

                    // short delay before starting the upload
                    Thread.sleep(500);

                    // future.get blocks this background thread until the thumbnail upload
                    // finishes, so the original only starts after it; a failure or cancellation
                    // throws into the catch below and leaves thumbnail or original null.
                    future = IMKit.instance().uploadFileToRoom(getRoomId(), image.getThumbnailPath(), "image/jpeg", null,
                            new IMKit.ProgressListener() {
                                @Override
                                public void transferred(long num, long total) {
                                    transferProgress.setThumbTransferred(num);
                                }
                            });
                    thumbnail = future.get();
                    IMKit.logD(TAG, "thumbnail completed: " + thumbnail.getId());

                    // The original goes up with the message's MIME type, while the thumbnail is
                    // always sent as image/jpeg.
                    future = IMKit.instance().uploadFileToRoom(getRoomId(), image.getOriginalPath(), message.getMimetype(), null,
                            new IMKit.ProgressListener() {
                                @Override
                                public void transferred(long num, long total) {
                                    transferProgress.setOriginTransferred(num);
                                }
                            });
                    original = future.get();
                    IMKit.logD(TAG, "original completed: " + original.getId());
                    TransferMonitor.getInstance().removeProgress(transferProgress);
                } else {
                    TransferMonitor.getInstance().putProgress(transferProgress);

                    // short delay before starting the upload
                    Thread.sleep(500);

                    // compress bitmap to origin and thumbnail files at 80% quality
                    ContextWrapper cw = new ContextWrapper(context);
                    long seed = System.currentTimeMillis();

                    // Waits for the decoded bitmap for up to 120 seconds; a timeout throws, which
                    // ends in the catch and then the failure branch.
                    Bitmap bitmap = Glide.with(context)
                            .asBitmap()
                            .load(photoUri)
                            .submit()
                            .get(120, TimeUnit.SECONDS);

                    IMKit.logD(TAG, "bitmap size = " + bitmap.getWidth() + "x" + bitmap.getHeight());
                    width = bitmap.getWidth();
                    height = bitmap.getHeight();
                    File origFile = origCache = new File(cw.getCacheDir(), seed + "-oirg" + ".jpg");
                    try (FileOutputStream origOut = new FileOutputStream(origFile)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, origOut);
                    }
                    IMKit.logD(TAG, "origFile size = " + origFile.length());
                    // size is the length of the re-encoded JPEG, not of the source behind the Uri.
                    size = origFile.length();
                    transferProgress.setOriginSize(origFile.length());

                    // scale the longer side to 1500 pixels
                    int thumbWidth = 1500 * bitmap.getWidth() / bitmap.getHeight();
                    int thumbHeight = 1500;
                    if (bitmap.getWidth() > bitmap.getHeight()) {
                        thumbHeight = 1500 * bitmap.getHeight() / bitmap.getWidth();
                        thumbWidth = 1500;
                    }
                    Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, thumbWidth, thumbHeight, false);
                    IMKit.logD(TAG, "thumb size = " + thumbBitmap.getWidth() + "x" + thumbBitmap.getHeight());
                    File thumbFile = thumbCache = new File(cw.getCacheDir(), seed + "-thumb" + ".jpg");
                    try (FileOutputStream thumbOut = new FileOutputStream(thumbFile)) {
                        thumbBitmap.compress(Bitmap.CompressFormat.JPEG, 80, thumbOut);
                    }
                    IMKit.logD(TAG, "thumbFile size = " + thumbFile.length());
                    transferProgress.setThumbSize(thumbFile.length());

                    future = IMKit.instance().uploadFileToRoom(getRoomId(), thumbFile.getAbsolutePath(), mimeType, null,
                            new IMKit.ProgressListener() {
                                @Override
                                public void transferred(long num, long total) {
                                    transferProgress.setThumbTransferred(num);
                                }
                            });
                    thumbnail = future.get();
                    IMKit.logD(TAG, "thumbnail completed: " + thumbnail.getId());

                    future = IMKit.instance().uploadFileToRoom(getRoomId(), origFile.getAbsolutePath(), mimeType, null,
                            new IMKit.ProgressListener() {
                                @Override
                                public void transferred(long num, long total) {
                                    transferProgress.setOriginTransferred(num);
                                }
                            });
                    original = future.get();
                    IMKit.logD(TAG, "original completed: " + original.getId());
                    TransferMonitor.getInstance().removeProgress(transferProgress);
                }
            } catch (Exception e) {
                Log.e(TAG, "send task", e);
            } finally {
                if (origCache != null) {
                    origCache.delete();
                }
                if (thumbCache != null) {
                    thumbCache.delete();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            IMKit.logD(TAG, "onPostExecute");
            // Runs on the main thread; the message is sent only if both uploads produced a file.
            if (thumbnail != null && original != null) {
                IMKit.logD(TAG, "thumbnail=" + thumbnail.toString());
                IMKit.logD(TAG, "original=" + original.toString());
                // Only the Uri path learns width, height and size in the background, so only it
                // writes them now, inside a write transaction because the presended message may be
                // managed by Realm.
                if (context != null) {
                    IMKit.instance().realm().beginTransaction();
                    message.setWidth(width);
                    message.setHeight(height);
                    try {
                        message.setBytes(size);
                        JSONObject extra = new JSONObject();
                        extra.put("mimeType", mimeType);
                        extra.put("bytes", size);
                        message.setExtra(extra);
                    } catch (Exception e) {
                        Log.e(TAG, "create message extra", e);
                    }
                    IMKit.instance().realm().commitTransaction();
                }

                message.setOriginUrl(IMKit.instance().getFileUrl(original));
                message.setThumbnailUrl(IMKit.instance().getFileUrl(thumbnail));
                send(message);
                queue.remove(this);
            } else {
                // This branch also removes the progress entry, because doInBackground only removes
                // it after both uploads succeed.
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

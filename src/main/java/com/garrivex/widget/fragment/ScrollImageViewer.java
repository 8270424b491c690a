/*
 * Shows a full-screen dialog that pages through the images of a list of chat messages, shows the
 * sender and time of the current page, and can save or share the current image. The caller passes
 * the messages with setData and can pass a start index with setPreselectPosition and a close
 * callback before showing the dialog. onStart then sizes the window and builds the gallery with
 * one GlideMediaLoader per message. Page changes keep currentImageEntry in step with the visible
 * page. Share and download both check the storage permission and, once it is granted, call
 * download(listener), which fetches the original image as a Bitmap and writes it as a JPEG. The
 * shared isShard flag picks where that JPEG goes.
 */
package com.garrivex.widget.fragment;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garrivex.sdk.IMKit;
import com.garrivex.sdk.model.Message;
import com.garrivex.widget.GlideApp;
import com.garrivex.widget.IMGlideModule;
import com.garrivex.widget.ProgressWheel;
import com.garrivex.widget.R;
import com.garrivex.widget.photoview.OnPhotoTapListener;
import com.garrivex.widget.scrollgalleryview.MediaInfo;
import com.garrivex.widget.scrollgalleryview.ScrollGalleryView;
import com.garrivex.widget.scrollgalleryview.loader.MediaLoader;
import com.garrivex.widget.utils.Utils;

import io.realm.RealmResults;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Must get data through setData before onStart runs; otherwise onStart only logs an error and the
 * gallery stays empty.
 */
public class ScrollImageViewer extends DialogFragment {
    private static final String TAG = "ScrollImageViewer";
    /**
     * Passed to the gallery's setThumbnailSize each time the gallery is built.
     */
    private static final int THUMBNAIL_SIZE = 200;
    /**
     * Bundle key for the window height in pixels; onStart reads it back, and 0 or a missing value
     * means full screen height.
     */
    private static final String ARG_PREFERRED_HEIGHT = "_preferred_height";

    /**
     * Request codes that onRequestPermissionsResult uses to decide whether to rerun download() or
     * share() after the user grants access; the two must stay distinct.
     */
    public static final int PERMISSIONS_REQUEST_STORAGE_DOWNLOAD = 1301;
    public static final int PERMISSIONS_REQUEST_STORAGE_SHARE = 1302;

    private AppCompatImageView closeButton;
    private AppCompatImageView shareButton;
    private AppCompatImageView downloadButton;
    private TextView infoTextView;
    private ProgressWheel loadingWheel;
    private ScrollGalleryView scrollGalleryView;
    private View topToolBox;
    private View bottomToolBox;
    /**
     * Live query results kept by reference; gallery page i is built from data.get(i), so page
     * indices and list positions match one to one.
     */
    private RealmResults<Message> data;
    private OnDismissListener onDismissListener;
    /**
     * Message whose image download and share act on; set only when a valid page is selected or
     * preselected, and null until then.
     */
    private Message currentImageEntry;
    /**
     * Index into data of the first page shown; a negative or too-large value leaves
     * currentImageEntry unset.
     */
    private int preselectPosition = 0;

    /**
     * True after share() ran and false after download() ran; the Glide callback reads it only when
     * the bitmap arrives, so it holds whichever action ran last at that moment.
     */
    private boolean isShard = false;

    /**
     * preferredHeight becomes the window height in pixels in onStart, for example 1200 gives a
     * 1200-pixel-high dialog, while 0 falls back to the screen height.
     */
    public static ScrollImageViewer newInstance(int preferredHeight) {
        Bundle args = new Bundle();
        args.putInt(ARG_PREFERRED_HEIGHT, preferredHeight);
        ScrollImageViewer fragment = new ScrollImageViewer();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Frameless style with theme 0, so the dialog draws no frame of its own around the
        // full-screen viewer.
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment attaches the returned view to its own
        // dialog window.
        View contentView = inflater.inflate(R.layout.im_scroll_imageviewer, container, false);

        closeButton = contentView.findViewById(R.id.im_imageviewer_close);
        // The three toolbar icons are tinted white so they show over the dark image area.
        closeButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));

        shareButton = contentView.findViewById(R.id.im_imageviewer_share);
        shareButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));

        downloadButton = contentView.findViewById(R.id.im_imageviewer_download);
        downloadButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));

        infoTextView = contentView.findViewById(R.id.im_imageviewer_info_text);
        loadingWheel = contentView.findViewById(R.id.im_loading_wheel);
        scrollGalleryView = contentView.findViewById(R.id.im_scroll_gallery_view);
        topToolBox = contentView.findViewById(R.id.im_scroll_gallery_top_toolbox);
        bottomToolBox = contentView.findViewById(R.id.im_scroll_gallery_bottom_toolbox);

        // Only this button calls onDismissListener; a dialog dismissed by other means doesn't
        // trigger it here.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });

        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog() is null when the fragment is not shown as a dialog, and then the window
        // sizing is skipped.
        if (getDialog() != null) {
            int preferredHeight = 0;
            if (null != getArguments()) {
                preferredHeight = getArguments().getInt(ARG_PREFERRED_HEIGHT, 0);
            }
            int windowHeight;
            // Example: the argument 0 uses Utils.getScreenHeightInPx, while 900 makes the window
            // 900 pixels high; the width is always the full screen width.
            if (0 == preferredHeight) {
                windowHeight = Utils.getScreenHeightInPx(getResources());
            } else {
                windowHeight = preferredHeight;
            }

            // FLAG_FULLSCREEN hides the status bar while the viewer is open.
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getDialog().getWindow().setLayout(Utils.getScreenWidthInPx(getResources()), windowHeight);
        }

        // Runs on every onStart, including a return from the share chooser. The gallery is then
        // rebuilt and currentImageEntry is reset to the preselected message.
        if (data != null) {
            loadScrollGalleryView();
        } else {
            Log.e(TAG, "null data");
        }
    }

    /**
     * Only grantResults[0] is checked because each request asks for the single
     * WRITE_EXTERNAL_STORAGE permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        IMKit.logD(TAG, "onRequestPermissionsResult");

        // An empty result array means the request was interrupted, so neither action is rerun.
        if (grantResults == null || grantResults.length == 0) {
            IMKit.logD(TAG, "null or empty grantResults");
            return;
        }

        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
            IMKit.logD(TAG, "permission denied");
            return;
        }

        // Rerunning the action also sets isShard again and checks the permission again, which now
        // passes. Any other request code is ignored.
        if (requestCode == PERMISSIONS_REQUEST_STORAGE_DOWNLOAD) {
            download();
        } else if (requestCode == PERMISSIONS_REQUEST_STORAGE_SHARE) {
            share();
        }

    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    /**
     * Keeps a reference to the results, not a copy; it must be called before the fragment starts.
     */
    public void setData(RealmResults<Message> data) {
        this.data = data;
    }

    /**
     * Only read when the gallery is built in onStart, so it must be set before then.
     */
    public void setPreselectPosition(int position) {
        preselectPosition = position;
    }

    /**
     * Builds one MediaInfo per message in list order, configures the gallery, and sets the info
     * text for the preselected message.
     */
    private void loadScrollGalleryView() {
        IMKit.logD(TAG, "loadScrollGalleryView");
        final List<MediaInfo> mediaInfos = new ArrayList<>(data.size());
        for (int i = 0; i < data.size(); i++) {
            mediaInfos.add(MediaInfo.mediaLoader(new GlideMediaLoader(data.get(i))));
        }

        scrollGalleryView.setThumbnailSize(THUMBNAIL_SIZE)
                .setZoom(true)
                .setFragmentManager(getChildFragmentManager())
                .setMedia(mediaInfos)
                .addOnPageChangeListener(mOnPageChangeListener)
                .setCurrentItem(preselectPosition)
                .setOnPhotoTapListener(mOnPhotoTapListener);

        IMKit.logD(TAG, "preselectPosition = " + preselectPosition);
        // For an out-of-range position the info text stays blank and currentImageEntry keeps its
        // previous value, which is null on first show. download() then only logs an error until a
        // page is selected.
        if (preselectPosition >= 0) {
            if (data != null && preselectPosition < data.size()) {
                currentImageEntry = data.get(preselectPosition);
                loadInfo(currentImageEntry);
            }
        }
    }

    /**
     * The first line is the sender nickname, or the sender id when the nickname is empty, or
     * nothing when there is no sender. The second line is the send time. Example: empty nickname
     * and id "u42" give "u42" followed by a newline and the short date and time.
     */
    private void loadInfo(final Message imageEntry) {
        IMKit.logD(TAG, "loadInfo");
        StringBuilder sb = new StringBuilder();
        if (imageEntry.getSender() != null) {
            if (!TextUtils.isEmpty(imageEntry.getSender().getNickname())) {
                sb.append(imageEntry.getSender().getNickname());
            } else if (!TextUtils.isEmpty(imageEntry.getSender().getId())) {
                sb.append(imageEntry.getSender().getId());
            }
        }

        // getMessageTimeMS is taken as epoch milliseconds and formatted in the short style of the
        // device's default locale and time zone.
        String dateDate = SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.SHORT, SimpleDateFormat.SHORT).format(new Date(imageEntry.getMessageTimeMS()));
        sb.append("\n").append(dateDate);
        infoTextView.setText(sb.toString());
    }

    /**
     * Only onPageSelected does anything; it moves currentImageEntry and the info text to the new
     * page so download and share act on what is on screen.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            IMKit.logD(TAG, "onPageSelected: " + position);
            // Positions outside the results are ignored, and the previous entry and info text
            // stay.
            if (position >= 0 && data != null && position < data.size()) {
                currentImageEntry = data.get(position);
                loadInfo(currentImageEntry);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * A tap on the photo hides or shows both toolbars together, based on the top one, so they
     * never get out of step.
     */
    private OnPhotoTapListener mOnPhotoTapListener = new OnPhotoTapListener() {
        @Override
        public void onPhotoTap(ImageView view, float x, float y) {
            IMKit.logD(TAG, "onPhotoTap");
            if (topToolBox.getVisibility() == View.VISIBLE) {
                topToolBox.setVisibility(View.GONE);
                bottomToolBox.setVisibility(View.GONE);
            } else {
                topToolBox.setVisibility(View.VISIBLE);
                bottomToolBox.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Sets isShard before the permission check so the flag is already right when the bitmap
     * arrives. Without permission, it requests it and share() runs again from
     * onRequestPermissionsResult.
     */
    private void share() {
        IMKit.logD(TAG, "share");
        isShard = true;

        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Log.w(TAG, "storage permission is not granted yet");
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_STORAGE_SHARE);
            return;
        }

        // Since isShard is true, the image goes through the file branch of download(listener) into
        // the app's private files/pictures directory on every Android version.
        download(new OnImageDownloadedListener() {
            @Override
            public void onImageDownloaded(File file) {
                // A null file means the save failed; a detached fragment can't start the chooser.
                if (file == null || getContext() == null) {
                    return;
                }

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri contentUri = FileProvider.getUriForFile(getContext(), IMKit.instance().getProviderAuthority(), file);
                    IMKit.logD(TAG, "contentUri=" + contentUri);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    // The grant flags let the app chosen in the chooser open the content URI.
                    shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                }
                startActivity(Intent.createChooser(shareIntent, "Share Photo"));
            }
        });
    }

    /**
     * Clears isShard so the image goes to the public Pictures/<getImageDownChild()> folder,
     * through MediaStore on Android Q and later. A toast follows when the listener fires while the
     * fragment is attached.
     */
    private void download() {
        isShard = false;
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Log.w(TAG, "storage permission is not granted yet");
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_STORAGE_DOWNLOAD);
            return;
        }

        download(new OnImageDownloadedListener() {
            @Override
            public void onImageDownloaded(File file) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Download completed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Snapshots currentImageEntry and fetches its original-size image as a Bitmap through Glide.
     * The bitmap arrives on the main thread, and the result is reported to the listener as a File,
     * with null meaning failure.
     */
    private void download(@Nullable OnImageDownloadedListener onImageDownloadedListener) {
        IMKit.logD(TAG, "download");
        if (currentImageEntry == null) {
            Log.e(TAG, "null currentImageEntry");
            return;
        }

        if (loadingWheel != null) {
            loadingWheel.setVisibility(View.VISIBLE);
        }
        // The snapshot keeps the file name tied to the message that was shown when the save
        // started, even if the user swipes before the bitmap arrives.
        final Message imageEntry = currentImageEntry;
        Glide.with(getContext())
                .asBitmap()
                .load(IMGlideModule.buildGlideUrl(currentImageEntry.getOriginUrl()))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        IMKit.logD(TAG, "onResourceReady");
                        // If the fragment was detached while loading, nothing is written and the
                        // listener gets null.
                        if (getContext() == null) {
                            Log.e(TAG, "download getContext() == null");
                            if (onImageDownloadedListener != null) {
                                if (loadingWheel != null) {
                                    loadingWheel.setVisibility(View.GONE);
                                }
                                onImageDownloadedListener.onImageDownloaded(null);
                            }
                        } else {
                            // On Q and later, a plain download is saved through MediaStore under
                            // scoped storage. A share always uses the file branch below, so
                            // FileProvider gets a real file.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && isShard == false) {
                                Log.e(TAG, "download at new");
                                // Encodes the image in memory as JPEG at quality 90 before the
                                // MediaStore row is created.
                                ByteArrayOutputStream out = new ByteArrayOutputStream();
                                resource.compress(Bitmap.CompressFormat.JPEG, 90, out);

                                Uri uri = null;
                                ContentResolver resolver = getContext().getContentResolver();
                                ContentValues contentValues = new ContentValues();
                                // Example: with image id "abc" the entry is
                                // Pictures/<getImageDownChild()>/abc.jpg.
                                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + IMKit.instance().getImageDownChild());
                                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageEntry.getId() + ".jpg");
                                contentValues.put(MediaStore.MediaColumns.IS_PENDING, true);
                                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                                // insert returns null when the row can't be created; the listener
                                // then gets null.
                                if (uri == null) {
                                    Log.e(TAG, "download uri == null");
                                    if (onImageDownloadedListener != null) {
                                        if (loadingWheel != null) {
                                            loadingWheel.setVisibility(View.GONE);
                                        }
                                        onImageDownloadedListener.onImageDownloaded(null);
                                    }
                                    return;
                                }
                                try {
                                    // try-with-resources closes the stream even when write throws;
                                    // a null stream is skipped.
                                    try (OutputStream stream = resolver.openOutputStream(uri)) {
                                        if (stream != null) {
                                            stream.write(out.toByteArray());
                                            stream.flush();
                                        }
                                    }
                                    // Reuses the same ContentValues, so the path and name are sent
                                    // again along with IS_PENDING false, which publishes the
                                    // image.
                                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, false);
                                    resolver.update(uri, contentValues, null, null);
                                } catch (IOException ex) {
                                    Log.e(TAG, "download", ex);
                                    // Removes the pending row after a failed write so no empty
                                    // entry is left in the gallery.
                                    resolver.delete(uri, null, null);
                                    if (onImageDownloadedListener != null) {
                                        if (loadingWheel != null) {
                                            loadingWheel.setVisibility(View.GONE);
                                        }
                                        onImageDownloadedListener.onImageDownloaded(null);
                                    }
                                    return;
                                }

                                // The listener gets a File that wraps the content URI's path part;
                                // download()'s listener uses it only as a signal to show the
                                // toast.
                                if (onImageDownloadedListener != null) {
                                    if (uri.getPath() == null) {
                                        Log.e(TAG, "download uri.getPath() == null");

                                        onImageDownloadedListener.onImageDownloaded(null);
                                        if (loadingWheel != null) {
                                            loadingWheel.setVisibility(View.GONE);
                                        }
                                        return;
                                    }
                                    if (loadingWheel != null) {
                                        loadingWheel.setVisibility(View.GONE);
                                    }
                                    onImageDownloadedListener.onImageDownloaded(new File(uri.getPath()));
                                }
                            } else {
                                // Used before Android Q, and for shares on every version.
                                Log.e(TAG, "download at old");
                                File myDir;
                                // A share goes to the app's private files/pictures folder, which
                                // FileProvider can serve. A download goes to the public
                                // Pictures/<getImageDownChild()> folder.
                                if (isShard == true) {
                                    myDir = new File(getContext().getFilesDir(), "pictures");
                                } else {
                                    myDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), IMKit.instance().getImageDownChild());
                                }
                                // mkdirs also returns false when the folder already exists, so its
                                // result isn't checked; a folder that truly can't be made shows up
                                // as an IOException during the write.
                                myDir.mkdirs();
                                // The name is the message id plus ".jpg", so saving the same
                                // message again overwrites the earlier file.
                                final File file = new File(myDir, imageEntry.getId() + ".jpg");
                                // The application context is captured now so the media scanner
                                // broadcast in onPostExecute still works if the fragment detaches
                                // meanwhile.
                                final Context appContext = getContext().getApplicationContext();
                                IMKit.logD(TAG, "file = " + file);
                                // JPEG encoding and disk writing run in doInBackground off the
                                // main thread; onPostExecute then updates the UI on the main
                                // thread.
                                AsyncTask<Void, Void, File> task = new AsyncTask<Void, Void, File>() {
                                    @Override
                                    protected File doInBackground(Void... voids) {
                                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                                        resource.compress(Bitmap.CompressFormat.JPEG, 90, out);

                                        FileOutputStream fileOutputStream = null;
                                        try {
                                            fileOutputStream = new FileOutputStream(file);
                                            fileOutputStream.write(out.toByteArray());
                                            // The finally block still runs after this return and
                                            // closes the stream; a failing close replaces the
                                            // result with null.
                                            return file;
                                        } catch (IOException e) {
                                            Log.e(TAG, "error download to file " + file);
                                            Log.e(TAG, "error download", e);
                                        } finally {
                                            if (fileOutputStream != null) {
                                                try {
                                                    fileOutputStream.close();
                                                } catch (Exception ex) {
                                                    Log.e(TAG, "download", ex);
                                                    // A file that could not be closed is treated as failed
                                                    return null;
                                                }
                                            }
                                        }
                                        // Reached only after an IOException in the write.
                                        return null;
                                    }

                                    @Override
                                    protected void onPostExecute(File result) {
                                        if (loadingWheel != null) {
                                            loadingWheel.setVisibility(View.GONE);
                                        }

                                        // A null result, a missing file or a zero-byte file all
                                        // count as failure, and any partial file is deleted.
                                        if (result == null || !file.exists() || file.length() == 0) {
                                            if (getContext() != null) {
                                                Toast.makeText(getContext(), "Failed to download photo", Toast.LENGTH_SHORT).show();
                                            }
                                            if (file != null) {
                                                file.delete();
                                            }
                                            return;
                                        }

                                        // Asks the media scanner to index the new file so gallery
                                        // apps can see it.
                                        appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(result)));
                                        if (onImageDownloadedListener != null) {
                                            onImageDownloadedListener.onImageDownloaded(result);
                                        }
                                    }
                                };

                                // From Honeycomb on, execute() runs tasks one after another, so
                                // the thread-pool executor lets several saves run in parallel.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                } else {
                                    task.execute();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Called on the main thread with the saved file, or with null when saving failed.
     */
    private interface OnImageDownloadedListener {
        void onImageDownloaded(File file);
    }

    /**
     * Callback for the close button, invoked after dismiss().
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Inner class because it shares the outer loadingWheel; with one wheel for all pages, any page
     * load shows it and any finished load hides it.
     */
    private class GlideMediaLoader implements MediaLoader {

        private Message message;

        public GlideMediaLoader(Message message) {
            this.message = message;
        }

        @Override
        public boolean isImage() {
            // A null or empty type counts as an image, and otherwise the type must equal "image"
            // ignoring case.
            return TextUtils.isEmpty(message.getType()) || message.getType().equalsIgnoreCase("image");
        }

        @Override
        public void loadMedia(Context context, ImageView imageView, SuccessCallback callback) {
            SimpleTarget<Drawable> imageSimpleTarget = new SimpleTarget<Drawable>() {
                // Set once the full image is shown, so a thumbnail that arrives later can't
                // overwrite it.
                private boolean isLoaded = false;

                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                    loadingWheel.setVisibility(View.VISIBLE);

                    Glide.with(context)
                            .load(IMGlideModule.buildGlideUrl(message.getThumbnailUrl()))
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onLoadStarted(@Nullable Drawable placeholder) {
                                    super.onLoadStarted(placeholder);
                                    // The placeholder is shown centered and not scaled up while
                                    // the thumbnail loads.
                                    imageView.setImageResource(R.drawable.placeholder_image);
                                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                }

                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    // Example: if the full image arrives first, isLoaded is true
                                    // and the later thumbnail is dropped.
                                    if (!isLoaded) {
                                        imageView.setImageDrawable(resource);
                                    }
                                }
                            });
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // On failure the error image is shown and callback.onSuccess is not called.
                    loadingWheel.setVisibility(View.GONE);
                    imageView.setImageResource(R.drawable.error_image);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    loadingWheel.setVisibility(View.GONE);
                    isLoaded = true;
                    imageView.setImageDrawable(resource);
                    // The gallery is told of success only for the full image, never for the
                    // preview thumbnail.
                    callback.onSuccess();
                }
            };

            // For status 99 with a local thumbnail path, the page loads that local source instead
            // of the network origin URL.
            if (message.getStatus() == 99 && !TextUtils.isEmpty(message.getLocalThumbnail())) {
                String localThumbnail = message.getLocalThumbnail();
                IMKit.logD(TAG, "loadThumbnail local=" + localThumbnail);
                IMKit.logD(TAG, "messageId=" + message.getId());

                Uri imagePath = null;
                if (localThumbnail.startsWith("file://")) {
                    imagePath = Uri.parse(localThumbnail);
                } else if (localThumbnail.startsWith("content://")) {
                    imagePath = Uri.parse(localThumbnail);
                } else {
                    imagePath = Uri.fromFile(new File(localThumbnail));
                }

                GlideApp.with(context)
                        .load(imagePath)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imageSimpleTarget);
            } else {
                Glide.with(context).load(IMGlideModule.buildGlideUrl(message.getOriginUrl())).into(imageSimpleTarget);
            }

            // Image pages get no click listener on the image view itself; taps reach the gallery's
            // photo-tap listener instead.
            if (isImage()) {
                imageView.setOnClickListener(null);
            }
        }

        @Override
        public void loadThumbnail(Context context, ImageView thumbnailView, SuccessCallback callback) {
            SimpleTarget<Drawable> thumbnailSimpleTarget = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    thumbnailView.setImageDrawable(resource);
                    callback.onSuccess();
                }
            };

            Glide.with(context)
                    .load(IMGlideModule.buildGlideUrl(message.getThumbnailUrl()))
                    .into(thumbnailSimpleTarget);
        }
    }

}

/*
 * Works like the file picker but asks only for video types. Each picked uri is copied locally
 * first. If either option is on, MediaMetadataRetriever then reads the copy for size, duration and
 * a preview frame. Videos reach the callback in pick order; one failing item aborts the batch with
 * onError.
 */
package com.garrivex.widget.multipicker.api;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.garrivex.widget.multipicker.api.callbacks.VideoPickerCallback;
import com.garrivex.widget.multipicker.api.entity.ChosenVideo;
import com.garrivex.widget.multipicker.core.PickerManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks a video from the device (request code 5333); with metadata on, the video's size and duration are read,
 * with preview images on, its first frame is saved beside it as a JPEG.
 */
public class VideoPicker extends PickerManager {
    private VideoPickerCallback callback;
    private boolean generateMetadata;
    private boolean generatePreviewImages;

    public VideoPicker(Fragment fragment) {
        super(fragment, 5333);
    }

    public void setVideoPickerCallback(VideoPickerCallback callback) {
        this.callback = callback;
    }

    public void shouldGenerateMetadata(boolean generateMetadata) {
        this.generateMetadata = generateMetadata;
    }

    public void shouldGeneratePreviewImages(boolean generatePreviewImages) {
        this.generatePreviewImages = generatePreviewImages;
    }

    public void pickVideo() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("video/*").addCategory(Intent.CATEGORY_OPENABLE);
        fragment.startActivityForResult(intent, pickerType);
    }

    @Override
    public void submit(Intent data) {
        try {
            List<ChosenVideo> videos = new ArrayList<>();
            for (Uri uri : uris(data)) {
                ChosenVideo video = copy(uri, new ChosenVideo());
                // Runs on the local copy, whose path copy has already set.
                if (generateMetadata || generatePreviewImages) describe(video);
                videos.add(video);
            }
            if (callback != null) callback.onVideosChosen(videos);
        } catch (Exception e) {
            if (callback != null) callback.onError(e.getMessage());
        }
    }

    /**
     * Uses one retriever per video and releases it in finally, even when reading throws.
     */
    private void describe(ChosenVideo video) throws Exception {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getOriginalPath());
            if (generateMetadata) {
                String w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // Values arrive as strings. A missing key leaves the field at 0, while a
                // non-numeric value throws and fails the whole batch.
                if (w != null) video.setWidth(Integer.parseInt(w));
                if (h != null) video.setHeight(Integer.parseInt(h));
                if (d != null) video.setDuration(Long.parseLong(d));
            }
            // getFrameAtTime can return null; then no preview file is written and previewImage
            // stays unset.
            Bitmap frame = generatePreviewImages ? retriever.getFrameAtTime() : null;
            if (frame != null) {
                // The suffix is appended to the full copy name: 123_clip.mp4 becomes
                // 123_clip.mp4_preview.jpg.
                File preview = new File(video.getOriginalPath() + "_preview.jpg");
                try (FileOutputStream os = new FileOutputStream(preview)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 90, os);
                }
                video.setPreviewImage(preview.getAbsolutePath());
            }
        } finally {
            retriever.release();
        }
    }
}

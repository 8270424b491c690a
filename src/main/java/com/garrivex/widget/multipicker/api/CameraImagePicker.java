/*
 * pickImage builds a timestamped JPEG path and gives the camera a FileProvider uri for it with
 * write permission. It keeps that path in a field, because submit ignores its Intent and reads
 * only the path. submit checks the file exists, fills a ChosenImage through PickerManager.fill,
 * and reports a one-item list, or the exception's message, to the callback. When the fragment is
 * recreated, the caller must keep the returned path and pass it to reinitialize() on the new
 * instance before submit().
 */
package com.garrivex.widget.multipicker.api;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.garrivex.sdk.IMKit;
import com.garrivex.widget.multipicker.api.callbacks.ImagePickerCallback;
import com.garrivex.widget.multipicker.api.entity.ChosenImage;
import com.garrivex.widget.multipicker.core.PickerManager;
import com.garrivex.widget.multipicker.utils.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/**
 * Takes a photo with the camera app (request code 4222) into a file of the app's files/files folder; pickImage()
 * returns that file's path, which a picker rebuilt after the fragment was recreated gets back through
 * reinitialize(). With metadata on, the photo's pixel size is read; with thumbnails on, a copy of at most
 * 300x300 is saved beside it.
 */
public class CameraImagePicker extends PickerManager {
    private ImagePickerCallback callback;
    private boolean generateMetadata;
    private boolean generateThumbnails;
    /**
     * Set by pickImage or reinitialize; while it is null, submit fails and reports through
     * onError.
     */
    private String path;

    public CameraImagePicker(Fragment fragment) {
        super(fragment, 4222);
    }

    public void setImagePickerCallback(ImagePickerCallback callback) {
        this.callback = callback;
    }

    public void shouldGenerateMetadata(boolean generateMetadata) {
        this.generateMetadata = generateMetadata;
    }

    public void shouldGenerateThumbnails(boolean generateThumbnails) {
        this.generateThumbnails = generateThumbnails;
    }

    public String pickImage() {
        File file = new File(outputDirectory(), "IMG_" + System.currentTimeMillis() + ".jpg");
        path = file.getAbsolutePath();
        // The authority comes from IMKit and must name a FileProvider that covers the files/files
        // folder, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context(), IMKit.instance().getProviderAuthority(), file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fragment.startActivityForResult(intent, pickerType);
        return path;
    }

    public void reinitialize(String path) {
        this.path = path;
    }

    @Override
    public void submit(Intent data) {
        try {
            File file = new File(path);
            // The file exists only if the camera wrote it; if not, the callback gets onError with
            // this message.
            if (!file.exists()) throw new IllegalStateException("no photo at " + path);
            ChosenImage image = new ChosenImage();
            fill(image, file, file.getName(), "image/jpeg", "jpg");
            if (generateMetadata || generateThumbnails) {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                // Reads only the header: outWidth and outHeight are filled without allocating
                // pixels.
                BitmapFactory.decodeFile(path, bounds);
                if (generateMetadata) {
                    image.setWidth(bounds.outWidth);
                    image.setHeight(bounds.outHeight);
                }
                // The full image is decoded only for the thumbnail. If decodeFile returns null, no
                // thumbnail is written and thumbnailPath stays unset.
                Bitmap bitmap = generateThumbnails ? BitmapFactory.decodeFile(path) : null;
                if (bitmap != null) {
                    // The header size and the 300 by 300 limit go to BitmapUtils, which returns
                    // the target width and height in that order.
                    int[] size = BitmapUtils.getScaledDimensions(bounds.outWidth, bounds.outHeight, 300, 300);
                    // IMG_123.jpg becomes IMG_123_thumb.jpg in the same folder.
                    File thumbnail = new File(path.replace(".jpg", "_thumb.jpg"));
                    try (FileOutputStream os = new FileOutputStream(thumbnail)) {
                        Bitmap.createScaledBitmap(bitmap, size[0], size[1], true).compress(Bitmap.CompressFormat.JPEG, 90, os);
                    }
                    image.setThumbnailPath(thumbnail.getAbsolutePath());
                }
            }
            // Always a single-item list.
            if (callback != null) callback.onImagesChosen(Collections.singletonList(image));
        } catch (Exception e) {
            if (callback != null) callback.onError(e.getMessage());
        }
    }
}

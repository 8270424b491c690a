package com.garrivex.widget.multipicker.core;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import com.garrivex.widget.multipicker.api.entity.ChosenFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's multipicker (kbeanie's multipicker, moved to AndroidX fragments), with the members ChatFragment calls:
 * a picker starts the system picker from the fragment under its request code; the fragment hands the result back
 * through submit(). Picked content is copied into the app's files/files folder (cache location 400, the app's
 * internal folder, the one location the SDK asks for).
 */
public abstract class PickerManager {
    private static final String TAG = "PickerManager";
    protected final Fragment fragment;
    protected final int pickerType;
    protected int cacheLocation = 400;
    protected boolean debugglable;

    protected PickerManager(Fragment fragment, int pickerType) {
        this.fragment = fragment;
        this.pickerType = pickerType;
    }

    public void setCacheLocation(int cacheLocation) {
        this.cacheLocation = cacheLocation;
    }

    public void setDebugglable(boolean debugglable) {
        this.debugglable = debugglable;
    }

    public abstract void submit(Intent data);

    protected Context context() {
        return fragment.requireContext();
    }

    protected File outputDirectory() {
        File dir = new File(context().getFilesDir(), "files");
        dir.mkdirs();
        return dir;
    }

    /** The uris of a picker result: the single data uri or every item of its clip data. */
    protected static List<Uri> uris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) return uris;
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) uris.add(data.getClipData().getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** Copies the content into the output folder and fills the file's path, name, type, extension and size. */
    protected <T extends ChosenFile> T copy(Uri uri, T file) throws Exception {
        Context context = context();
        String name = null;
        try (Cursor c = context.getContentResolver().query(uri, null, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                int i = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (i >= 0) name = c.getString(i);
            }
        } catch (Exception e) {
            if (debugglable) Log.d(TAG, "no display name for " + uri, e);
        }
        if (name == null) name = uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : "file";
        String mimeType = context.getContentResolver().getType(uri);
        int dot = name.lastIndexOf('.');
        String extension = dot >= 0 ? name.substring(dot + 1) : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        if (mimeType == null && extension != null) mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        File dir = outputDirectory();
        long stamp = System.currentTimeMillis();
        File out = new File(dir, stamp + "_" + name);
        for (int k = 1; !out.createNewFile(); k++) out = new File(dir, stamp + "_" + k + "_" + name);
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) os.write(buffer, 0, n);
        }
        fill(file, out, name, mimeType, extension);
        return file;
    }

    protected static void fill(ChosenFile file, File f, String name, String mimeType, String extension) {
        file.setOriginalPath(f.getAbsolutePath());
        file.setDisplayName(name);
        file.setMimeType(mimeType);
        file.setFileExtension(extension);
        file.setSize(f.length());
    }
}

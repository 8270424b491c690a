/*
 * Opens the system chooser for any openable type. On result, it copies every returned uri into the
 * app's files folder through PickerManager.copy and then hands the whole list to the callback. A
 * failure in any one copy abandons the batch and reports only onError.
 */
package com.garrivex.widget.multipicker.api;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.garrivex.widget.multipicker.api.callbacks.FilePickerCallback;
import com.garrivex.widget.multipicker.api.entity.ChosenFile;
import com.garrivex.widget.multipicker.core.PickerManager;

import java.util.ArrayList;
import java.util.List;

/** Picks any file from the device (request code 7555). */
public class FilePicker extends PickerManager {
    private FilePickerCallback callback;

    public FilePicker(Fragment fragment) {
        super(fragment, 7555);
    }

    public void setFilePickerCallback(FilePickerCallback callback) {
        this.callback = callback;
    }

    public void pickFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
        fragment.startActivityForResult(intent, pickerType);
    }

    @Override
    public void submit(Intent data) {
        try {
            List<ChosenFile> files = new ArrayList<>();
            // A null or empty result gives an empty list, which is still passed to onFilesChosen.
            for (Uri uri : uris(data)) files.add(copy(uri, new ChosenFile()));
            if (callback != null) callback.onFilesChosen(files);
        } catch (Exception e) {
            if (callback != null) callback.onError(e.getMessage());
        }
    }
}

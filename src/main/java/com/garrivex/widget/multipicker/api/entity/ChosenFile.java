/*
 * A plain holder filled by PickerManager.fill. The path is that of the local copy, not the picked
 * uri, and size is the copy's length in bytes when filled. Mime type and extension stay null when
 * copy cannot determine them.
 */
package com.garrivex.widget.multipicker.api.entity;

/**
 * A file the user picked: its local path, MIME type, display name, extension and size in bytes.
 */
public class ChosenFile {
    private String originalPath;
    private String mimeType;
    private String displayName;
    private String fileExtension;
    private long size;

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public long getSize() {
        return size;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public void setSize(long size) {
        this.size = size;
    }
}

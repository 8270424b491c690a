/*
 * Filled by VideoPicker.describe: width, height and duration come from the retriever, and
 * previewImage is the path of a JPEG written beside the copy. Each stays 0 or null when its option
 * is off or the retriever returns nothing.
 */
package com.garrivex.widget.multipicker.api.entity;

/**
 * A picked video with its pixel size, duration in milliseconds and a local preview image.
 */
public class ChosenVideo extends ChosenFile {
    private String previewImage;
    private int width;
    private int height;
    private long duration;

    public String getPreviewImage() {
        return previewImage;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}

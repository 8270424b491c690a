/*
 * CameraImagePicker.submit sets these only when metadata or thumbnails are on. Otherwise width and
 * height stay 0 and thumbnailPath stays null.
 */
package com.garrivex.widget.multipicker.api.entity;

/**
 * A picked image with its pixel size and a local thumbnail.
 */
public class ChosenImage extends ChosenFile {
    private String thumbnailPath;
    private int width;
    private int height;

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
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
}

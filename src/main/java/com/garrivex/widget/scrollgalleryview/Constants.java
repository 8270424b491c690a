/*
 * Holds string keys shared by the scroll gallery code; the private constructor keeps the class
 * from being instantiated.
 */
package com.garrivex.widget.scrollgalleryview;

/**
 * Various constants for generic use.
 */
public final class Constants {
    private Constants() {}

    public static final String IMAGE = "image";
    public static final String URL = "url";
    public static final String IS_VIDEO = "isVideo";
    public static final String IS_LOCKED = "isLocked";
    public static final String ZOOM = "zoom";
}

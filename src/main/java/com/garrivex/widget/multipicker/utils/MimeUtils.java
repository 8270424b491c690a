package com.garrivex.widget.multipicker.utils;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * MIME types by file extension (the multipicker library's copy of Android's table, here Android's own map).
 */
public final class MimeUtils {

    private MimeUtils() {
    }

    /** The MIME type for an extension without its dot ("pdf"), or null if it is empty or unknown. */
    public static String guessMimeTypeFromExtension(String extension) {
        if (TextUtils.isEmpty(extension)) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
    }
}

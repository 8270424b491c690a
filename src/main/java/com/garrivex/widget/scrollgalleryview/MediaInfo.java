/*
 * Wraps the MediaLoader for one gallery item; the static factory and the setter, which returns
 * this, build one in a single expression.
 */
package com.garrivex.widget.scrollgalleryview;

import com.garrivex.widget.scrollgalleryview.loader.MediaLoader;

public class MediaInfo {

    private MediaLoader mLoader;

    public static MediaInfo mediaLoader(MediaLoader loader) {
        return new MediaInfo().setLoader(loader);
    }

    public MediaLoader getLoader() {
        return mLoader;
    }

    public MediaInfo setLoader(MediaLoader loader) {
        this.mLoader = loader;
        return this;
    }
}

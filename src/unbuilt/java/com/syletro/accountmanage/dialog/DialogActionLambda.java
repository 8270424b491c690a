/*
 * Provides context actions as a Function0 picked by kind. Kind 0 passes a fixed support-article
 * address to ContextUtils.openUri and returns Unit. Kind 1 and every other kind return the
 * context's cache directory after ensuring it exists.
 */
package com.syletro.accountmanage.dialog;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import app.ui.util.ContextUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import image.BitmapConstants;

public final class DialogActionLambda implements Function0<Object> {
    public final int kind;
    public final Context context;

    public DialogActionLambda(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        switch (this.kind) {
            case 0:
                ContextUtils.openUri(context, "http://support.example/knowledgebase/articles/1988437");
                return Unit.INSTANCE;
            case 1: {
                Bitmap.Config[] configs = BitmapConstants.CONFIGS;
                // Returns the cache directory, creating it if missing
                File cacheDir = context.getCacheDir();
                // A null cache directory becomes an IllegalStateException, so callers get either a
                // File or an exception, never null.
                if (cacheDir == null) {
                    throw new IllegalStateException("cacheDir == null");
                }
                // mkdirs returns false when the directory already exists, and its result is
                // ignored, so the File is returned either way.
                cacheDir.mkdirs();
                return cacheDir;
            }
            default: {
                // The default branch matches kind 1 and also returns the ensured cache directory.
                Bitmap.Config[] configs = BitmapConstants.CONFIGS;
                File cacheDir = context.getCacheDir();
                if (cacheDir == null) {
                    throw new IllegalStateException("cacheDir == null");
                }
                cacheDir.mkdirs();
                return cacheDir;
            }
        }
    }
}

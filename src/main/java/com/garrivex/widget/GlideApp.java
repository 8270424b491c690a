package com.garrivex.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * The entry class Glide's annotation processor generates for the app's module (IMGlideModule), written in that
 * form: Glide.with, typed as the module's GlideRequests (GeneratedAppGlideModuleImpl makes Glide build those).
 */
public final class GlideApp {

    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return (GlideRequests) Glide.with(view);
    }
}

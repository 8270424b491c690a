/*
 * Shows one remote image in a PopupWindow with a loading wheel and a close button. Callers set the
 * URL with setUrl and then call loadImage, which has Glide load it into the shared target. The
 * target's callbacks put the placeholder, result or error drawable into the image view and show or
 * hide the wheel.
 */
package com.garrivex.widget.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garrivex.sdk.IMKit;
import com.garrivex.widget.GlideApp;
import com.garrivex.widget.IMGlideModule;
import com.garrivex.widget.ProgressWheel;
import com.garrivex.widget.R;

class ImageViewer extends PopupWindow {
    private static final String TAG = "ImageViewer";
    private String url;
    private ImageView imageView;
    private ProgressWheel progressWheel;
    private AppCompatImageView closeButton;

    public ImageViewer(Context context) {
        super(context);

        // Inflated with a null parent because a popup has no container view.
        View view = LayoutInflater.from(context).inflate(R.layout.im_imageviewer, null);
        setContentView(view);
        imageView = (ImageView) view.findViewById(R.id.im_imageviewer_image);
        progressWheel = (ProgressWheel) view.findViewById(R.id.im_loading_wheel);
        closeButton = (AppCompatImageView) view.findViewById(R.id.im_imageviewer_close);
        closeButton.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary));
        closeButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Reads the url stored by setUrl; calling it again on the same target makes Glide replace the
     * previous request for that target.
     */
    public void loadImage(){

        IMKit.logD(TAG, "loadImage: " + url);
        GlideApp.with(getContentView().getContext())
                .load(IMGlideModule.buildGlideUrl(url))
                .placeholder(R.drawable.im_image_placeholder)
                .error(R.drawable.ic_error)
                .fitCenter()
                .dontAnimate()
                .into(target);
    }

    /**
     * The 4096 by 4096 size bounds how large Glide decodes the image, whatever the source
     * resolution. Glide runs these callbacks on the main thread, so the views are updated
     * directly.
     */
    private SimpleTarget target = new SimpleTarget<Drawable>(4096, 4096) {
        @Override
        public void onLoadStarted(Drawable placeholder) {
            // The wheel stays visible over the placeholder until onResourceReady or onLoadFailed
            // hides it.
            progressWheel.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(placeholder);
        }

        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            imageView.setImageDrawable(resource);
            progressWheel.setVisibility(View.GONE);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            imageView.setImageDrawable(errorDrawable);
            progressWheel.setVisibility(View.GONE);
        }
    };
}

/*
 * Builds a bottom-sheet dialog of attachment choices from a layout and forwards each tap to a
 * Callback, dismissing the dialog right after. One constructor takes a Callback directly; the
 * other adapts the chat screen's listener into one. When the dialog is shown, the sheet's peek
 * height is set to the content height, and swiping the sheet hidden dismisses the dialog. Owners
 * call show(), while dismissal happens only from within, on a tap or a hide.
 */
package com.garrivex.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class MoreInfoBottomSheetDialog {

    private View viewTitle;
    private TextView txtGallery;
    private TextView txtCamera;
    private TextView txtAttachment;
    private TextView txtSticker;
    private TextView txtVoice;
    private TextView txtLocation;
    private TextView txtVideo;
    private TextView txtFilm;
    private TextView txtCall;

    private BottomSheetDialog mDialog;
    private BottomSheetBehavior bottomSheetBehavior;

    private Context mContext;

    /** The chat screen's form: its six choices, the other options do nothing. */
    public MoreInfoBottomSheetDialog(Context context, MoreInfoBottomSheetDialogListener listener) {
        // The listener's method names differ from the Callback's: attachment maps to onFileClicked
        // and voice to onMicClicked, while gallery, camera, location and video keep matching
        // names.
        this(context, new Callback() {
            @Override public void onGalleryClicked() { listener.onPhotoFromGalleryClicked(); }
            @Override public void onCameraClicked() { listener.onPhotoFromCameraClicked(); }
            @Override public void onAttachmentClicked() { listener.onFileClicked(); }
            @Override public void onStickerClicked() { }
            @Override public void onVoiceClicked() { listener.onMicClicked(); }
            @Override public void onLocationClicked() { listener.onLocationClicked(); }
            @Override public void onVideoClicked() { listener.onVideoClicked(); }
            @Override public void onFilmClicked() { }
            @Override public void onCallClicked() { }
        });
    }

    public MoreInfoBottomSheetDialog(Context context, Callback callback) {
        mContext = context;

        View view = View.inflate(context, R.layout.bottom_sheet_dialog_more_info, null);

        viewTitle = view.findViewById(R.id.viewTitle);
        txtGallery = view.findViewById(R.id.txtGallery);
        txtCamera = view.findViewById(R.id.txtCamera);
        txtAttachment = view.findViewById(R.id.txtAttachment);
        txtSticker = view.findViewById(R.id.txtSticker);
        txtVoice = view.findViewById(R.id.txtVoice);
        txtLocation = view.findViewById(R.id.txtLocation);
        txtVideo = view.findViewById(R.id.txtVideo);
        txtFilm = view.findViewById(R.id.txtFilm);
        txtCall = view.findViewById(R.id.txtCall);

        mDialog = new BottomSheetDialog(context);
        // bottomSheetBehavior stays null until the dialog is first shown, since it is assigned
        // only inside this listener.
        mDialog.setOnShowListener(dialog -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            // The peek height is the inflated content's height at show time, so the collapsed
            // sheet is as tall as the whole list of choices.
            bottomSheetBehavior.setPeekHeight(view.getHeight());
            bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    // Swiping the sheet down to hidden dismisses the dialog too, through the same
                    // dismiss the taps use.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss();
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                    // do nothing
                }
            });
        });
        mDialog.setContentView(view);
        // The window background is made transparent so only the inflated layout's own background
        // is drawn behind the choices.
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Each handler calls the callback first and dismisses second, so the callback runs while
        // the dialog is still showing. All nine choices follow this order, including the ones the
        // listener-based constructor leaves empty.
        txtGallery.setOnClickListener(v -> {
            callback.onGalleryClicked();
            dismiss();
        });

        txtCamera.setOnClickListener(v -> {
            callback.onCameraClicked();
            dismiss();
        });

        txtAttachment.setOnClickListener(v -> {
            callback.onAttachmentClicked();
            dismiss();
        });

        txtSticker.setOnClickListener(v -> {
            callback.onStickerClicked();
            dismiss();
        });

        txtVoice.setOnClickListener(v -> {
            callback.onVoiceClicked();
            dismiss();
        });

        txtLocation.setOnClickListener(v -> {
            callback.onLocationClicked();
            dismiss();
        });

        txtVideo.setOnClickListener(v -> {
            callback.onVideoClicked();
            dismiss();
        });

        txtFilm.setOnClickListener(v -> {
            callback.onFilmClicked();
            dismiss();
        });

        txtCall.setOnClickListener(v -> {
            callback.onCallClicked();
            dismiss();
        });
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    /**
     * Private, so outside code cannot close the dialog through this class; only a tap or hiding
     * the sheet does.
     */
    private void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Implementations get no view or argument, only which choice was tapped.
     */
    public interface Callback {
        void onGalleryClicked();

        void onCameraClicked();

        void onAttachmentClicked();

        void onStickerClicked();

        void onVoiceClicked();

        void onLocationClicked();

        void onVideoClicked();

        void onFilmClicked();

        void onCallClicked();
    }

    public interface MoreInfoBottomSheetDialogListener {
        void onPhotoFromGalleryClicked();

        void onPhotoFromCameraClicked();

        void onVideoClicked();

        void onFileClicked();

        void onLocationClicked();

        void onMicClicked();
    }
}

/*
 * Adapts the more-info bottom sheet's callback to a ChatFragment. Each of the nine click handlers
 * forwards to exactly one ChatFragment method that starts the matching picker, recorder or call
 * screen. The only state kept is the fragment reference given at construction.
 */
package com.garrivex.widget.fragment;

import com.garrivex.widget.MoreInfoBottomSheetDialog;

class ChatFragmentMoreInfoCallback implements MoreInfoBottomSheetDialog.Callback {

    final ChatFragment chatFragment;

    ChatFragmentMoreInfoCallback(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onGalleryClicked() {
        chatFragment.pickPhotoFromGallery();
    }

    @Override
    public void onCameraClicked() {
        chatFragment.pickPhotoFromCamera();
    }

    @Override
    public void onAttachmentClicked() {
        chatFragment.pickFile();
    }

    @Override
    public void onStickerClicked() {
        chatFragment.pickSticker();
    }

    @Override
    public void onVoiceClicked() {
        chatFragment.showVoiceRecorder();
    }

    @Override
    public void onLocationClicked() {
        chatFragment.pickLocation();
    }

    @Override
    public void onVideoClicked() {
        chatFragment.pickVideoFromGallery();
    }

    @Override
    public void onFilmClicked() {
        // Film maps to capturing video from the camera, while video maps to picking one from the
        // gallery.
        chatFragment.pickVideoFromCamera();
    }

    @Override
    public void onCallClicked() {
        // Passes null to showCallActivity, so the call screen is opened with no extra argument.
        chatFragment.showCallActivity(null);
    }
}

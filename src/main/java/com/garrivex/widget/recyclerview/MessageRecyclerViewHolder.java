/*
 * Binds one chat message to a RecyclerView row. setMessage sets colors, time, sender, grouping,
 * status and reply, then dispatches on the message type string to a renderer for text, links,
 * audio, images, video, files, stickers, calls and room events. Click, context-menu and popup-menu
 * handlers are set up in init and setMessage; they read the currently bound mMessage and report to
 * the item listener, or act through IMKit directly for delete and recall. Upload progress and
 * audio playback reach back into the holder later, through TransferMonitor observer updates and a
 * shared AudioHelper listener, and each checks the bound message before touching views. While a
 * send or playback is running, the holder is marked non-recyclable. IMWidgetPreferences configures
 * most of this behavior.
 */
package com.garrivex.widget.recyclerview;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.garrivex.sdk.IMKit;
import com.garrivex.sdk.model.Client;
import com.garrivex.sdk.model.Message;
import com.garrivex.widget.BetterLinkMovementMethod;
import com.garrivex.widget.CircleImageView;
import com.garrivex.widget.GlideApp;
import com.garrivex.widget.IMGlideModule;
import com.garrivex.widget.IMMessageAvatarCustomizeDelegate;
import com.garrivex.widget.IMMessageViewHolder;
import com.garrivex.widget.IMWidgetPreferences;
import com.garrivex.widget.ProgressWheel;
import com.garrivex.widget.R;
import com.garrivex.widget.circleprogress.DonutProgress;
import com.garrivex.widget.fragment.ChatFragment;
import com.garrivex.widget.linkpreview.TextCrawler;
import com.garrivex.widget.utils.AudioHelper;
import com.garrivex.widget.utils.TransferMonitor;
import com.garrivex.widget.utils.UrlPreviewUtil;
import com.garrivex.widget.utils.Utils;
import com.garrivex.widget.view.UIMenuVerticalController;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own context-menu builder, for the bubble and the state icon when those menus are in
 * use. It is also an Observer registered with TransferMonitor for upload progress. One instance is
 * rebound to many messages as the list scrolls, so every handler reads mMessage when the event
 * fires rather than capturing a message.
 */
public class MessageRecyclerViewHolder extends IMMessageViewHolder implements View.OnCreateContextMenuListener, Observer {
    private static final String TAG = "MessageRecyclerView";
    protected View messageView;
    protected DonutProgress sendingProgress;
    protected ImageView stopSending;
    protected ImageView imageView;
    protected RelativeLayout urlPreview;
    protected ImageView urlImageView;
    protected TextView urlTitleTextView;
    protected TextView urlDescriptionTextView;
    protected CircleImageView avatarImageView;
    protected TextView avatarPlaceholderTextView;
    protected TextView nicknameTextView;
    protected AppCompatImageView messageState;
    protected TextView messageTextView;
    protected TextView sendTimeTextView;
    protected TextView readTextView;
    protected ProgressWheel progressWheel;
    protected AppCompatImageView audioControllerImageView;
    protected AppCompatImageView videoControllerView;
    protected AppCompatImageView fileIconView;
    protected AppCompatImageView locationIconView;
    protected View messageBody;
    protected ImageView iconView;
    protected boolean isForwardVisible;
    protected ImageView imgSelectStatus;
    protected CircleImageView replyAvatarImageView;
    protected TextView replyNameTextView;
    protected TextView replyMessageTextView;
    protected ImageView replyImageView;
    protected View replyView;
    protected String mKeyword;
    protected Message mMessage;
    protected TextView callRejectTextView;
    protected TextView callAnswerTextView;
    /**
     * Base text size in pixels, shared by every holder of this class and captured from the first
     * text message bound. Emoji-only messages are drawn at twice this value and others are reset
     * to it, so the base is never read back from a view that may already be enlarged.
     */
    private static float textSize;
    /**
     * Popup menu for the message bubble. It is rebuilt on each setMessage when the menu type is
     * UIMenuController, and set to null when the filtered menu list is empty.
     */
    private UIMenuVerticalController menuController;
    /**
     * Popup menu opened from the state icon. setMessage builds it only for the UIMenuController
     * state type, or for WithMessageMenuType combined with the UIMenuController menu type; these
     * are the same cases in which the icon's click handler shows it.
     */
    private UIMenuVerticalController messageStateController;
    /**
     * Formats for the send-time label; setMessageTime picks one from the device's 24-hour setting.
     * For 15:05, time24 gives "15:05", while time12 puts the AM/PM marker first, such as "PM 3:05"
     * in an English locale.
     */
    private DateFormat time12 = new SimpleDateFormat("a h:mm", Locale.getDefault());
    private DateFormat time24 = new SimpleDateFormat("H:mm", Locale.getDefault());
    private Context mContext;
    /**
     * Relays events from the shared AudioHelper player to one holder. The player is shared, and
     * the holder may have been rebound to another message since playback began. So every callback
     * first compares the player's current URL with the holder's message origin URL and leaves the
     * views alone on a mismatch. Any exception is logged, not rethrown.
     */
    private static class MyAudioPlayerListener implements AudioHelper.AudioPlayerListener {
        private MessageRecyclerViewHolder viewHolder;
        private Context context;
        private String defaultMessageText;

        /**
         * defaultMessageText is the formatted total duration; it is put back into the text view
         * when playback ends or fails.
         */
        public MyAudioPlayerListener(MessageRecyclerViewHolder viewHolder, Context context, String defaultMessageText) {
            this.viewHolder = viewHolder;
            this.context = context;
            this.defaultMessageText = defaultMessageText;
        }

        @Override
        public void onPrepared(ExoPlayer player) {
            IMKit.logD(TAG, "onPrepared");
            try {
                String currentOriginUrl = viewHolder.getOriginUrl();
                String playingUrl = AudioHelper.getSharedInstance().getCurrentPlayingUrl();
                if (!currentOriginUrl.contentEquals(playingUrl)) {
                    Log.e(TAG, "current playing url is not the origin url");
                    return;
                }
                viewHolder.audioControllerImageView.setImageResource(R.drawable.ic_pause_circle_filled);
                viewHolder.progressWheel.setVisibility(View.GONE);
                // Keeps the holder from being recycled while it shows live playback, so position
                // updates keep landing on the row that started it. onError and onCompletion undo
                // this.
                if (viewHolder.isRecyclable()) {
                    viewHolder.setIsRecyclable(false);
                }
            } catch (Exception e) {
                Log.e(TAG, "onPrepared", e);
            }
        }

        @Override
        public void onError(ExoPlayer player, ExoPlaybackException error) {
            Log.e(TAG, "onError", error);
            try {
                String currentOriginUrl = viewHolder.getOriginUrl();
                String playingUrl = AudioHelper.getSharedInstance().getCurrentPlayingUrl();
                if (!currentOriginUrl.contentEquals(playingUrl)) {
                    Log.e(TAG, "current playing url is not the origin url");
                    return;
                }
                // Playback failed: restore the play icon and the duration text, hide the spinner
                // and let the holder be recycled again.
                viewHolder.audioControllerImageView.setImageResource(R.drawable.ic_play_circle_filled);
                viewHolder.messageTextView.setText(defaultMessageText);
                viewHolder.progressWheel.setVisibility(View.GONE);
                if (!viewHolder.isRecyclable()) {
                    viewHolder.setIsRecyclable(true);
                }
            } catch (Exception e) {
                Log.e(TAG, "onError", e);
            }
        }

        @Override
        public void onCompletion(ExoPlayer player) {
            IMKit.logD(TAG, "onCompletion");
            try {
                String currentOriginUrl = viewHolder.getOriginUrl();
                String playingUrl = AudioHelper.getSharedInstance().getCurrentPlayingUrl();
                if (!currentOriginUrl.contentEquals(playingUrl)) {
                    Log.e(TAG, "current playing url is not the origin url");
                    return;
                }
                // Same reset as onError, once playback finishes normally.
                viewHolder.audioControllerImageView.setImageResource(R.drawable.ic_play_circle_filled);
                viewHolder.messageTextView.setText(defaultMessageText);
                viewHolder.progressWheel.setVisibility(View.GONE);
                if (!viewHolder.isRecyclable()) {
                    viewHolder.setIsRecyclable(true);
                }
            } catch (Exception e) {
                Log.e(TAG, "onCompletion", e);
            }
        }

        @Override
        public void onPositionUpdate(ExoPlayer player, long position, long duration) {
            IMKit.logD(TAG, "onPositionUpdate: " + position + "/" + duration);
            try {
                String remoteUrl = viewHolder.getOriginUrl();
                String currentPlayingRemoteUrl = AudioHelper.getSharedInstance().getCurrentPlayingUrl();
                if (!remoteUrl.contentEquals(currentPlayingRemoteUrl)) {
                    Log.e(TAG, "Unmatched current playing url");
                    Log.e(TAG, "origin  = " + viewHolder.getOriginUrl());
                    Log.e(TAG, "current = " + AudioHelper.getSharedInstance().getCurrentPlayingUrl());
                    return;
                }
                if (viewHolder.messageTextView != null) {
                    // Position and duration arrive in milliseconds and are cut to whole seconds
                    // before formatting. So 65400 of 120000 ms is formatted as 65 and 120 seconds.
                    // The text view is rewritten on every update.
                    String message = Utils.formatDuration(position / 1000) + "/" + Utils.formatDuration(duration / 1000);
                    viewHolder.messageTextView.setText(message);
                } else {
                    Log.e(TAG, "null viewHolder.messageTextView");
                }
            } catch (Exception e) {
                Log.e(TAG, "onPositionUpdate", e);
            }
        }
    }

    /**
     * Listener this holder last handed to AudioHelper. setAudio drops it on each bind and creates
     * a new one only when this row is, or becomes, the playing one.
     */
    private MyAudioPlayerListener myAudioPlayerListener;
    /**
     * Parent padding of messageBody as first seen by setMessageGrouping; -1 means not yet
     * captured. Keeping the originals lets grouping shrink the padding on one bind and restore it
     * on the next, without the cuts stacking up.
     */
    private int paddingTop = -1;
    private int paddingBottom = -1;
    private int paddingLeft = -1;
    private int paddingRight = -1;
    /**
     * Receives results of the link-preview fetch started in setUrlPreview(Message). A result can
     * arrive after the holder has been rebound, which is why onResult checks the message id.
     */
    private UrlPreviewUtil.Callback urlPreviewCallback = new UrlPreviewUtil.Callback() {
        @Override
        public void onResult(final Message message) {
            // Only apply the preview if this holder still shows the same message
            if (mMessage != null && message.getId().equalsIgnoreCase(mMessage.getId())) {
                setUrlPreview(message);
            }
        }

        @Override
        public void onError(Exception e) {
            Log.e(TAG, "url preview error", e);
        }
    };
    /**
     * Preview fetch in flight for this holder; a new fetch cancels the previous one first.
     */
    private TextCrawler textCrawler;
    /**
     * Copies the raw text of the bound message to the clipboard. It returns true so the menu
     * treats the click as handled, even when the copy throws and is only logged.
     */
    private final MenuItem.OnMenuItemClickListener onCopyMenu = item -> {
        try {
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(mMessage.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "onMenuItemClick", e);
        }

        return true;
    };
    /**
     * Reply, edit and resend are all passed to the item listener with the bound message; they do
     * nothing when no listener is set.
     */
    private final MenuItem.OnMenuItemClickListener onReplyMenu = item -> {
        try {
            if (getItemListener() != null) {
                getItemListener().onReplyItem(this, mMessage);
            }
        } catch (Exception e) {
            Log.e(TAG, "onReplyItem", e);
        }

        return true;
    };
    /**
     * Forwarding from the menu starts selection mode. The listener is told first, then the row is
     * marked selected, and then the listener is told that this message is now selected.
     */
    private final MenuItem.OnMenuItemClickListener onForwardMenu = new MenuItem.OnMenuItemClickListener() {

        @Override
        public boolean onMenuItemClick(android.view.MenuItem item) {
            try {
                if (getItemListener() != null) {
                    getItemListener().onClickForward(MessageRecyclerViewHolder.this, mMessage);
                    imgSelectStatus.setSelected(true);
                    messageView.setSelected(true);
                    getItemListener().onForwardItemClick(MessageRecyclerViewHolder.this, mMessage, imgSelectStatus.isSelected());
                }
            } catch (Exception e) {
                Log.e(TAG, "onClickForward", e);
            }

            return true;
        }
    };
    /**
     * Same sequence as onForwardMenu, but through the customize callback.
     */
    private final MenuItem.OnMenuItemClickListener onForwardCustomizeMenu = new MenuItem.OnMenuItemClickListener() {

        @Override
        public boolean onMenuItemClick(android.view.MenuItem item) {
            try {
                if (getItemListener() != null) {
                    getItemListener().onClickForwardCustomize(MessageRecyclerViewHolder.this, mMessage);
                    imgSelectStatus.setSelected(true);
                    messageView.setSelected(true);
                    getItemListener().onForwardItemClick(MessageRecyclerViewHolder.this, mMessage, imgSelectStatus.isSelected());
                }
            } catch (Exception e) {
                Log.e(TAG, "onClickForward", e);
            }

            return true;
        }
    };
    private final MenuItem.OnMenuItemClickListener onEditMenu = item -> {
        try {
            if (getItemListener() != null) {
                getItemListener().onClickEdit(this, mMessage);
            }
        } catch (Exception e) {
            Log.e(TAG, "onClickEdit", e);
        }

        return true;
    };
    private final MenuItem.OnMenuItemClickListener onResendMenu = item -> {
        try {
            if (getItemListener() != null) {
                getItemListener().onClickResend(this, mMessage);
            }
        } catch (Exception e) {
            Log.e(TAG, "onClickResend", e);
        }

        return true;
    };
    /**
     * Delete and recall act directly through IMKit by message id, not through the item listener,
     * and failures are only logged. isShowMenuItem offers delete only for messages in status 99,
     * and recall only for the current user's sent messages.
     */
    private final MenuItem.OnMenuItemClickListener onDeleteMenu = item -> {
        try {
            IMKit.instance().deleteLocalMessage(mMessage.getId());
        } catch (Exception e) {
            Log.e(TAG, "delete local message", e);
        }

        return true;
    };
    private final MenuItem.OnMenuItemClickListener onRecallMenu = item -> {
        try {
            IMKit.instance().recallMessage(mMessage.getId());
        } catch (Exception e) {
            Log.e(TAG, "delete local message", e);
        }

        return true;
    };
    /**
     * Optional. When set, setMessage reads its forward list to restore the selected mark of a
     * rebound row. With the one-argument constructor it stays null, so rows in forward mode start
     * unselected.
     */
    private ChatFragment chatFragment;

    public MessageRecyclerViewHolder(View itemView) {
        super(itemView);
        init(itemView);
    }

    public MessageRecyclerViewHolder(View itemView, ChatFragment chatFragment) {
        super(itemView);
        this.chatFragment = chatFragment;
        init(itemView);
    }

    /**
     * Wires all click handlers once per holder. Views are bound first, because each listener below
     * is attached only if its view exists in this row's layout. Each handler looks up mMessage and
     * the item listener at click time.
     */
    private void init(View itemView) {
        bindViews();
        mContext = itemView.getContext();
        // Tapping the row toggles its forward selection, but only in forward mode and for a
        // forwardable type. The bubble and reply view repeat the same toggle because each has its
        // own click listener, which takes the tap for itself.
        itemView.setOnClickListener(v -> {
            if (imgSelectStatus != null && isForwardVisible && isTypeSupportForward()) {
                try {
                    if (getItemListener() != null) {
                        imgSelectStatus.setSelected(!imgSelectStatus.isSelected());
                        messageView.setSelected(imgSelectStatus.isSelected());
                        getItemListener().onForwardItemClick(
                                MessageRecyclerViewHolder.this,
                                mMessage,
                                imgSelectStatus.isSelected()
                        );
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onClickItem", e);
                }
            }
        });
        if (messageView != null) {
            messageView.setOnClickListener(v -> {
                try {
                    if (isForwardVisible && isTypeSupportForward()) {
                        if (getItemListener() != null) {
                            imgSelectStatus.setSelected(!imgSelectStatus.isSelected());
                            messageView.setSelected(imgSelectStatus.isSelected());
                            getItemListener().onForwardItemClick(
                                    MessageRecyclerViewHolder.this,
                                    mMessage,
                                    imgSelectStatus.isSelected()
                            );
                        }
                    } else {
                        // Outside forward mode, a tap shows or hides the read receipt and send
                        // time. Tail messages (flag bit 4) are skipped, since setMessageGrouping
                        // already keeps these visible there. The time uses INVISIBLE rather than
                        // GONE, so it keeps its layout space while hidden.
                        boolean isTailMessage = (mMessage.getGroupingFlag() & 4) > 0;
                        if (readTextView != null && !isTailMessage) {
                            readTextView.setVisibility(readTextView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        }
                        if (sendTimeTextView != null && !isTailMessage) {
                            sendTimeTextView.setVisibility(sendTimeTextView.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                        }
                        if (getItemListener() != null) {
                            getItemListener().onClickItem(MessageRecyclerViewHolder.this, mMessage);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "messageView.onClick", e);
                }
            });

            // Long-press context menus on the bubble are used only for the Default menu type; the
            // popup type is set up per message in setMessage instead.
            if (IMWidgetPreferences.getInstance().getMenuType() == IMWidgetPreferences.MessageMenuType.Default) {
                messageView.setOnCreateContextMenuListener(this);
            }
        }

        if (replyView != null) {
            replyView.setOnClickListener(v -> {
                try {
                    if (isForwardVisible && isTypeSupportForward()) {
                        if (getItemListener() != null) {
                            imgSelectStatus.setSelected(!imgSelectStatus.isSelected());
                            messageView.setSelected(imgSelectStatus.isSelected());
                            getItemListener().onForwardItemClick(
                                    MessageRecyclerViewHolder.this,
                                    mMessage,
                                    imgSelectStatus.isSelected()
                            );
                        }
                    } else {
                        if (getItemListener() != null) {
                            getItemListener().onClickReplyView(mMessage);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onClickReplyView", e);
                }
            });
        }

        if (avatarImageView != null) {
            avatarImageView.setOnClickListener(v -> {
                try {
                    if (isForwardVisible) {
                        // In forward mode, an avatar tap goes to the row's click handler, so it
                        // toggles selection instead of reporting an avatar click.
                        itemView.callOnClick();
                    } else {
                        if (getItemListener() != null) {
                            getItemListener().onClickAvatar(MessageRecyclerViewHolder.this, mMessage);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onClickAvatar", e);
                }
            });
        }

        if (messageState != null) {
            // The state icon's action depends on the configured state type. AndroidDialog opens
            // the context menu registered below, and BottomSheet hands the message to onUnsent.
            // UIMenuController shows the popup built in setMessage. WithMessageMenuType shows the
            // popup when the message menu type is UIMenuController, and otherwise calls onUnsent.
            messageState.setOnClickListener(v -> {
                switch (IMWidgetPreferences.getInstance().getMessageStateType()) {
                    case AndroidDialog: {
                        if (messageState != null) {
                            messageState.showContextMenu();
                        }
                        break;
                    }

                    case BottomSheet: {
                        getItemListener().onUnsent(mMessage);
                        break;
                    }

                    case UIMenuController: {
                        if (messageStateController != null) {
                            getItemListener().onMenuVisibilityChanged(true);
                            messageStateController.showPopupListWindow(0);
                        }
                        break;
                    }

                    case WithMessageMenuType: {
                        if (IMWidgetPreferences.getInstance().getMenuType() == IMWidgetPreferences.MessageMenuType.UIMenuController) {
                            if (messageStateController != null) {
                                getItemListener().onMenuVisibilityChanged(true);
                                messageStateController.showPopupListWindow(0);
                            }
                        } else {
                            getItemListener().onUnsent(mMessage);
                        }
                        break;
                    }
                }
            });

            // Registers the state icon for context menus in exactly the cases where its popup
            // controller is not used. This mirrors the condition setMessage uses to build
            // messageStateController.
            if (IMWidgetPreferences.getInstance().getMessageStateType() != IMWidgetPreferences.MessageStateType.UIMenuController) {
                if (IMWidgetPreferences.getInstance().getMessageStateType() != IMWidgetPreferences.MessageStateType.WithMessageMenuType ||
                        IMWidgetPreferences.getInstance().getMenuType() != IMWidgetPreferences.MessageMenuType.UIMenuController) {
                    messageState.setOnCreateContextMenuListener(this);
                }
            }
        }

        if (callAnswerTextView != null) {
            // Call answer and reject buttons pass the bound message straight to the item listener.
            callAnswerTextView.setOnClickListener(v -> getItemListener().onCallAnswer(mMessage));
        }
        if (callRejectTextView != null) {
            callRejectTextView.setOnClickListener(v -> getItemListener().onCallReject(mMessage));
        }
    }

    /**
     * Looks up every optional view by id. A layout that lacks one leaves the field null, which is
     * why nearly every use elsewhere checks for null. Colors and tints that come only from
     * IMWidgetPreferences are applied here once, not on every bind.
     */
    private void bindViews() {
        nicknameTextView = itemView.findViewById(R.id.im_message_nickname);
        sendTimeTextView = itemView.findViewById(R.id.im_message_time);
        readTextView = itemView.findViewById(R.id.im_message_read);
        avatarImageView = itemView.findViewById(R.id.im_avatar);
        avatarPlaceholderTextView = itemView.findViewById(R.id.im_avatar_placeholder);
        messageState = itemView.findViewById(R.id.im_message_state_icon);
        imageView = itemView.findViewById(R.id.im_image_view);
        audioControllerImageView = itemView.findViewById(R.id.im_audio_controller_view);
        fileIconView = itemView.findViewById(R.id.im_file_icon);
        messageTextView = itemView.findViewById(R.id.im_message_text);
        messageView = itemView.findViewById(R.id.im_message_view);
        progressWheel = itemView.findViewById(R.id.im_loading_wheel);
        messageBody = itemView.findViewById(R.id.im_message_body);
        videoControllerView = itemView.findViewById(R.id.im_video_controller_view);
        locationIconView = itemView.findViewById(R.id.im_location_icon);
        sendingProgress = itemView.findViewById(R.id.im_sending_progress);
        stopSending = itemView.findViewById(R.id.im_cancel_action);
        iconView = itemView.findViewById(R.id.im_message_icon);
        urlPreview = itemView.findViewById(R.id.im_message_url_preview_layout);
        urlImageView = itemView.findViewById(R.id.im_url_images_image_view);
        urlTitleTextView = itemView.findViewById(R.id.im_url_title_text_view);
        urlDescriptionTextView = itemView.findViewById(R.id.im_url_description_text_view);
        callRejectTextView = itemView.findViewById(R.id.im_message_call_reject);
        callAnswerTextView = itemView.findViewById(R.id.im_message_call_answer);
        imgSelectStatus = itemView.findViewById(R.id.im_select_status_img);
        replyView = itemView.findViewById(R.id.im_message_reply);
        replyAvatarImageView = itemView.findViewById(R.id.im_message_reply_avatar);
        replyNameTextView = itemView.findViewById(R.id.im_message_reply_name);
        replyMessageTextView = itemView.findViewById(R.id.im_message_reply_message);
        replyImageView = itemView.findViewById(R.id.im_reply_image_view);

        int messageTimeColor = IMWidgetPreferences.getInstance().getMessageTimeColor();

        if (nicknameTextView != null) {
            nicknameTextView.setTextColor(IMWidgetPreferences.getInstance().getNicknameTextColor());
        }

        // The reply name takes the nickname color only when the preferences do not ask for colors
        // from the layout.
        if(replyNameTextView != null && !IMWidgetPreferences.getInstance().isReplyColorFromLayout()){
            replyNameTextView.setTextColor(IMWidgetPreferences.getInstance().getNicknameTextColor());
        }
        // A time color of 0 keeps the layout's own color.
        if (sendTimeTextView != null && messageTimeColor != 0) {
            sendTimeTextView.setTextColor(messageTimeColor);
        }
        if (readTextView != null) {
            readTextView.setTextColor(IMWidgetPreferences.getInstance().getMessageReadColor());
        }

        if (messageState != null) {
            messageState.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.im_message_status));
        }

        if (audioControllerImageView != null) {
            audioControllerImageView.setColorFilter(IMWidgetPreferences.getInstance().getMessageControlButtonTint());
        }

        if (videoControllerView != null) {
            videoControllerView.setColorFilter(IMWidgetPreferences.getInstance().getMessageControlButtonTint());
        }

        if (fileIconView != null) {
            fileIconView.setColorFilter(IMWidgetPreferences.getInstance().getMessageControlButtonTint());
        }

        if (locationIconView != null) {
            locationIconView.setColorFilter(IMWidgetPreferences.getInstance().getMessageControlButtonTint());
        }

        if (iconView != null) {
            iconView.setColorFilter(IMWidgetPreferences.getInstance().getMessageControlButtonTint());
        }

        if (sendingProgress != null) {
            sendingProgress.setTextColor(IMWidgetPreferences.getInstance().getOutgoingTextColor());
            sendingProgress.setFinishedStrokeColor(ContextCompat.getColor(itemView.getContext(), R.color.gray_30));
            sendingProgress.setUnfinishedStrokeColor(ContextCompat.getColor(itemView.getContext(), R.color.gray_80));
        }

        // Link previews start hidden; setUrlPreview shows them once a title and description are
        // known.
        if (urlPreview != null) {
            urlPreview.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the context menu for the Default menu type and for the AndroidDialog state icon. Each
     * title from getMenus is added with the listener that getTypeTextMenu maps from that title. A
     * title it does not recognize gets a null listener.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        IMKit.logD(TAG, "onCreateContextMenu");

        if (mMessage == null) {
            Log.e(TAG, "null mMessage");
            return;
        }

        try {
            IMKit.logD(TAG, String.format("Message=%s, type=%s", mMessage.getId(), mMessage.getType()));
            List<String> menus = getMenus();
            for (String s : menus) {
                MenuItem menuItem = menu.add(s);
                MenuItem.OnMenuItemClickListener listener = getTypeTextMenu(s);
                menuItem.setOnMenuItemClickListener(listener);
            }

            if (mMessage.isAnnouncement()) {
                return;
            }
        } catch (Exception e) {
            Log.e(TAG, "onCreateContextMenu", e);
        }
    }

    /**
     * Chooses candidate titles by message type. Text and url share a list; sticker, image and
     * video have their own; every other type uses the others list. The lists come from IMKit's
     * manually set lists when that mode is on, or from string-array resources otherwise. Only
     * titles that isShowMenuItem allows for the bound message's status and sender are kept.
     */
    private List<String> getMenus() {
        List<String> menus;
        if (IMKit.instance().isManualSetMessageMenuType()) {
            if (mMessage.getType().equalsIgnoreCase("text") || mMessage.getType().equalsIgnoreCase("url")) {
                menus = IMKit.instance().getManualSetMenuTypeText();
            } else if (mMessage.getType().equalsIgnoreCase("sticker")) {
                menus = IMKit.instance().getManualSetMenuTypeSticker();
            } else if (mMessage.getType().equalsIgnoreCase("image")) {
                menus = IMKit.instance().getManualSetMenuTypeImage();
            } else if (mMessage.getType().equalsIgnoreCase("video")) {
                menus = IMKit.instance().getManualSetMenuTypeVideo();
            } else {
                menus = IMKit.instance().getManualSetMenuTypeOthers();
            }
        } else {
            if (mMessage.getType().equalsIgnoreCase("text") || mMessage.getType().equalsIgnoreCase("url")) {
                menus = Arrays.asList(mContext.getResources().getStringArray(R.array.messageContextMenuTypeText));
            } else if (mMessage.getType().equalsIgnoreCase("sticker")) {
                menus = Arrays.asList(mContext.getResources().getStringArray(R.array.messageContextMenuTypeSticker));
            } else if (mMessage.getType().equalsIgnoreCase("image")) {
                menus = Arrays.asList(mContext.getResources().getStringArray(R.array.messageContextMenuTypeImage));
            } else if (mMessage.getType().equalsIgnoreCase("video")) {
                menus = Arrays.asList(mContext.getResources().getStringArray(R.array.messageContextMenuTypeVideo));
            } else {
                menus = Arrays.asList(mContext.getResources().getStringArray(R.array.messageContextMenuTypeOthers));
            }
        }

        // Filtered into a new list. For example, if the candidates are copy, reply and delete, a
        // text message in status 99 keeps only delete, while a sent (1) one keeps copy and reply.
        List<String> result = new ArrayList<>();
        for (String menuType : menus) {
            if (isShowMenuItem(menuType)) {
                result.add(menuType);
            }
        }

        return result;
    }

    /**
     * 0 means no icon: the view is hidden rather than given an empty drawable.
     */
    void setMessageStateDrawableResource(@DrawableRes int drawableRes) {
        if (messageState != null) {
            if (drawableRes != 0) {
                messageState.setImageResource(drawableRes);
                messageState.setVisibility(View.VISIBLE);
            } else {
                messageState.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps the status code to the state icon. 11 shows the sending icon and blanks the send time,
     * and 99 shows the configured error drawable. Every other code, including 0 and 1, hides the
     * icon.
     */
    void setMessageStatus(int status) {
        switch (status) {
            case 0: {
                setMessageStateDrawableResource(0);
                break;
            }

            case 1: {
                setMessageStateDrawableResource(0);
                break;
            }

            // sending
            case 11: {
                // The tint is set again because case 99 may have cleared it on an earlier bind of
                // this holder.
                messageState.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.im_message_status));
                setMessageStateDrawableResource(R.drawable.ic_sending);
                sendTimeTextView.setText("");
                break;
            }

            // error
            case 99: {
                int errorRes = IMWidgetPreferences.getInstance().getMessageErrorRes();
                // The error tint is applied only to the built-in ic_error drawable. A custom error
                // drawable is shown with no color filter, so its own colors remain.
                if (errorRes == R.drawable.ic_error) {
                    messageState.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.im_message_error_status));
                } else {
                    messageState.setColorFilter(null);
                }

                setMessageStateDrawableResource(errorRes);
                break;
            }

            default: {
                setMessageStateDrawableResource(0);
                break;
            }
        }
    }

    /**
     * Applies the grouping flag, read here as bits 1 (head), 2 (inter) and 4 (tail); it does
     * nothing when grouping is disabled. Avatar and nickname show on the head, while the state
     * icon, read text and time show on the tail. The branches run in order, so a flag of 5 (head
     * and tail) ends with the tail's visibility for those last three views.
     */
    void setMessageGrouping(int flag) {
        if (!IMWidgetPreferences.getInstance().isMessageGroupingEnabled()) {
            return;
        }

        boolean isHead = (flag & 1) > 0;
        boolean isInter = (flag & 2) > 0;
        boolean isTail = (flag & 4) > 0;

        // The avatar is revealed only for other users' messages; this step never shows it for the
        // current user's own messages.
        if (isHead) {
            if (avatarImageView != null && !isSenderCurrentUser(mMessage)) {
                avatarImageView.setVisibility(View.VISIBLE);
            }
            if (avatarPlaceholderTextView != null && !isSenderCurrentUser(mMessage)) {
                avatarPlaceholderTextView.setVisibility(View.VISIBLE);
            }
            if (messageState != null) {
                messageState.setVisibility(View.GONE);
            }
            if (readTextView != null) {
                readTextView.setVisibility(View.GONE);
            }
            if (sendTimeTextView != null) {
                sendTimeTextView.setVisibility(View.INVISIBLE);
            }
            if (nicknameTextView != null && !IMWidgetPreferences.getInstance().isMessageHideUsername()) {
                nicknameTextView.setVisibility(View.VISIBLE);
            }
        }

        if (isInter) {
            // The !isHead guards let the head bit win when bits are combined, so a flag of 3 keeps
            // the avatar and nickname that the head branch showed.
            if (avatarImageView != null && !isHead) {
                avatarImageView.setVisibility(View.GONE);
            }
            if (avatarPlaceholderTextView != null && !isHead) {
                avatarPlaceholderTextView.setVisibility(View.GONE);
            }
            if (nicknameTextView != null && !isHead) {
                nicknameTextView.setVisibility(View.GONE);
            }
            if (messageState != null) {
                messageState.setVisibility(View.GONE);
            }
            if (readTextView != null) {
                readTextView.setVisibility(View.GONE);
            }
            if (sendTimeTextView != null) {
                sendTimeTextView.setVisibility(View.INVISIBLE);
            }
        }

        if (isTail) {
            if (avatarImageView != null && !isHead) {
                avatarImageView.setVisibility(View.GONE);
            }
            if (avatarPlaceholderTextView != null && !isHead) {
                avatarPlaceholderTextView.setVisibility(View.GONE);
            }
            if (nicknameTextView != null && !isHead) {
                nicknameTextView.setVisibility(View.GONE);
            }
            if (messageState != null) {
                messageState.setVisibility(View.VISIBLE);
            }
            if (readTextView != null) {
                readTextView.setVisibility(View.VISIBLE);
            }
            if (sendTimeTextView != null) {
                sendTimeTextView.setVisibility(View.VISIBLE);
            }
        }

        IMKit.logD("grouping", mMessage.getMessage() + "\t"
                + (isHead ? "Head|" : "")
                + (isInter ? "Inter|" : "")
                + (isTail ? "Tail|" : ""));

        if (messageBody != null) {
            View parent = (View) messageBody.getParent();
            if (parent != null) {
                // Captured once per holder from the parent of messageBody; every later bind works
                // from these originals.
                if (paddingTop == -1) {
                    paddingTop = parent.getPaddingTop();
                    paddingBottom = parent.getPaddingBottom();
                    paddingLeft = parent.getPaddingLeft();
                    paddingRight = parent.getPaddingRight();
                }
                // Padding between grouped bubbles is cut to a quarter by integer division. With
                // original top and bottom of 16, a head gets bottom 4, and an inter, with or
                // without other bits, gets top and bottom 4. A tail alone gets top 4. A flag with
                // neither head nor tail, or with head and tail but no inter, keeps 16 on both
                // sides. Odd values round down, so 10 / 4 = 2.
                if (isInter) {
                    if (isHead) {
                        // Head
                        int offset = 4;
                        parent.setPadding(
                                paddingLeft,
                                paddingTop,
                                paddingRight,
                                paddingBottom / offset
                        );
                    } else {
                        // Inter
                        int offset = 4;
                        parent.setPadding(
                                paddingLeft,
                                paddingTop / offset,
                                paddingRight,
                                paddingBottom / offset
                        );
                    }
                } else if (isHead && !isTail) {
                    int offset = 4;
                    parent.setPadding(
                            paddingLeft,
                            paddingTop,
                            paddingRight,
                            paddingBottom / offset
                    );
                } else if (isTail && !isHead) {
                    int offset = 4;
                    parent.setPadding(
                            paddingLeft,
                            paddingTop / offset,
                            paddingRight,
                            paddingBottom
                    );
                } else {
                    parent.setPadding(
                            paddingLeft,
                            paddingTop,
                            paddingRight,
                            paddingBottom
                    );
                }
            }
        }
    }

    /**
     * Sets the read-receipt label from a reader count. Up to 2 uses the plain read string and
     * above 2 the count string, so 2 shows as read and 5 shows the count 5. The label is then
     * cleared and hidden for a count of 0 or any status other than sent (1). With grouping on, it
     * also stays hidden unless this message has tail bit 4.
     */
    @Override
    public void setNumRead(final int times) {
        IMKit.logD(TAG, "setNumRead:" + mMessage.getMessage() + " , count:" + times);
        if (readTextView == null) {
            IMKit.logD(TAG, "setNumRead:" + mMessage.getMessage() + " , readTextView");
            return;
        }

        if (times <= 2) {
            readTextView.setText(itemView.getContext().getString(R.string.im_is_read));
        } else {
            readTextView.setText(itemView.getContext().getString(R.string.im_read_count, times));
        }

        if (times == 0 || mMessage.getStatus() != 1) {
            readTextView.setText("");
            readTextView.setVisibility(View.GONE);
            IMKit.logD(TAG, "setNumRead:" + mMessage.getMessage() + " , count == 0 || mMessage.getStatus() != Message.STATUS_SENT");
            return;
        }

        if (IMWidgetPreferences.getInstance().isMessageGroupingEnabled()) {
            if ((mMessage.getGroupingFlag() & 4) == 0) {
                readTextView.setVisibility(View.GONE);
                IMKit.logD(TAG, "setNumRead:" + mMessage.getMessage() + " , IMWidgetPreferences.getInstance().isMessageGroupingEnabled() && (mMessage.getGroupingFlag() & Message.GROUPING_FLAG_TAIL) == 0");
                return;
            }
        }

        IMKit.logD(TAG, "setNumRead:" + mMessage.getMessage() + " , VISIBLE");
        readTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Only stores the flag; it takes effect in the next setMessage and in the click handlers.
     */
    @Override
    public void setForwardVisibility(boolean visibility) {
        isForwardVisible = visibility;
    }

    /**
     * Keyword for search highlighting, applied by setMessageText.
     */
    @Override
    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    /**
     * Rebinds the whole row to a message. Order matters: menus and selection come first, then the
     * common header (time, sender, grouping, status) and the reply, and only then the type
     * renderer. That lets a renderer override the text color, text or visibility set earlier.
     */
    @Override
    public void setMessage(final Message message) {
        mMessage = message;

        // mMessage is stored before this check, so click handlers and the preview callback see the
        // new message even when the views are not refreshed for a finishing Activity.
        if (!isContextAlive()) {
            return;
        }

        if (mMessage == null) {
            Log.e(TAG, "null message");
        }

        if (messageView != null) {
            final boolean useUIMenuController = IMWidgetPreferences.getInstance().getMenuType() == IMWidgetPreferences.MessageMenuType.UIMenuController;
            if (useUIMenuController) {
                // Each bind builds a fresh controller whose callbacks capture this message's menu
                // list, so a popup item's position maps back to the title it shows. Tapping an
                // item calls the same listener the context menu would use, with a null item.
                final List<String> menus = getMenus();
                if (!menus.isEmpty()) {
                    menuController = new UIMenuVerticalController(mContext);
                    menuController.init(messageView, menus, new UIMenuVerticalController.Callback() {
                        @Override
                        public boolean showList(View v, View iconView, int tag) {
                            getItemListener().onMenuVisibilityChanged(true);
                            return true;
                        }

                        @Override
                        public void onListItemClick(View view, int tag, int position) {
                            getTypeTextMenu(menus.get(position)).onMenuItemClick(null);
                        }

                        @Override
                        public void hideList() {
                            getItemListener().onMenuVisibilityChanged(false);
                        }
                    });
                } else {
                    menuController = null;
                }
            }

            // Same construction for the state icon's popup, under the conditions that make the
            // icon's click handler show it.
            if (IMWidgetPreferences.getInstance().getMessageStateType() == IMWidgetPreferences.MessageStateType.UIMenuController
                    || (useUIMenuController && IMWidgetPreferences.getInstance().getMessageStateType() == IMWidgetPreferences.MessageStateType.WithMessageMenuType)) {
                final List<String> menus = getMenus();
                if (!menus.isEmpty()) {
                    messageStateController = new UIMenuVerticalController(mContext);
                    messageStateController.init(messageView, menus, new UIMenuVerticalController.Callback() {
                        @Override
                        public boolean showList(View v, View iconView, int tag) {
                            getItemListener().onMenuVisibilityChanged(true);
                            return true;
                        }

                        @Override
                        public void onListItemClick(View view, int tag, int position) {
                            getTypeTextMenu(menus.get(position)).onMenuItemClick(null);
                        }

                        @Override
                        public void hideList() {
                            getItemListener().onMenuVisibilityChanged(false);
                        }
                    });
                } else {
                    messageStateController = null;
                }
            }
        }

        // The selection image shows only in forward mode. The row's selected state is recomputed
        // by message id from the fragment's forward list, because a recycled holder may still
        // carry an earlier message's selection. Rows whose type cannot be forwarded are dimmed to
        // 40% opacity.
        if (imgSelectStatus != null) {
            imgSelectStatus.setVisibility(isForwardVisible ? View.VISIBLE : View.GONE);
            messageView.setSelected(isForwardVisible && imgSelectStatus.isSelected());
            if (isForwardVisible) {
                boolean isForwardMessage = false;
                if (chatFragment != null) {
                    for (Message forwardMessage : chatFragment.getForwardMessages()) {
                        if (forwardMessage.getId().equals(message.getId())) {
                            isForwardMessage = true;
                            break;
                        }
                    }
                }
                imgSelectStatus.setSelected(isForwardMessage);

                messageView.setSelected(imgSelectStatus.isSelected());
                if (isTypeSupportForward()) {
                    itemView.setAlpha(1.0f);
                } else {
                    itemView.setAlpha(0.4f);
                }
            } else {
                itemView.setAlpha(1.0f);
            }
        }

        boolean isSender = isSenderCurrentUser(mMessage);
        // The local variable shadows the class name, so later IMWidgetPreferences calls in this
        // method go through this instance.
        final IMWidgetPreferences IMWidgetPreferences = com.garrivex.widget.IMWidgetPreferences.getInstance();
        int textColor;
        if (isSender) {
            textColor = IMWidgetPreferences.getOutgoingTextColor();
        } else {
            textColor = IMWidgetPreferences.getIncomingMessageTextColor();
        }

        if (messageTextView != null) {
            // A color of 0 leaves the message text view's layout color in place.
            if (textColor != 0) {
                messageTextView.setTextColor(textColor);
            }

            if (callRejectTextView != null) {
                callRejectTextView.setTextColor(textColor);
            }
            if (callAnswerTextView != null) {
                callAnswerTextView.setTextColor(textColor);
            }
        }

        // These four steps run for every type before the type dispatch. setMessageStatus with 11
        // empties the time label that setMessageTime has just filled.
        setMessageTime(mMessage.getMessageTimeMS());
        setSender(mMessage.getSender());
        setMessageGrouping(mMessage.getGroupingFlag());
        setMessageStatus(mMessage.getStatus());

        // A reply hides the link preview card. Without a reply, every reply view is emptied so
        // nothing from an earlier bound message remains.
        if (mMessage.getReply() != null) {
            setReply(mMessage);
            if (urlPreview != null) {
                urlPreview.setVisibility(View.GONE);
            }
        } else {
            if (replyView != null) {
                replyView.setVisibility(View.GONE);
            }
            if (replyAvatarImageView != null) {
                replyAvatarImageView.setImageBitmap(null);
            }
            if (replyNameTextView != null) {
                replyNameTextView.setText("");
            }
            if (replyMessageTextView != null) {
                replyMessageTextView.setText("");
            }
            if (replyImageView != null) {
                replyImageView.setImageBitmap(null);
            }
        }

        // Type names are matched case-insensitively in a fixed order. A null or empty type shows a
        // literal placeholder text.
        if (TextUtils.isEmpty(mMessage.getType())) {
            Log.e(TAG, "Empty type");
            messageTextView.setText("Empty Type");
        } else if (mMessage.getType().equalsIgnoreCase("text")) {
            if (messageTextView != null) {
                // Matches runs of characters from the listed emoji ranges.
                Pattern emojiPattern = Pattern.compile("(?:[\\uD83C\\uDF00-\\uD83D\\uDDFF]|[\\uD83E\\uDD00-\\uD83E\\uDDFF]|[\\uD83D\\uDE00-\\uD83D\\uDE4F]|[\\uD83D\\uDE80-\\uD83D\\uDEFF]|[\\u2600-\\u26FF]\\uFE0F?|[\\u2700-\\u27BF]\\uFE0F?|\\u24C2\\uFE0F?|[\\uD83C\\uDDE6-\\uD83C\\uDDFF]{1,2}|[\\uD83C\\uDD70\\uD83C\\uDD71\\uD83C\\uDD7E\\uD83C\\uDD7F\\uD83C\\uDD8E\\uD83C\\uDD91-\\uD83C\\uDD9A]\\uFE0F?|[#*0-9]\\uFE0F?\\u20E3|[\\u2194-\\u2199\\u21A9-\\u21AA]\\uFE0F?|[\\u2B05-\\u2B07\\u2B1B\\u2B1C\\u2B50\\u2B55]\\uFE0F?|[\\u2934\\u2935]\\uFE0F?|[\\u3030\\u303D]\\uFE0F?|[\\u3297\\u3299]\\uFE0F?|[\\uD83C\\uDE01\\uD83C\\uDE02\\uD83C\\uDE1A\\uD83C\\uDE2F\\uD83C\\uDE32-\\uD83C\\uDE3A\\uD83C\\uDE50\\uD83C\\uDE51]\\uFE0F?|[\\u203C\\u2049]\\uFE0F?|[\\u25AA\\u25AB\\u25B6\\u25C0\\u25FB-\\u25FE]\\uFE0F?|[\\u00A9\\u00AE]\\uFE0F?|[\\u2122\\u2139]\\uFE0F?|\\uD83C\\uDC04\\uFE0F?|\\uD83C\\uDCCF\\uFE0F?|[\\u231A\\u231B\\u2328\\u23CF\\u23E9-\\u23F3\\u23F8-\\u23FA]\\uFE0F?)+");
                Matcher emojiMatcher = emojiPattern.matcher(mMessage.getMessage());

                StringBuilder sb = new StringBuilder();
                // All runs are joined. If the result equals the whole message, the text held
                // nothing but emoji. Emoji separated by a space do not count, because the space is
                // not in any run.
                while (emojiMatcher.find()) {
                    String emoji = emojiMatcher.group();
                    sb.append(emoji);
                }

                // Captured once into the shared base, so later binds can restore it after
                // doubling.
                if (textSize == 0) {
                    textSize = messageTextView.getTextSize();
                }
                // Emoji-only messages are shown enlarged and without a bubble
                if (mMessage.getReply() == null && mMessage.getMessage().equals(sb.toString())) {
                    messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 2.0f);
                    ((View) (messageTextView.getParent())).setBackground(null);
                } else {
                    messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    ((View) (messageTextView.getParent())).setBackgroundResource(
                            isSender ? IMWidgetPreferences.getRightBubbleDrawableRes() :
                                    IMWidgetPreferences.getLeftBubbleDrawableRes());
                }
                setMessageText(mMessage.getMessage());
            }

            // A text message with an origin URL also gets a preview card, unless it is a reply.
            if (!TextUtils.isEmpty(mMessage.getOriginUrl()) && mMessage.getReply() == null) {
                setUrlPreview(mMessage);
            }
        } else if (mMessage.getType().equalsIgnoreCase("url")) {
            setUrlPreview(mMessage);
        } else if (mMessage.getType().equalsIgnoreCase("audio")) {
            setAudio(mMessage);
        } else if (mMessage.getType().equalsIgnoreCase("image")) {
            setImage(mMessage);
        } else if (mMessage.getType().equalsIgnoreCase("video")) {
            setVideo(mMessage);
        } else if (mMessage.getType().equalsIgnoreCase("file")) {
            setFile(mMessage);
        } else if (mMessage.getType().equalsIgnoreCase("date")) {
            setDate(mMessage);
        } else if (mMessage.getType().equalsIgnoreCase("location")) {
            setLocation(mMessage);
        } else if (mMessage.getType().equalsIgnoreCase("sticker")) {
            setSticker(mMessage);
        } else if (mMessage.getType().equalsIgnoreCase("joinRoom")) {
            setJoinRoom(mMessage);
        } else if (mMessage.getType().equalsIgnoreCase("leaveRoom")) {
            setLeaveRoom(mMessage);
        } else if (mMessage.getType().equalsIgnoreCase("addMember")) {
            setAddMember(mMessage);
        } else if (mMessage.getType().equalsIgnoreCase("addMembers")) {
            setAddMembers(mMessage);
        } else if (mMessage.getType().equalsIgnoreCase("recall")) {
            setRecalled(mMessage);
        } else if (mMessage.getType().equalsIgnoreCase("missingCall")) {
            setMissingCall(mMessage);
        } else if (mMessage.getType().equalsIgnoreCase("waitingCall")) {
            setWaitingCall(mMessage);
        } else if (mMessage.getType().equalsIgnoreCase("endCall")) {
            setEndCall(mMessage);
        } else {
            // Unknown types: announcements render their type string as HTML through
            // setSystemMessage. Anything else shows the unsupported-message string, with its
            // current text alpha scaled to 70% by adjustAlpha.
            if (mMessage.isAnnouncement()) {
                setSystemMessage(mMessage);
                return;
            }

            if (messageTextView != null) {
                messageTextView.setText(R.string.im_unsupported_message);
                messageTextView.setTextColor(
                        adjustAlpha(messageTextView.getCurrentTextColor(), 0.7f)
                );
            }
        }
    }

    /**
     * Compares ids case-insensitively with the current client; returns false when there is no
     * current client or no sender. isMessageSenderClient makes the same check case-sensitively and
     * also rejects an empty sender id.
     */
    private boolean isSenderCurrentUser(Message message) {
        Client currentClient = IMKit.instance().currentClient();
        if (currentClient == null) {
            return false;
        }

        return message.getSender() != null && message.getSender().getId().equalsIgnoreCase(currentClient.getId());
    }

    /**
     * Scales only the alpha channel and rounds, so alpha 200 with factor 0.7 becomes 140; red,
     * green and blue stay the same.
     */
    public static int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Highlights one keyword match, found case-insensitively from the end. For the text "Hello
     * hello" and the keyword "HELLO", the lowercase search finds index 6, so characters 6 to 11
     * get the keyword foreground and background colors, and the first occurrence stays plain.
     */
    public void setMessageText(String text) {
        if (messageTextView == null)
            return;

        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        if (!TextUtils.isEmpty(mKeyword)) {
            int matched = text.toLowerCase().lastIndexOf(mKeyword.toLowerCase());
            if (matched >= 0) {
                spannable.setSpan(new ForegroundColorSpan(IMWidgetPreferences.getInstance().getMessageKeywordForegroundColor()), matched, matched + mKeyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new BackgroundColorSpan(IMWidgetPreferences.getInstance().getMessageKeywordBackgroundColor()), matched, matched + mKeyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        messageTextView.setText(spannable);
    }

    /**
     * Used by the audio path to compare this row with the shared player's current URL.
     */
    public String getOriginUrl() {
        return mMessage.getOriginUrl();
    }

    /**
     * Fills the preview card from data already known. The card is shown only when both title and
     * description are non-empty, and the image is loaded separately whenever an image URL exists.
     * In forward mode, a card tap toggles selection through the row instead of reporting a URL
     * click.
     */
    @Override
    public void setUrlPreview(String imageUrl, String title, String description) {
        if (!isContextAlive()) {
            return;
        }

        if (urlPreview != null) {
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(description)) {
                urlPreview.setVisibility(View.GONE);
            } else {
                urlPreview.setVisibility(View.VISIBLE);
                urlPreview.setOnClickListener(view -> {
                    if (isForwardVisible) {
                        itemView.callOnClick();
                    } else {
                        if (getItemListener() != null) {
                            getItemListener().onClickUrl(MessageRecyclerViewHolder.this, mMessage);
                        }
                    }
                });
            }
        }

        if (urlImageView != null) {
            if (TextUtils.isEmpty(imageUrl)) {
                urlImageView.setImageBitmap(null);
                urlImageView.setVisibility(View.GONE);
            } else {
                urlImageView.setVisibility(View.VISIBLE);
                GlideApp.with(mContext)
                        .load(IMGlideModule.buildGlideUrl(imageUrl))
                        .placeholder(R.drawable.im_image_placeholder)
                        .error(R.drawable.error_image)
                        .centerCrop()
                        .into(urlImageView);
            }
        }

        if (urlTitleTextView != null) {
            urlTitleTextView.setText(title);
        }

        if (urlDescriptionTextView != null) {
            urlDescriptionTextView.setText(description);
        }
    }

    /**
     * Checked before view updates and Glide loads. Returns false without a context, or when the
     * context is an Activity that is finishing, or destroyed on API 17 and above, where
     * isDestroyed exists. A context that is not an Activity is treated as alive.
     */
    private boolean isContextAlive() {
        if (mContext == null)
            return false;

        if (itemView.getContext() == null)
            return false;

        if (mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing())
                return false;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (((Activity) mContext).isDestroyed())
                    return false;
            }
        }

        return true;
    }

    /**
     * Fills the quoted-message strip. The text color follows who sent the outer message, not the
     * quoted one, and is skipped when reply colors come from the layout. The quoted text is first
     * set to the raw reply text, then replaced for image, video, sticker and file replies.
     */
    public void setReply(final Message message) {
        try {
            if (replyView != null) {
                replyView.setVisibility(View.VISIBLE);
            } else {
                Log.e(TAG, "null replyView");
            }

            int textColor;
            if (isSenderCurrentUser(message)) {
                textColor = IMWidgetPreferences.getInstance().getOutgoingTextColor();
            } else {
                textColor = IMWidgetPreferences.getInstance().getIncomingMessageTextColor();
            }

            // With no reply sender, the avatar and name views are not touched here.
            Client replyClient = message.getReply().getSender();
            if (replyClient != null) {
                String avatarUrl = replyClient.getAvatarUrl();
                if (replyAvatarImageView != null) {
                    if (!TextUtils.isEmpty(avatarUrl)) {
                        replyAvatarImageView.setVisibility(View.VISIBLE);
                        GlideApp.with(mContext)
                                .load(IMGlideModule.buildGlideUrl(avatarUrl))
                                .centerCrop()
                                .dontAnimate()
                                .into(replyAvatarImageView);
                    } else {
                        replyAvatarImageView.setVisibility(View.GONE);
                    }
                }

                if (replyNameTextView != null) {
                    replyNameTextView.setText(replyClient.getNickname());
                }
            }

            if (replyMessageTextView != null) {
                replyMessageTextView.setText(message.getReply().getMessage());
                if(!IMWidgetPreferences.getInstance().isReplyColorFromLayout()){
                    replyMessageTextView.setTextColor(textColor);
                }
            }

            // Image and video replies show a fixed label plus the thumbnail; the thumbnail view is
            // hidden when there is no thumbnail URL.
            if (message.getReply().getType().equalsIgnoreCase("image")
                    || message.getReply().getType().equalsIgnoreCase("video")) {

                if (replyMessageTextView != null) {
                    replyMessageTextView.setText(message.getReply().getType().equalsIgnoreCase("image") ?
                            R.string.im_chat_picture : R.string.im_chat_video);
                    if(!IMWidgetPreferences.getInstance().isReplyColorFromLayout()){
                        replyMessageTextView.setTextColor(textColor);
                    }
                }

                String thumbnail = message.getReply().getThumbnailUrl();
                if (replyImageView != null) {
                    if (!TextUtils.isEmpty(thumbnail)) {
                        replyImageView.setVisibility(View.VISIBLE);
                        GlideApp.with(mContext)
                                .load(IMGlideModule.buildGlideUrl(thumbnail))
                                .centerCrop()
                                .dontAnimate()
                                .into(replyImageView);
                    } else {
                        replyImageView.setVisibility(View.GONE);
                    }
                }
            } else if (message.getReply().getType().equalsIgnoreCase("sticker") && !TextUtils.isEmpty(message.getReply().getSticker())) {
                // Sticker replies load the sticker from the app's assets folder under the
                // configured sticker path, with disk caching turned off.
                if (replyMessageTextView != null) {
                    replyMessageTextView.setText(R.string.im_chat_sticker);
                    if(!IMWidgetPreferences.getInstance().isReplyColorFromLayout()){
                        replyMessageTextView.setTextColor(textColor);
                    }
                }

                if (replyImageView != null) {
                    replyImageView.setVisibility(View.VISIBLE);
                    String url = "file:///android_asset/" + IMWidgetPreferences.getInstance().getStickerAssetsPath() + "/" + message.getReply().getSticker();
                    GlideApp.with(mContext)
                            .load(Uri.parse(url))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .fitCenter()
                            .dontAnimate()
                            .into(replyImageView);
                }
            } else if (message.getReply().getType().equalsIgnoreCase("file")) {
                // File replies show the reply's title instead of its message text.
                if (replyMessageTextView != null) {
                    replyMessageTextView.setText(message.getReply().getTitle());
                }
                if (replyImageView != null) {
                    replyImageView.setVisibility(View.GONE);
                }
            } else {
                if (replyImageView != null) {
                    replyImageView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "setReply", e);
        }
    }

    /**
     * Renders a url message, or a text message with a link. It linkifies web URLs and routes link
     * taps to onClickUrl, or to selection in forward mode. A fetch starts only when title and
     * description are both empty, the id has at least 24 characters, an origin URL exists and the
     * status is sent (1). Otherwise the stored values are shown, and the card stays hidden if they
     * are empty.
     */
    @Override
    public void setUrlPreview(final Message message) {
        if (urlPreview == null)
            return;

        try {
            if (messageTextView != null) {
                messageTextView.setText(message.getMessage());
                messageTextView.setMovementMethod(BetterLinkMovementMethod.newInstance());
                BetterLinkMovementMethod.linkify(Linkify.WEB_URLS, messageTextView)
                        .setOnLinkClickListener((textView, url) -> {
                            if (isForwardVisible) {
                                itemView.callOnClick();
                            } else {
                                if (getItemListener() != null) {
                                    getItemListener().onClickUrl(MessageRecyclerViewHolder.this, mMessage);
                                }
                            }

                            return true;
                        });
            }

            String title = message.getTitle();
            String description = message.getDescription();
            // Fetch the preview only for sent messages that have no preview data yet
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(description)
                    && message.getId().length() >= 24 && !TextUtils.isEmpty(message.getOriginUrl())
                    && message.getStatus() == 1) {

                if (urlPreview != null) {
                    urlPreview.setVisibility(View.GONE);
                }
                // Only one fetch per holder is kept: the previous one is cancelled before the next
                // starts, and the callback's id check drops any result that still arrives for
                // another message.
                if (textCrawler != null) {
                    IMKit.logD(TAG, "fetchUrlPreview cancel ");
                    textCrawler.cancel();
                    textCrawler = null;
                }

                textCrawler = UrlPreviewUtil.fetchUrlPreview(
                        message.getOriginUrl(),
                        message,
                        urlPreviewCallback
                );
            } else {
                setUrlPreview(
                        message.getThumbnailUrl(),
                        title,
                        description
                );
            }
        } catch (Exception e) {
            Log.e(TAG, "setUrlPreview", e);
        }
    }

    /**
     * Date separator rows show only the date part of the message time, formatted by DateUtils, in
     * the system message color.
     */
    private void setDate(Message message) {
        if (!isContextAlive())
            return;

        String dateString = DateUtils.formatDateTime(mContext, message.getMessageTimeMS(),
                DateUtils.FORMAT_SHOW_DATE);

        if (messageTextView != null) {
            messageTextView.setTextColor(mContext.getResources().getColor(R.color.im_message_system));
            messageTextView.setText(dateString);
        }
    }

    /**
     * Binds an audio message. While sending (status 11), it shows the transfer UI and the duration
     * and pins the holder against recycling. Otherwise it hides the transfer UI and makes the
     * holder recyclable. If the shared player is already playing this URL, a new listener is
     * attached so the rebound row picks up the progress again.
     */
    private void setAudio(Message message) {
        try {
            if (!isContextAlive())
                return;

            final String defaultMessageText = Utils.formatDuration(mMessage.getDuration());
            myAudioPlayerListener = null;

            if (mMessage.getStatus() == 11) {
                loadSendingProgress(message);
                setIsRecyclable(false);

                if (messageTextView != null) {
                    messageTextView.setText(defaultMessageText);
                }

                return;
            }
            if (sendingProgress != null) {
                sendingProgress.setVisibility(View.GONE);
            }
            if (stopSending != null) {
                stopSending.setVisibility(View.GONE);
            }
            if (!isRecyclable()) {
                setIsRecyclable(true);
            }

            final String currentRemoteUrl = getOriginUrl();
            final String currentPlayingRemoteUrl = AudioHelper.getSharedInstance().getCurrentPlayingUrl();
            // An empty origin URL never counts as playing.
            boolean isPlaying = !TextUtils.isEmpty(currentRemoteUrl) && currentRemoteUrl.contentEquals(currentPlayingRemoteUrl);
            if (isPlaying) {
                IMKit.logD(TAG, "is playing = " + currentRemoteUrl);
                myAudioPlayerListener = new MyAudioPlayerListener(this, mContext, defaultMessageText);
                AudioHelper.getSharedInstance().setAudioPlayerListener(myAudioPlayerListener);
            } else {
                IMKit.logD(TAG, "not playing = " + currentRemoteUrl);
                if (messageTextView != null) {
                    messageTextView.setText(defaultMessageText);
                }
            }

            if (audioControllerImageView != null) {
                audioControllerImageView.setVisibility(View.VISIBLE);
                audioControllerImageView.setImageResource(isPlaying ? R.drawable.ic_pause_circle_filled : R.drawable.ic_play_circle_filled);
                // The tap reads the player state again rather than using isPlaying from bind time,
                // because playback may have started or stopped since. If this URL is playing, it
                // stops and the duration comes back. Otherwise the pause icon and spinner show
                // until onPrepared, and the holder is pinned while it plays.
                audioControllerImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isForwardVisible) {
                            itemView.callOnClick();
                        } else {
                            final String remoteUrl = getOriginUrl();
                            final String currentPlayingRemoteUrl = AudioHelper.getSharedInstance().getCurrentPlayingUrl();
                            boolean isPlaying = remoteUrl.contentEquals(currentPlayingRemoteUrl);
                            if (isPlaying) {
                                IMKit.logD(TAG, "Stop playback");
                                AudioHelper.getSharedInstance().stopPlayback();
                                audioControllerImageView.setImageResource(R.drawable.ic_play_circle_filled);
                                messageTextView.setText(defaultMessageText);
                                if (progressWheel != null) {
                                    progressWheel.setVisibility(View.GONE);
                                }
                            } else {
                                audioControllerImageView.setImageResource(R.drawable.ic_pause_circle_filled);
                                if (progressWheel != null) {
                                    progressWheel.setVisibility(View.VISIBLE);
                                }

                                myAudioPlayerListener = new MyAudioPlayerListener(MessageRecyclerViewHolder.this, mContext, defaultMessageText);
                                AudioHelper.getSharedInstance().play(getOriginUrl(), myAudioPlayerListener);
                                setIsRecyclable(false);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes and loads the thumbnail first. Then, while status is 11, it shows the upload progress;
     * otherwise it hides that progress and releases the recycle pin.
     */
    private void setImage(Message message) {
        loadThumbnail(message, R.drawable.im_image_placeholder);
        if (message.getStatus() == 11) {
            setIsRecyclable(false);
            loadSendingProgress(message);
        } else {
            if (!isRecyclable()) {
                setIsRecyclable(true);
            }
            if (sendingProgress != null) {
                sendingProgress.setVisibility(View.GONE);
            }
            if (stopSending != null) {
                stopSending.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same as setImage, plus the play overlay is shown once the video is no longer sending;
     * loadSendingProgress hides it while sending.
     */
    private void setVideo(Message message) {
        loadThumbnail(message, R.drawable.im_video_placeholder);
        if (message.getStatus() == 11) {
            setIsRecyclable(false);
            loadSendingProgress(message);
        } else {
            if (!isRecyclable()) {
                setIsRecyclable(true);
            }
            if (sendingProgress != null) {
                sendingProgress.setVisibility(View.GONE);
            }
            if (stopSending != null) {
                stopSending.setVisibility(View.GONE);
            }

            if (videoControllerView != null) {
                videoControllerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The file name comes from the extras JSON, with "unknown" for a missing part, so
     * {"fileName":"report"} shows "report.unknown". Without extras, the text view is left
     * unchanged.
     */
    private void setFile(Message message) {
        final JSONObject extras = message.getExtraAsJson();
        if (extras != null) {
            String filename = extras.optString("fileName", "unknown");
            String extension = extras.optString("fileExtension", "unknown");
            String name = filename + "." + extension;
            messageTextView.setText(name);
        }

        if (message.getStatus() == 11) {
            setIsRecyclable(false);
            loadSendingProgress(message);
        } else {
            if (!isRecyclable()) {
                setIsRecyclable(true);
            }
            if (sendingProgress != null) {
                sendingProgress.setVisibility(View.GONE);
            }
            if (stopSending != null) {
                stopSending.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the stored text when present. Otherwise it shows the coordinates with six decimals in
     * the default locale, so 25.0 and 121.5 give "25.000000,121.500000" where the decimal mark is
     * a period.
     */
    private void setLocation(Message message) {
        if (messageTextView != null) {
            if (!TextUtils.isEmpty(message.getMessage())) {
                messageTextView.setText(String.format("%s", message.getMessage()));
            } else {
                messageTextView.setText(String.format("%f,%f", message.getLatitude(), message.getLongitude()));
            }
        }
    }

    /**
     * Forces the image view to a square of the sticker dimension and loads the sticker from
     * assets, using the configured default sticker on error. It returns without touching the view
     * when the message has no sticker name.
     */
    private void setSticker(Message message) {
        if (!isContextAlive())
            return;

        if (TextUtils.isEmpty(message.getSticker()))
            return;

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = layoutParams.width = mContext.getResources().getDimensionPixelSize(R.dimen.im_message_sticker_size);
        imageView.setLayoutParams(layoutParams);

        String url = "file:///android_asset/" + IMWidgetPreferences.getInstance().getStickerAssetsPath() + "/" + message.getSticker();
        GlideApp.with(mContext)
                .load(Uri.parse(url))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(IMWidgetPreferences.getInstance().getDefaultStickerDrawableRes())
                .fitCenter()
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Join and leave rows set a person icon and a fixed string, and leave the text unchanged when
     * the sender is null. Only the join row also turns the text gray.
     */
    private void setJoinRoom(Message message) {
        if (iconView != null) {
            iconView.setImageResource(R.drawable.ic_person);
        }

        if (messageTextView != null) {
            if (message.getSender() == null) {
                return;
            }

            messageTextView.setText(itemView.getContext().getString(R.string.im_member_join));
            messageTextView.setTextColor(Color.GRAY);
        }
    }

    /**
     * Single added member: the fixed join string in gray; the message payload is not read.
     */
    private void setAddMember(Message message) {
        IMKit.logD(TAG, "setAddMember");

        if (iconView != null) {
            iconView.setImageResource(R.drawable.ic_person);
        }

        if (messageTextView != null) {
            messageTextView.setText(itemView.getContext().getString(R.string.im_member_join));
            messageTextView.setTextColor(Color.GRAY);
        }
    }

    /**
     * Parses the message text as a JSON array of member objects and joins the nicknames of entries
     * that have one with ", ". So [{"nickname":"a"},{"id":1},{"nickname":"b"}] becomes "a, b". The
     * sender's nickname fills the first placeholder of the add-members string. Text that is not a
     * JSON array is only logged.
     */
    private void setAddMembers(Message message) {
        IMKit.logD(TAG, "setAddMembers");

        if (iconView != null) {
            iconView.setImageResource(R.drawable.ic_person);
        }

        if (messageTextView != null && !TextUtils.isEmpty(message.getMessage())) {
            messageTextView.setTextColor(Color.GRAY);
            try {
                JSONArray jsonArray = new JSONArray(message.getMessage());
                StringBuilder nicknames = new StringBuilder();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject.has("nickname")) {
                        nicknames.append(jsonObject.getString("nickname"));
                        nicknames.append(", ");
                    }
                }

                // Removes the trailing separator; an array with no nicknames gives an empty list
                // of names.
                if (nicknames.length() >= 2) {
                    nicknames.setLength(nicknames.length() - 2);
                }

                String senderNickname = message.getSender().getNickname();
                String messageText = itemView.getContext().getString(R.string.im_add_members, senderNickname, nicknames.toString());
                messageTextView.setText(messageText);
            } catch (JSONException e) {
                Log.e(TAG, "setAddMembers", e);
            }
        }
    }

    private void setLeaveRoom(Message message) {
        if (iconView != null) {
            iconView.setImageResource(R.drawable.ic_person);
        }

        if (messageTextView != null) {
            if (message.getSender() == null) {
                return;
            }

            messageTextView.setText(itemView.getContext().getString(R.string.im_member_leave));
        }
    }

    /**
     * Sizes the image view to a bounded box before loading, so the row has its final size while
     * the bitmap loads. The box is 65% of the display width and height. If the display metrics
     * cannot be read through an Activity context, a fixed dimension is used for both sides. A
     * missing width or height is replaced by the matching box side.
     */
    private void loadThumbnail(final Message message, @DrawableRes int progressRes) {
        if (!isContextAlive())
            return;

        if (imageView == null) {
            Log.e(TAG, "null imageView");
            return;
        }

        try {
            double w = mMessage.getWidth();
            double h = mMessage.getHeight();
            ViewGroup.LayoutParams imageViewLayoutParams = imageView.getLayoutParams();

            int widthOffset;
            int heightOffset;
            try {
                final DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity) imageView.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                widthOffset = (int) (displayMetrics.widthPixels * 0.65f);
                heightOffset = (int) (displayMetrics.heightPixels * 0.65f);
            } catch (Exception e) {
                e.printStackTrace();
                widthOffset = mContext.getResources().getDimensionPixelSize(R.dimen.im_image_longer_edge);
                heightOffset = mContext.getResources().getDimensionPixelSize(R.dimen.im_image_longer_edge);
            }

            if (w == 0) {
                w = widthOffset;
            }
            if (h == 0) {
                h = heightOffset;
            }

            // Clamp the aspect ratio between 1:5 and 5:1
            double aspectRatio = w / h;
            final double MAX_RATIO = 5.0;
            final double MIN_RATIO = 0.2f;
            // Ratio clamping worked through: 6000x1000 has ratio 6, so w becomes 5000. For
            // 1000x8000 the ratio is 0.125, so h becomes 1000 / 0.2, about 5000.
            if (aspectRatio > MAX_RATIO) {
                w = h * MAX_RATIO;
            }
            if (aspectRatio < MIN_RATIO) {
                h = w / MIN_RATIO;
            }

            // Fit the image into the available width and height
            double displayWidth, displayHeight;
            // With widthOffset 700 and heightOffset 1200, a 4000x3000 image gets width 700 and
            // height 3000 * 700 / 4000 = 525. The clamped 5000x1000 gets 700 by 140. The clamped
            // 1000x5000 gets height 1200 and width 1000 * 1200 / 5000, about 240. The inner checks
            // shrink both sides when the first fit overflows the other edge.
            double longerEdge = widthOffset;
            double shorterEdge = heightOffset;
            if (w >= h) {
                displayWidth = longerEdge;
                displayHeight = h * displayWidth / w;
                if (displayHeight > shorterEdge) {
                    displayWidth = displayWidth * shorterEdge / displayHeight;
                    displayHeight = shorterEdge;
                }
            } else {
                displayHeight = shorterEdge;
                displayWidth = w * displayHeight / h;
                if (displayWidth > longerEdge) {
                    displayHeight = displayHeight * longerEdge / displayWidth;
                    displayWidth = longerEdge;
                }
            }
            imageViewLayoutParams.width = (int) Math.floor(displayWidth);
            imageViewLayoutParams.height = (int) Math.floor(displayHeight);
            imageView.setLayoutParams(imageViewLayoutParams);

            if (!TextUtils.isEmpty(mMessage.getLocalThumbnail())) {
                String localThumbnailUrl = mMessage.getLocalThumbnail();

                IMKit.logD(TAG, "loadThumbnail local=" + localThumbnailUrl);
                IMKit.logD(TAG, "messageId=" + message.getId());

                Uri imageUri;
                if (localThumbnailUrl.startsWith("file://")) {
                    imageUri = Uri.parse(localThumbnailUrl);
                } else if (localThumbnailUrl.startsWith("content://")) {
                    imageUri = Uri.parse(localThumbnailUrl);
                } else {
                    imageUri = Uri.fromFile(new File(localThumbnailUrl));
                }

                GlideApp.with(mContext)
                        .load(imageUri)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .fitCenter()
                        .placeholder(progressRes)
                        .error(R.drawable.error_image)
                        .dontAnimate()
                        .into(imageView);
            } else if (!TextUtils.isEmpty(mMessage.getThumbnailUrl())) {
                IMKit.logD(TAG, "loadThumbnail = " + mMessage.getThumbnailUrl());
                GlideApp.with(mContext)
                        .load(IMGlideModule.buildGlideUrl(mMessage.getThumbnailUrl()))
                        .fitCenter()
                        .placeholder(progressRes)
                        .error(R.drawable.error_image)
                        .dontAnimate()
                        .into(imageView);
            } else {
                IMKit.logD(TAG, "loadThumbnail = " + progressRes);
                IMKit.logD(TAG, "messageId=" + message.getId());
                imageView.setImageResource(progressRes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the cancel button first. Then, only while status is 11, it hides the audio and video
     * controls and subscribes this holder to TransferMonitor under the message id; update then
     * drives the donut. Audio messages keep the donut hidden even while sending.
     */
    private void loadSendingProgress(Message message) {
        IMKit.logD(TAG, "loadSendingProgress: " + message.getId());

        if (stopSending != null) {
            stopSending.setVisibility(View.VISIBLE);
        }

        if (sendingProgress == null) {
            Log.e(TAG, "null sending progress");
            return;
        }

        if (message.getStatus() != 11) {
            sendingProgress.setVisibility(View.GONE);
            return;
        }

        if (videoControllerView != null) {
            videoControllerView.setVisibility(View.GONE);
        }

        if (audioControllerImageView != null) {
            audioControllerImageView.setVisibility(View.GONE);
        }

        if (message.getType().equalsIgnoreCase("audio")) {
            sendingProgress.setVisibility(View.GONE);
        } else {
            sendingProgress.setVisibility(View.VISIBLE);
        }

        TransferMonitor.getInstance().addProgressObserver(message.getId(), this);
    }

    /**
     * Avatar sources in priority order: a customize delegate from preferences; then the sender's
     * avatar URL, with the default image as placeholder and error when one is configured; then the
     * default image; and last an empty bitmap. -1 means no default image. With no sender, the
     * avatar initial and nickname are blanked.
     */
    private void setSender(Client sender) {
        if (!isContextAlive())
            return;

        int defaultAvatarImageResId = IMWidgetPreferences.getInstance().getDefaultAvatarImageResId();
        if (sender == null) {
            if (avatarImageView != null) {
                if (defaultAvatarImageResId == -1) {
                    avatarImageView.setImageBitmap(null);
                } else {
                    GlideApp.with(mContext)
                            .load(defaultAvatarImageResId)
                            .centerCrop()
                            .dontAnimate()
                            .into(avatarImageView);
                }
            }
            if (avatarPlaceholderTextView != null) {
                avatarPlaceholderTextView.setText("");
            }
            if (nicknameTextView != null) {
                nicknameTextView.setText("");
            }
            return;
        }

        if (avatarImageView != null) {
            IMMessageAvatarCustomizeDelegate messageAvatarCustomizeDelegate = IMWidgetPreferences.getInstance().getMessageAvatarCustomizeDelegate();
            if (messageAvatarCustomizeDelegate != null) {
                messageAvatarCustomizeDelegate.setAvatar(avatarImageView, sender, mMessage);
            } else {
                String avatarUrl = sender.getAvatarUrl();
                if (TextUtils.isEmpty(avatarUrl)) {
                    if (defaultAvatarImageResId == -1) {
                        avatarImageView.setImageBitmap(null);
                    } else {
                        GlideApp.with(mContext)
                                .load(defaultAvatarImageResId)
                                .centerCrop()
                                .dontAnimate()
                                .into(avatarImageView);
                    }
                } else {
                    if (defaultAvatarImageResId == -1) {
                        GlideApp.with(mContext)
                                .load(IMGlideModule.buildGlideUrl(avatarUrl))
                                .centerCrop()
                                .dontAnimate()
                                .into(avatarImageView);
                    } else {
                        GlideApp.with(mContext)
                                .load(IMGlideModule.buildGlideUrl(avatarUrl))
                                .centerCrop()
                                .dontAnimate()
                                .placeholder(defaultAvatarImageResId)
                                .error(defaultAvatarImageResId)
                                .into(avatarImageView);
                    }
                }
            }
        }

        String nickname = sender.getNickname();
        if (nicknameTextView != null) {
            if (IMWidgetPreferences.getInstance().isMessageHideUsername()) {
                nicknameTextView.setVisibility(View.GONE);
                nicknameTextView.setText("");
            } else {
                nicknameTextView.setVisibility(View.VISIBLE);
                nicknameTextView.setText(nickname);
            }
        }

        if (avatarPlaceholderTextView != null) {
            if (TextUtils.isEmpty(nickname)) {
                avatarPlaceholderTextView.setText("");
            } else {
                // The placeholder initial is the nickname's first char, so "xyz" gives "x".
                avatarPlaceholderTextView.setText(nickname.substring(0, 1));
            }
        }
    }

    /**
     * Formats only the time of day, following the device's 12/24-hour setting; a time of zero or
     * less gives an empty label. Text and url messages updated more than 3 seconds after sending
     * get the edited marker. It goes before the time for the current user's messages and after it
     * for others. Sent at 10000 ms and updated at 13001, a message is marked; updated at 13000, it
     * is not.
     */
    void setMessageTime(long timeMilliseconds) {
        String dateFormatReal;
        if (timeMilliseconds > 0) {
            dateFormatReal = android.text.format.DateFormat.is24HourFormat(mContext) ? time24.format(new Date(timeMilliseconds)) : time12.format(new Date(timeMilliseconds));
        } else {
            dateFormatReal = "";
        }

        if (sendTimeTextView != null) {
            // Mark text messages updated more than 3 seconds after sending as edited
            if (mMessage.getUpdatedAtMS() > (mMessage.getMessageTimeMS() + 3 * 1000) &&
                    (mMessage.getType().equalsIgnoreCase("text")
                            || mMessage.getType().equalsIgnoreCase("url"))) {

                StringBuilder sb = new StringBuilder();
                if (isSenderCurrentUser(mMessage)) {
                    sb.append(mContext.getString(R.string.im_message_edited)).append(" ").append(dateFormatReal);
                } else {
                    sb.append(dateFormatReal).append(" ").append(mContext.getString(R.string.im_message_edited));
                }
                dateFormatReal = sb.toString();
            }
            sendTimeTextView.setText(dateFormatReal);
        }
    }

    /**
     * The nickname is HTML-escaped before going into the recall string, which is then parsed as
     * HTML. Markup inside a nickname therefore shows as text: a<b is inserted as a&lt;b. A missing
     * sender or nickname gives an empty name.
     */
    void setRecalled(Message message) {
        if (messageTextView == null) {
            return;
        }

        String nickname = "";
        if (message.getSender() != null) {
            nickname = message.getSender().getNickname();
        }

        if (TextUtils.isEmpty(nickname)) {
            nickname = "";
        }

        Resources resources = mContext.getResources();
        String messageText = resources.getString(R.string.im_message_recall_a_message, TextUtils.htmlEncode(nickname));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            messageTextView.setText(Html.fromHtml(messageText, 0));
        } else {
            messageTextView.setText(Html.fromHtml(messageText));
        }
        messageTextView.setTextColor(resources.getColor(R.color.im_message_system));
    }

    /**
     * The call label's direction depends on whether the current user sent the message.
     */
    void setWaitingCall(Message message) {
        if (messageTextView == null) {
            return;
        }

        if (isSenderCurrentUser(message)) {
            messageTextView.setText(R.string.im_call_outgoing);
        } else {
            messageTextView.setText(R.string.im_call_incoming);
        }
    }

    void setMissingCall(Message message) {
        if (messageTextView == null) {
            return;
        }

        messageTextView.setText(R.string.im_call_missing);
    }

    void setEndCall(Message message) {
        if (messageTextView == null) {
            return;
        }

        messageTextView.setText(R.string.im_call_end);
    }

    /**
     * Renders the message's type string itself as HTML, for announcement messages.
     */
    private void setSystemMessage(Message message) {
        IMKit.logD(TAG, "setSystemMessage: " + message.getId() + ", " + message.getType());
        if (messageTextView != null) {
            String msg = message.getType();
            if (TextUtils.isEmpty(msg))
                messageTextView.setText("Empty Message Type");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                messageTextView.setText(Html.fromHtml(msg, 0));
            } else {
                messageTextView.setText(Html.fromHtml(msg));
            }
        }
    }

    /**
     * TransferMonitor callback. Work is posted to IMKit's handler before touching views. Liveness
     * and the message id are checked again there, since the holder may have been rebound after it
     * subscribed. At 99 and above, the donut text switches to the processing string while the
     * progress value is still set.
     */
    @Override
    public void update(final Observable observable, Object extra) {
        if (!isContextAlive())
            return;

        if (observable instanceof TransferMonitor.TransferProgress) {
            IMKit.instance().handler().post(() -> {
                if (!isContextAlive())
                    return;

                try {
                    final TransferMonitor.TransferProgress transferProgress = (TransferMonitor.TransferProgress) observable;
                    if (!transferProgress.getKey().contentEquals(mMessage.getId())) {
                        return;
                    }
                    if (sendingProgress != null) {
                        sendingProgress.setProgress(transferProgress.getProgress());
                        if (transferProgress.getProgress() >= 99) {
                            sendingProgress.setText(mContext.getString(R.string.im_processing));
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "update transfer progress", e);
                }
            });
        }
    }

    /**
     * Decides by menu title, compared with localized strings. Copy needs a sent (1) text message,
     * and reply and both forwards need sent. Edit needs the current user as sender, editing
     * enabled, sent, and text or url. Recall needs the current user, sent, and a type other than
     * recall. Resend and delete need status 99. Unknown titles are always shown, and every title
     * is hidden once the context is gone.
     */
    private boolean isShowMenuItem(String menuStr) {
        if (!isContextAlive()) {
            return false;
        }

        if (menuStr.equals(mContext.getString(R.string.im_message_copy))) {
            return mMessage.getStatus() == 1
                    && mMessage.getType().equalsIgnoreCase("text");
        } else if (menuStr.equals(mContext.getString(R.string.im_message_reply))
                || menuStr.equals(mContext.getString(R.string.im_message_forward))
                || menuStr.equals(mContext.getString(R.string.im_message_forward_customize))) {

            return mMessage.getStatus() == 1;

        } else if (menuStr.equals(mContext.getString(R.string.im_message_edit))) {

            return isMessageSenderClient() && IMWidgetPreferences.getInstance().isEditMessageEnabled()
                    && mMessage.getStatus() == 1
                    && (mMessage.getType().equalsIgnoreCase("text")
                    || mMessage.getType().equalsIgnoreCase("url"));

        } else if (menuStr.equals(mContext.getString(R.string.im_message_recall))) {
            return isMessageSenderClient() && mMessage.getStatus() == 1 && !mMessage.getType().equalsIgnoreCase("recall");
        } else if (menuStr.equals(mContext.getString(R.string.im_message_resend)) || menuStr.equals(mContext.getString(R.string.im_message_delete))) {

            return mMessage.getStatus() == 99;

        } else {
            return true;
        }
    }

    /**
     * Exact match on the sender id; returns false when there is no current client, no sender, or
     * an empty sender id.
     */
    private boolean isMessageSenderClient() {
        Client currentClient = IMKit.instance().currentClient();
        return null != currentClient && mMessage.getSender() != null && !TextUtils.isEmpty(mMessage.getSender().getId())
                && mMessage.getSender().getId().contentEquals(currentClient.getId());
    }

    /**
     * Maps a localized menu title back to its listener; returns null for an unknown title or a
     * context that is no longer alive.
     */
    private MenuItem.OnMenuItemClickListener getTypeTextMenu(final String menuStr) {
        if (!isContextAlive()) {
            return null;
        }

        if (menuStr.equals(mContext.getString(R.string.im_message_copy))) {
            return onCopyMenu;
        } else if (menuStr.equals(mContext.getString(R.string.im_message_reply))) {
            return onReplyMenu;
        } else if (menuStr.equals(mContext.getString(R.string.im_message_forward))) {
            return onForwardMenu;
        } else if (menuStr.equals(mContext.getString(R.string.im_message_forward_customize))) {
            return onForwardCustomizeMenu;
        } else if (menuStr.equals(mContext.getString(R.string.im_message_edit))) {
            return onEditMenu;
        } else if (menuStr.equals(mContext.getString(R.string.im_message_recall))) {
            return onRecallMenu;
        } else if (menuStr.equals(mContext.getString(R.string.im_message_resend))) {
            return onResendMenu;
        } else if (menuStr.equals(mContext.getString(R.string.im_message_delete))) {
            return onDeleteMenu;
        } else {
            return null;
        }
    }

    /**
     * A missing or empty type list in preferences means every type can be forwarded. Otherwise the
     * message type must match an entry exactly, including case.
     */
    private boolean isTypeSupportForward() {
        List<String> supportForwardTypes = IMWidgetPreferences.getInstance().getSupportForwardType();
        if (supportForwardTypes == null || supportForwardTypes.size() == 0) {
            return true;
        }

        for (String messageType : supportForwardTypes) {
            if (messageType.equals(mMessage.getType())) {
                return true;
            }
        }

        return false;
    }

}

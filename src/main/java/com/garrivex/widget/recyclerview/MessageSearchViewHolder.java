/*
 * Renders one message search result: message text with the keyword highlighted, a send time, and
 * the sender's avatar and nickname. A click on the row passes the holder and the last stored
 * message to the item listener. setMessage stores the message and, only while the hosting activity
 * is alive, fills in text, time and sender in that order. The avatar comes from a customize
 * delegate if preferences provide one; otherwise Glide loads the sender's URL, with the default
 * resource id as placeholder and error image, and -1 meaning there is no default.
 */
package com.garrivex.widget.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrivex.sdk.model.Client;
import com.garrivex.sdk.model.Message;
import com.garrivex.widget.CircleImageView;
import com.garrivex.widget.GlideApp;
import com.garrivex.widget.IMGlideModule;
import com.garrivex.widget.IMMessageAvatarCustomizeDelegate;
import com.garrivex.widget.IMMessageSearchViewHolder;
import com.garrivex.widget.IMWidgetPreferences;
import com.garrivex.widget.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MessageSearchViewHolder extends IMMessageSearchViewHolder {

    private static final String TAG = "MessageSearchViewHolder";
    protected TextView sendTimeTextView;
    protected TextView nicknameTextView;
    protected TextView avatarPlaceholderTextView;
    protected CircleImageView avatarImageView;
    protected TextView messageTextView;
    protected Message mMessage;
    /**
     * Both formatters use the default locale at construction; the 12-hour pattern puts the AM/PM
     * marker first, e.g. "PM 3:05", while the 24-hour one gives "15:05".
     */
    private DateFormat time12 = new SimpleDateFormat("a h:mm", Locale.getDefault());
    private DateFormat time24 = new SimpleDateFormat("H:mm", Locale.getDefault());

    public MessageSearchViewHolder(View itemView){
        super(itemView);
        bindViews();
    }

    private void bindViews() {
        nicknameTextView = itemView.findViewById(R.id.im_message_nickname);
        sendTimeTextView = itemView.findViewById(R.id.im_message_time);
        avatarImageView = itemView.findViewById(R.id.im_avatar);
        avatarPlaceholderTextView = itemView.findViewById(R.id.im_avatar_placeholder);
        messageTextView = itemView.findViewById(R.id.im_message_text);
        // The listener is looked up at click time, so a listener set after binding is still used.
        itemView.setOnClickListener((v) -> {
            if (getItemListener() != null) {
                getItemListener().onClickItem(this, mMessage);
            }
        });
    }

    @Override
    public void setMessage(Message message, String keyword) {
        // The message is stored before the alive check, so a click still reports it even when
        // rendering was skipped.
        this.mMessage = message;
        if (!isContextAlive()) {
            //do nothing if activity had finished
            return;
        }
        // A null message is only logged; the calls below still read from it.
        if (mMessage == null) {
            Log.e(TAG, "null message");
        }

        setMessageText(message.getMessage(), keyword);
        setMessageTime(message.getMessageTimeMS());
        setSender(message.getSender());
    }

    void setMessageText(@NonNull String message, @Nullable String keyword) {
        if (messageTextView == null) {
            return;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(message);
        if (!TextUtils.isEmpty(keyword)) {
            // Matching uses lastIndexOf on lowercased text, so only the last case-insensitive
            // match is styled. Example: "Hi hi" with keyword "HI" styles positions 3 to 5 with the
            // preference color and bold.
            int index = message.toLowerCase().lastIndexOf(keyword.toLowerCase());
            if (index >= 0) {
                builder.setSpan(new ForegroundColorSpan(IMWidgetPreferences.getInstance().getSearchMessageHighlightTextColor()), index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new StyleSpan(Typeface.BOLD), index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        messageTextView.setText(builder);
    }

    void setMessageTime(long timeMS) {
        if (sendTimeTextView != null) {
            String time = "";
            // A time of zero or less leaves the text empty.
            if (timeMS > 0) {
                // The 12- or 24-hour choice follows the device setting at bind time.
                if (android.text.format.DateFormat.is24HourFormat(itemView.getContext())) {
                    time = time24.format(new Date(timeMS));
                } else {
                    time = time12.format(new Date(timeMS));
                }
            }
            sendTimeTextView.setText(time);
        }
    }

    /**
     * A null user gets the default avatar, or a cleared image when there is none, plus empty
     * placeholder and nickname text; nickname visibility is left unchanged on that path.
     */
    private void setSender(Client user) {

        if (!isContextAlive()) {
            return;
        }

        final int defaultImageRes = IMWidgetPreferences.getInstance().getDefaultAvatarImageResId();

        if (user == null) {
            if (avatarImageView != null) {
                if (defaultImageRes == -1) {
                    avatarImageView.setImageBitmap(null);
                } else {
                    GlideApp.with(itemView)
                            .load(defaultImageRes)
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
            IMMessageAvatarCustomizeDelegate avatarCustomizeManager = IMWidgetPreferences.getInstance().getMessageAvatarCustomizeDelegate();
            // When a delegate is set, it fully handles the avatar image.
            if (avatarCustomizeManager != null) {
                avatarCustomizeManager.setAvatar(avatarImageView, user, mMessage);
            } else {
                String url = user.getAvatarUrl();
                if (TextUtils.isEmpty(url)) {
                    if (defaultImageRes == -1) {
                        avatarImageView.setImageBitmap(null);
                    } else {
                        GlideApp.with(itemView)
                                .load(defaultImageRes)
                                .centerCrop()
                                .dontAnimate()
                                .into(avatarImageView);
                    }

                } else {
                    if (defaultImageRes == -1) {
                        GlideApp.with(itemView)
                                .load(IMGlideModule.buildGlideUrl(url))
                                .centerCrop()
                                .dontAnimate()
                                .into(avatarImageView);
                    } else {
                        // The default resource is shown while the URL loads and again if loading
                        // fails.
                        GlideApp.with(itemView)
                                .load(IMGlideModule.buildGlideUrl(url))
                                .centerCrop()
                                .dontAnimate()
                                .placeholder(defaultImageRes)
                                .error(defaultImageRes)
                                .into(avatarImageView);
                    }
                }
            }
        }
        String nickname = user.getNickname();
        if (nicknameTextView != null) {
            // The hide-username preference hides the nickname view and empties its text; otherwise
            // the view is made visible again, since recycled rows may have been hidden.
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
            }else {
                // The placeholder shows the first UTF-16 character of the nickname.
                avatarPlaceholderTextView.setText(nickname.substring(0, 1));
            }
        }
    }

    /**
     * Returns false for a null context, or for an activity that is finishing or, on API 17 and
     * above, destroyed; a context that is not an activity always counts as alive.
     */
    private boolean isContextAlive() {
        Context context = itemView.getContext();

        if (itemView.getContext() == null) {
            return false;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return false;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return !activity.isDestroyed();
            }
        }
        return true;
    }
}

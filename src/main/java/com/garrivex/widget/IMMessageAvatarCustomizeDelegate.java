package com.garrivex.widget;

import com.garrivex.sdk.model.Client;
import com.garrivex.sdk.model.Message;

/**
 * Set on IMWidgetPreferences by the app to draw message senders' avatars itself; when set, the message rows leave the
 * avatar entirely to it.
 */
public interface IMMessageAvatarCustomizeDelegate {
    void setAvatar(CircleImageView avatarImageView, Client sender, Message message);
}

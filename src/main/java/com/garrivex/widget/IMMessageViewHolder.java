/*
 * Abstract base for RecyclerView view holders that each render one chat message. It fixes the
 * integer view-type codes, keeps an optional listener, and declares the binding calls a subclass
 * must implement. A Factory builds a concrete holder for a view-type code. The holder then reports
 * user actions through ItemListener, mostly passing itself and the Message it shows.
 */
package com.garrivex.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrivex.sdk.model.Message;
import com.garrivex.widget.fragment.ChatFragment;

public abstract class IMMessageViewHolder extends RecyclerView.ViewHolder {

    /**
     * Stays null until setItemListener is called, so getItemListener returns null on a new holder
     * and any code reading it has to allow for that.
     */
    private ItemListener itemListener;

    /**
     * Codes 0 to 33 are fixed. Most come in LEFT/RIGHT pairs for the same content kind, while
     * system, join, leave, add-member(s), delete-member, recall and cancel-invitations have one
     * code each.
     */
    public static final int ITEM_VIEW_TYPE_SYSTEM = 0;

    public static final int ITEM_VIEW_TYPE_TEXT_LEFT = 1;

    public static final int ITEM_VIEW_TYPE_TEXT_RIGHT = 2;

    public static final int ITEM_VIEW_TYPE_IMAGE_LEFT = 3;

    public static final int ITEM_VIEW_TYPE_IMAGE_RIGHT = 4;

    public static final int ITEM_VIEW_TYPE_VIDEO_LEFT = 5;

    public static final int ITEM_VIEW_TYPE_VIDEO_RIGHT = 6;

    public static final int ITEM_VIEW_TYPE_AUDIO_LEFT = 7;

    public static final int ITEM_VIEW_TYPE_AUDIO_RIGHT = 8;

    public static final int ITEM_VIEW_TYPE_LOCATION_LEFT = 9;

    public static final int ITEM_VIEW_TYPE_LOCATION_RIGHT = 10;

    public static final int ITEM_VIEW_TYPE_STICKER_LEFT = 11;

    public static final int ITEM_VIEW_TYPE_STICKER_RIGHT = 12;

    public static final int ITEM_VIEW_TYPE_JOIN_ROOM = 13;

    public static final int ITEM_VIEW_TYPE_LEAVE_ROOM = 14;

    public static final int ITEM_VIEW_TYPE_ADD_MEMBER = 15;

    public static final int ITEM_VIEW_TYPE_DELETE_MEMBER = 16;

    public static final int ITEM_VIEW_TYPE_URL_LEFT = 17;

    public static final int ITEM_VIEW_TYPE_URL_RIGHT = 18;

    public static final int ITEM_VIEW_TYPE_FILE_LEFT = 19;

    public static final int ITEM_VIEW_TYPE_FILE_RIGHT = 20;

    public static final int ITEM_VIEW_TYPE_ADD_MEMBERS = 21;

    public static final int ITEM_VIEW_TYPE_REPLY_LEFT = 22;

    public static final int ITEM_VIEW_TYPE_REPLY_RIGHT = 23;

    public static final int ITEM_VIEW_TYPE_RECALL = 24;

    public static final int ITEM_VIEW_TYPE_WAITING_CALL_LEFT = 25;

    public static final int ITEM_VIEW_TYPE_WAITING_CALL_RIGHT = 26;

    public static final int ITEM_VIEW_TYPE_MISSING_CALL_LEFT = 27;

    public static final int ITEM_VIEW_TYPE_MISSING_CALL_RIGHT = 28;

    public static final int ITEM_VIEW_TYPE_END_CALL_LEFT = 29;

    public static final int ITEM_VIEW_TYPE_END_CALL_RIGHT = 30;

    public static final int ITEM_VIEW_TYPE_CANCEL_INVITATIONS = 31;

    public static final int ITEM_VIEW_TYPE_UNSUPPORTED_LEFT = 32;

    public static final int ITEM_VIEW_TYPE_UNSUPPORTED_RIGHT = 33;

    /**
     * One past the highest built-in code (33), so custom codes counted up from here, such as 34 +
     * 2 = 36 for a third one, never overlap a built-in code.
     */
    public static final int CUSTOM_ITEM_VIEW_TYPE_START_INDEX = 34;

    public IMMessageViewHolder(View itemView) {
        super(itemView);
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public ItemListener getItemListener() {
        return itemListener;
    }

    /**
     * Both overloads map a view-type code to a new holder for the given parent ViewGroup; the
     * second also receives a ChatFragment.
     */
    public interface Factory {
        IMMessageViewHolder instantiate(Context context, ViewGroup viewGroup, int viewType);
        IMMessageViewHolder instantiate(Context context, ViewGroup viewGroup, int viewType, ChatFragment fragment);
    }

    /**
     * The callbacks take three shapes: item, avatar, url, resend, reply, edit and forward actions
     * pass the holder with its Message, call answer/reject, reply-view and unsent pass only the
     * Message, and onMenuVisibilityChanged passes only a boolean.
     */
    public interface ItemListener {
        void onClickItem(IMMessageViewHolder holder, Message message);
        void onClickAvatar(IMMessageViewHolder holder, Message message);
        void onClickUrl(IMMessageViewHolder holder, Message message);
        void onClickResend(IMMessageViewHolder holder, Message message);
        void onReplyItem(IMMessageViewHolder holder, Message message);

        void onCallAnswer(Message message);
        void onCallReject(Message message);
        void onClickReplyView(Message message);

        void onMenuVisibilityChanged(boolean isShowing);
        void onClickEdit(IMMessageViewHolder holder, Message message);
        void onClickForward(IMMessageViewHolder holder, Message message);
        void onClickForwardCustomize(IMMessageViewHolder holder, Message message);
        /**
         * Carries the selection flag alongside the holder and Message, so the listener is told the
         * state rather than having to track it.
         */
        void onForwardItemClick(IMMessageViewHolder holder, Message message, boolean isSelected);
        void onUnsent(Message message);
    }

    /**
     * Subclasses bind the Message here; read count, URL preview, keyword and forward visibility
     * are set through separate calls below.
     */
    public abstract void setMessage(Message message);

    public abstract void setNumRead(int numRead);

    public abstract void setUrlPreview(Message message);

    /**
     * Lets the preview be filled from three plain strings (image URL, title, description) instead
     * of from a Message as in the overload above.
     */
    public abstract void setUrlPreview(String imagePreviewUrl, String titlePreviewUrl, String descriptionPreviewUrl);

    public abstract void setKeyword(String keyword);

    public abstract void setForwardVisibility(boolean visible);
}

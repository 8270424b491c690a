/*
 * Builds the item view for a chat message row from an integer view type. Both instantiate
 * overloads hand the same inflated view to MessageRecyclerViewHolder; they differ only in whether
 * the ChatFragment is passed along. getInit picks up to three values per type: an outer cell
 * layout, an optional content layout placed inside the cell's im_message_view container, and an
 * optional bubble background from the IMWidgetPreferences singleton. Types with no content layout
 * get only the cell, and unknown types fall back to the im_message_system layout.
 */
package com.garrivex.widget.recyclerview;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrivex.widget.IMMessageViewHolder;
import com.garrivex.widget.IMWidgetPreferences;
import com.garrivex.widget.R;
import com.garrivex.widget.fragment.ChatFragment;

/**
 * Holds no instance state, so one factory can serve any number of calls.
 */
public class MessageViewDefaultFactory implements IMMessageViewHolder.Factory {

    /**
     * Log tag, used only when attaching the content view fails.
     */
    private static final String TAG = "MessageViewDefaultFact";

    @Override
    public IMMessageViewHolder instantiate(Context context, ViewGroup parent, int viewType, final ChatFragment chatFragment) {
        // Builds the same view as the other overload, and also gives the fragment to the holder.
        return new MessageRecyclerViewHolder(getInit(context, parent, viewType), chatFragment);
    }

    @Override
    public IMMessageViewHolder instantiate(Context context, ViewGroup parent, int viewType) {
        return new MessageRecyclerViewHolder(getInit(context, parent, viewType));
    }

    /**
     * Returns an item view that is not yet attached, for the given type. The three locals start at
     * zero, meaning "not chosen", and each later step is skipped when its value is still zero.
     */
    private View getInit(Context context, ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        int cellLayout = 0;
        int contentView = 0;
        int contentBackgroundRes = 0;

        // Bubble types come in left and right pairs that share a content kind and use the matching
        // _left or _right cell and bubble drawable. For example, type 7 gives
        // im_message_item_with_select_left, im_audio_item_left and the left bubble drawable, while
        // type 8 gives the right-hand versions.
        switch (viewType) {
            case 1:
                cellLayout = R.layout.im_message_item_with_select_left;
                contentView = R.layout.im_text_item_left;
                contentBackgroundRes = IMWidgetPreferences.getInstance().getLeftBubbleDrawableRes();
                break;
            case 2:
                cellLayout = R.layout.im_message_item_with_select_right;
                contentView = R.layout.im_text_item_right;
                contentBackgroundRes = IMWidgetPreferences.getInstance().getRightBubbleDrawableRes();
                break;
            case 3:
                // Image, video and sticker types set no bubble background, so their content keeps
                // whatever background its own layout defines.
                cellLayout = R.layout.im_message_item_with_select_left;
                contentView = R.layout.im_image_item_left;
                break;
            case 4:
                cellLayout = R.layout.im_message_item_with_select_right;
                contentView = R.layout.im_image_item_right;
                break;
            case 5:
                cellLayout = R.layout.im_message_item_with_select_left;
                contentView = R.layout.im_video_item_left;
                break;
            case 6:
                cellLayout = R.layout.im_message_item_with_select_right;
                contentView = R.layout.im_video_item_right;
                break;
            case 7:
                cellLayout = R.layout.im_message_item_with_select_left;
                contentView = R.layout.im_audio_item_left;
                contentBackgroundRes = IMWidgetPreferences.getInstance().getLeftBubbleDrawableRes();
                break;
            case 8:
                cellLayout = R.layout.im_message_item_with_select_right;
                contentView = R.layout.im_audio_item_right;
                contentBackgroundRes = IMWidgetPreferences.getInstance().getRightBubbleDrawableRes();
                break;
            case 9:
                cellLayout = R.layout.im_message_item_with_select_left;
                contentView = R.layout.im_location_item_left;
                contentBackgroundRes = IMWidgetPreferences.getInstance().getLeftBubbleDrawableRes();
                break;
            case 10:
                cellLayout = R.layout.im_message_item_with_select_right;
                contentView = R.layout.im_location_item_right;
                contentBackgroundRes = IMWidgetPreferences.getInstance().getRightBubbleDrawableRes();
                break;
            case 11:
                cellLayout = R.layout.im_message_item_with_select_left;
                contentView = R.layout.im_sticker_item_left;
                break;
            case 12:
                cellLayout = R.layout.im_message_item_with_select_right;
                contentView = R.layout.im_sticker_item_right;
                break;
            // Types 0 and 24 inflate only the system cell; contentView stays zero, so nothing is
            // added inside it.
            case 0:
                cellLayout = R.layout.im_message_system;
                break;
            // Types 13 to 16, 21 and 31 all use the join-room cell alone, with no content layout
            // or background.
            case 13:
                cellLayout = R.layout.im_message_join_room;
                break;
            case 14:
                cellLayout = R.layout.im_message_join_room;
                break;
            case 15:
                cellLayout = R.layout.im_message_join_room;
                break;
            case 16:
                cellLayout = R.layout.im_message_join_room;
                break;
            case 17:
                cellLayout = R.layout.im_message_item_with_select_left;
                contentView = R.layout.im_url_item_left;
                contentBackgroundRes = IMWidgetPreferences.getInstance().getLeftBubbleDrawableRes();
                break;
            case 18:
                cellLayout = R.layout.im_message_item_with_select_right;
                contentView = R.layout.im_url_item_right;
                contentBackgroundRes = IMWidgetPreferences.getInstance().getRightBubbleDrawableRes();
                break;
            case 19:
                cellLayout = R.layout.im_message_item_with_select_left;
                contentView = R.layout.im_file_item_left;
                contentBackgroundRes = IMWidgetPreferences.getInstance().getLeftBubbleDrawableRes();
                break;
            case 20:
                cellLayout = R.layout.im_message_item_with_select_right;
                contentView = R.layout.im_file_item_right;
                contentBackgroundRes = IMWidgetPreferences.getInstance().getRightBubbleDrawableRes();
                break;
            case 21:
                cellLayout = R.layout.im_message_join_room;
                break;
            case 22:
                cellLayout = R.layout.im_message_item_with_select_left;
                contentView = R.layout.im_reply_item_left;
                contentBackgroundRes = IMWidgetPreferences.getInstance().getLeftBubbleDrawableRes();
                break;
            case 23:
                cellLayout = R.layout.im_message_item_with_select_right;
                contentView = R.layout.im_reply_item_right;
                contentBackgroundRes = IMWidgetPreferences.getInstance().getRightBubbleDrawableRes();
                break;
            case 24:
                cellLayout = R.layout.im_message_system;
                break;
            case 25:
                cellLayout = R.layout.im_message_item_with_select_left;
                contentView = R.layout.im_call_waiting_item_left;
                contentBackgroundRes = IMWidgetPreferences.getInstance().getLeftBubbleDrawableRes();
                break;

            case 26:
                cellLayout = R.layout.im_message_item_with_select_right;
                contentView = R.layout.im_call_waiting_item_right;
                contentBackgroundRes = IMWidgetPreferences.getInstance().getRightBubbleDrawableRes();
                break;

            case 27:
                cellLayout = R.layout.im_message_item_with_select_left;
                contentView = R.layout.im_call_missing_item_left;
                contentBackgroundRes = IMWidgetPreferences.getInstance().getLeftBubbleDrawableRes();
                break;

            case 28:
                cellLayout = R.layout.im_message_item_with_select_right;
                contentView = R.layout.im_call_missing_item_right;
                contentBackgroundRes = IMWidgetPreferences.getInstance().getRightBubbleDrawableRes();
                break;
            // Types 29 and 30 build exactly the same views as types 1 and 2.
            case 29:
                cellLayout = R.layout.im_message_item_with_select_left;
                contentView = R.layout.im_text_item_left;
                contentBackgroundRes = IMWidgetPreferences.getInstance().getLeftBubbleDrawableRes();
                break;
            case 30:
                cellLayout = R.layout.im_message_item_with_select_right;
                contentView = R.layout.im_text_item_right;
                contentBackgroundRes = IMWidgetPreferences.getInstance().getRightBubbleDrawableRes();
                break;
            case 31:
                cellLayout = R.layout.im_message_join_room;
                break;


            case 32:
                cellLayout = R.layout.im_message_item_with_select_left;
                contentView = R.layout.im_unsupported_item_left;
                contentBackgroundRes = IMWidgetPreferences.getInstance().getLeftBubbleDrawableRes();
                break;
            case 33:
                cellLayout = R.layout.im_message_item_with_select_right;
                contentView = R.layout.im_unsupported_item_right;
                contentBackgroundRes = IMWidgetPreferences.getInstance().getRightBubbleDrawableRes();
                break;
            // Any other value, including a negative one, leaves all three values at zero, so the
            // row becomes a bare im_message_system view.
            default:
                break;
        }

        // Passing the parent with attachToRoot false lets the root's XML layout parameters be
        // resolved against the RecyclerView without adding the view to it. RecyclerView adds the
        // view itself when it lays out the holder.
        View itemView =
                mInflater.inflate(
                        cellLayout == 0 ?
                                R.layout.im_message_system
                                : cellLayout,
                        parent,
                        false);

        if (contentView != 0) {
            // The content is inflated without a parent, so the layout parameters on its root
            // element are not applied. addView below gives it the container's default parameters
            // instead.
            View cv = mInflater.inflate(contentView, null);
            // Setting the bubble here replaces any background defined in the content layout.
            if (contentBackgroundRes != 0) {
                cv.setBackgroundResource(contentBackgroundRes);
            }
            // If the chosen cell has no im_message_view container, the content view is dropped and
            // the bare cell is returned.
            ViewGroup viewGroup = itemView.findViewById(R.id.im_message_view);
            if (viewGroup != null) {
                // A failure while attaching is logged and swallowed, so the row still gets its
                // cell without the content instead of the list crashing.
                try {
                    viewGroup.addView(cv);
                } catch (Exception e) {
                    Log.e(TAG, "add contentView", e);
                }
            }
        }
        return itemView;
    }

}

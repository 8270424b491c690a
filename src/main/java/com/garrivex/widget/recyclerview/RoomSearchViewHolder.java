/*
 * Renders one room in search results as an avatar, a placeholder letter and a title whose match
 * with the search text is coloured and bold. setRoom stores the room and then calls setAvatar and
 * setTitle, and a tap reports the stored room. A room of up to two members gets one avatar loaded
 * by Glide straight into the view. A larger room gets up to four URLs and first letters, whose
 * bitmaps are fetched on a background AsyncTask. Each bind cancels the task still pending from the
 * previous bind, and a result is applied only if the holder still shows the room it was started
 * for.
 */
package com.garrivex.widget.recyclerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.garrivex.sdk.IMKit;
import com.garrivex.sdk.model.Client;
import com.garrivex.sdk.model.Room;
import com.garrivex.widget.GlideApp;
import com.garrivex.widget.IMGlideModule;
import com.garrivex.widget.IMRoomSearchViewHolder;
import com.garrivex.widget.IMWidgetPreferences;
import com.garrivex.widget.MultiImageView;
import com.garrivex.widget.R;
import com.garrivex.widget.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RoomSearchViewHolder extends IMRoomSearchViewHolder {

    private static final String TAG = "RoomSearchViewHolder";
    /**
     * The grid load started by the latest bind; it is null when none is pending, and onPostExecute
     * sets it back to null.
     */
    private LoadAvatarTask loadAvatarTask;
    private Context mContext;
    /**
     * The room bound last. The click handler and the check in onPostExecute both read it.
     */
    private Room mRoom;

    MultiImageView avatarImageView;
    TextView avatarPlaceholderTextView;
    TextView titleTextView;

    public RoomSearchViewHolder(View view) {
        super(view);
        mContext = view.getContext();
        bindViews();
        // Sends mRoom as it is at tap time, which is null before the first setRoom.
        view.setOnClickListener(v -> {
            if (getItemListener() != null) {
                getItemListener().onClickItem(this, mRoom);
            }
        });
    }

    private void bindViews() {
        avatarImageView = itemView.findViewById(R.id.im_avatar);
        avatarPlaceholderTextView = itemView.findViewById(R.id.im_avatar_placeholder);
        titleTextView = itemView.findViewById(R.id.im_room_title);
    }

    @Override
    public void setRoom(Room room, String highlightQuery) {
        // The previous room's id is used only for logging; it changes no state.
        String roomID = mRoom != null ? mRoom.getId() : "";
        if (!TextUtils.isEmpty(roomID) && !roomID.contentEquals(room.getId())) {
            Log.d(TAG, "room changed");
            Log.d(TAG, "setRoom mRoom=" + roomID + ", room=" + room.getId());
        }
        // Stored before setAvatar so that a stale task's onPostExecute compares its id against the
        // new room.
        mRoom = room;
        setAvatar(mRoom);
        setTitle(mRoom, highlightQuery);
    }

    protected void setAvatar(Room room) {
        if (room == null) {
            Log.e(TAG, "setAvatar with null room");
            return;
        }
        // A grid load still pending from an earlier bind is cancelled before this room is loaded;
        // a result is applied only if the holder still shows the same room.
        if (loadAvatarTask != null) {
            Log.w(TAG, "loadAvatarTask is not null for room " + room.getId());
            loadAvatarTask.cancel(true);
            loadAvatarTask = null;
        }
        // Glide's clear drops any single-avatar request still pending on this view from an earlier
        // bind.
        GlideApp.with(mContext).clear(avatarImageView);
        // the grid's letters and images are emptied too, else the view redraws them when attached
        avatarImageView.setFirstLetters(new ArrayList<>());
        avatarImageView.setImages(new ArrayList<>());
        Client currentClient = IMKit.instance().currentClient();
        // 單聊顯示單張大頭像，群聊顯示4格大頭像
        if (room.getMembers().size() <= 2) {
            avatarImageView.setImageDrawable(null);
            // Each qualifying member is loaded into the same view and each new load replaces the
            // last, so the last member who is not the current client and has a URL wins.
            for (Client client : room.getMembers()) {
                if (currentClient != null && client.getId().equalsIgnoreCase(currentClient.getId())) {
                    continue;
                }
                if (TextUtils.isEmpty(client.getAvatarUrl())) {
                    continue;
                }
                GlideApp.with(mContext).load(client.getAvatarUrl()).into(avatarImageView);
            }
        } else {
            List<String> urls = new ArrayList<>();
            final List<String> firstLetters = new ArrayList<>();
            for (Client client : room.getMembers()) {
                if (urls.size() >= 4)
                    break;
                if (urls.size() < 4) {
                    if (currentClient != null && client.getId().equalsIgnoreCase(currentClient.getId())) {
                        continue;
                    }
                }
                // In this first pass a member without a URL gets neither a tile nor a letter.
                if (TextUtils.isEmpty(client.getAvatarUrl())) {
                    continue;
                }
                urls.add(client.getAvatarUrl());
                if (!TextUtils.isEmpty(client.getNickname())) {
                    firstLetters.add(client.getNickname().substring(0, 1));
                } else {
                    firstLetters.add("?");
                }
            }
            // The number of tiles to aim for. With 3 members, the current client having a URL and
            // only member A of the others having one: the first pass gives [A]. Then the current
            // client's URL is added, giving [A, self]. The second pass skips the current client,
            // adds nothing for A because A's URL is already there, and adds "" for B, giving 3
            // tiles with letters A, self and B.
            final int firstLettersCount = Math.min(4, room.getMembers().size());
            if (urls.size() < firstLettersCount) {
                // The current client's avatar is used only when the others leave tiles short. An
                // empty nickname here adds "" where other members get "?".
                if (currentClient != null && !TextUtils.isEmpty(currentClient.getAvatarUrl())) {
                    urls.add(currentClient.getAvatarUrl());
                    if (!TextUtils.isEmpty(currentClient.getNickname())) {
                        firstLetters.add(currentClient.getNickname().substring(0, 1));
                    } else {
                        firstLetters.add("");
                    }
                }
                int i = 0;
                // This second pass pads the grid with empty-URL slots that carry a member's
                // letter. A member whose URL is already in the list is not added again, and the
                // pass stops once the target count is reached.
                while (i < room.getMembers().size()) {
                    Client client = room.getMembers().get(i);
                    if (urls.size() < firstLettersCount && urls.size() < 4) {
                        if (urls.size() < 4) {
                            if (currentClient != null && client.getId().equalsIgnoreCase(currentClient.getId())) {
                                i++;
                                continue;
                            }
                        }
                        if (TextUtils.isEmpty(client.getAvatarUrl()) || !urls.contains(client.getAvatarUrl())) {
                            // doInBackground skips empty URLs, so this slot yields a letter but no
                            // bitmap.
                            urls.add("");
                            if (!TextUtils.isEmpty(client.getNickname())) {
                                firstLetters.add(client.getNickname().substring(0, 1));
                            } else {
                                firstLetters.add("?");
                            }
                        }
                    } else {
                        break;
                    }
                    i++;
                }
            }
            // With no URLs the view is blanked and no task is started.
            if (urls.size() == 0) {
                avatarImageView.setImageDrawable(null);
                return;
            }
            // The letters are set now, so they show before any bitmap arrives.
            avatarImageView.setFirstLetters(firstLetters);
            loadAvatarTask = new LoadAvatarTask(mContext, room.getId(), urls) {
                @Override
                protected void onPostExecute(List<Bitmap> bitmaps) {
                    if (isCancelled()) {
                        Log.w(TAG, "loadAvatarTask cancelled: " + room.getId());
                        return;
                    }
                    // A result whose room id no longer matches the bound room is dropped, so a
                    // recycled holder never shows another room's grid.
                    if (RoomSearchViewHolder.this.mRoom != null
                            && this.roomID.contentEquals(RoomSearchViewHolder.this.mRoom.getId())) {
                        avatarImageView.setFirstLetters(firstLetters);
                        avatarImageView.setImages(bitmaps);
                    } else {
                        Log.w(TAG, "room changed, ignore set group cover");
                    }
                    loadAvatarTask = null;
                }
            };
            // The pool executor lets several rows load at once instead of queueing behind
            // AsyncTask's default serial executor.
            loadAvatarTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    protected void setTitle(Room room, String highlightQuery) {
        String title = Utils.getDisplayRoomTitle(mContext, room);
        // The placeholder letter is the title's first character, and only for rooms of up to two
        // members; any other room gets an empty placeholder.
        if (!TextUtils.isEmpty(title) && room.getMembers().size() <= 2) {
            avatarPlaceholderTextView.setText(title.substring(0, 1));
        } else {
            avatarPlaceholderTextView.setText("");
        }
        SpannableStringBuilder titleSpannable = new SpannableStringBuilder(title);
        if (!TextUtils.isEmpty(highlightQuery)) {
            // The match ignores case and marks the last occurrence: title "Team team" with query
            // "team" gives start 5, so characters 5 to 9 are styled.
            int start = title.toLowerCase().lastIndexOf(highlightQuery.toLowerCase());
            if (start >= 0) {
                titleSpannable.setSpan(new ForegroundColorSpan(
                        IMWidgetPreferences.getInstance().getSearchMessageHighlightTextColor()),
                        start, start + highlightQuery.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleSpannable.setSpan(new StyleSpan(Typeface.BOLD), start, start + highlightQuery.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        titleTextView.setText(titleSpannable);
    }

    /**
     * Holds only a context, a room id and a URL list; the varargs parameter of doInBackground goes
     * unused.
     */
    private static class LoadAvatarTask extends AsyncTask<List<Client>, Void, List<Bitmap>> {
        private Context mContext;
        /**
         * Protected so that the anonymous subclass in setAvatar can compare it with the bound
         * room.
         */
        protected String roomID;

        private List<String> urls;

        public LoadAvatarTask(Context context, String roomID, List<String> urls) {
            this.mContext = context;
            this.roomID = roomID;
            this.urls = urls;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected List<Bitmap> doInBackground(List<Client>... users) {
            List<Bitmap> bitmaps = new ArrayList<>();

            // URLs are fetched one after another, each blocking for up to 10 seconds at 100x100.
            // Empty URLs and failed fetches add no bitmap, so the list can be shorter than the
            // URLs and letters.
            for (String url : urls) {
                try {
                    // Cancellation is checked before each fetch, and the loop stops at the first
                    // check that finds the task cancelled.
                    if (!isCancelled()) {
                        if (!TextUtils.isEmpty(url)) {
                            Bitmap bitmap = GlideApp.with(mContext).asBitmap().load(IMGlideModule.buildGlideUrl(url)).submit(100, 100).get(10, TimeUnit.SECONDS);
                            if (bitmap != null) {
                                bitmaps.add(bitmap);
                            }
                        }
                    } else {
                        break;
                    }
                } catch (Exception ignored) {
                    Log.e(TAG, "error load avatar " + url);
                }
            }

            return bitmaps;
        }
    }
}

package com.garrivex.widget.recyclerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrivex.sdk.IMKit;
import com.garrivex.sdk.model.Client;
import com.garrivex.sdk.model.Folder;
import com.garrivex.sdk.model.Message;
import com.garrivex.sdk.model.Room;
import com.garrivex.widget.GlideApp;
import com.garrivex.widget.IMGlideModule;
import com.garrivex.widget.IMRoomViewHolder;
import com.garrivex.widget.IMWidgetPreferences;
import com.garrivex.widget.MultiImageView;
import com.garrivex.widget.R;
import com.garrivex.widget.daimajia.swipe.SwipeLayout;
import com.garrivex.widget.utils.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds one room-list row: swipe-to-pin actions, avatar (a single image, or a composite of up to
 * four for groups), title, member subtitle, last message with time, unread badge and tags. Holders
 * are recycled, so every setter sets every view property it touches in both branches.
 */
public class RoomRecyclerViewHolder extends IMRoomViewHolder {

    private static final String TAG = "RoomRecyclerViewHolder";
    protected TextView titleTextView;
    protected TextView subtitleTextView;
    protected TextView lastMessageTextView;
    protected TextView lastMessageTimeTextView;
    protected TextView badgeTextView;
    protected TextView avatarPlaceholderTextView;
    protected MultiImageView avatarImageView;
    protected SwipeLayout swipeLayout;
    protected View viewSwipeItem;
    protected View viewPin;
    protected ImageView imgPin;
    protected ImageView imgPinStatus;
    protected TextView txtPin;
    protected ViewGroup tagsBag;
    protected Room mRoom;
    protected Context mContext;
    protected View leftDivider;
    private LoadAvatarTask loadAvatarTask;

    /**
     * Set by the long-click handler and read by the click handler. Long clicks return false, so a
     * click can still fire afterwards; this flag swallows that one click.
     */
    boolean isLongClicked = false; // Avoid toggle long click & click same time

    private DateFormat time12 = new SimpleDateFormat("a h:mm", Locale.getDefault());
    private DateFormat time24 = new SimpleDateFormat("H:mm", Locale.getDefault());
    private DateFormat date = new SimpleDateFormat("MM/dd", Locale.getDefault());

    public RoomRecyclerViewHolder(View itemView) {
        super(itemView);

        mContext = itemView.getContext();
        bindViews();
    }

    private void bindViews() {
        swipeLayout = itemView.findViewById(R.id.im_roomlist_item_swipe_layout);
        viewSwipeItem = itemView.findViewById(R.id.im_roomlist_item_swipe);
        viewPin = itemView.findViewById(R.id.im_roomlist_item_view_pin);
        imgPin = itemView.findViewById(R.id.im_roomlist_item_img_pin);
        txtPin = itemView.findViewById(R.id.im_roomlist_item_txt_pin);
        avatarImageView = itemView.findViewById(R.id.im_avatar);
        avatarPlaceholderTextView = itemView.findViewById(R.id.im_avatar_placeholder);
        imgPinStatus = itemView.findViewById(R.id.im_roomlist_item_pin_status);
        titleTextView = itemView.findViewById(R.id.im_room_title);
        subtitleTextView = itemView.findViewById(R.id.im_room_subtitle);
        lastMessageTextView = itemView.findViewById(R.id.im_room_last_message);
        lastMessageTimeTextView = itemView.findViewById(R.id.im_room_last_message_time);
        badgeTextView = itemView.findViewById(R.id.im_room_badge);
        tagsBag = itemView.findViewById(R.id.im_room_tags);
        leftDivider = itemView.findViewById(R.id.im_room_left_divider);
    }

    @Override
    public void setRoom(Room room) {

        String oldID = "";
        if (mRoom != null)
            oldID = mRoom.getId();

        // Verify old room ID same with the new one or not
        if (!TextUtils.isEmpty(oldID) && !oldID.contentEquals(room.getId())) {
            Log.d(TAG, "room changed");
            Log.d(TAG, "setRoom mRoom=" + oldID + ", room=" + room.getId());
        }

        // Assigned before the setters run: setLastMessage reads mRoom, and the avatar task
        // compares its room ID against mRoom to drop stale results.
        this.mRoom = room;

        setSwipeLayout(room);
        setAvatar(room);
        setTitle(room);
        setSubTitle(room);
        setLastMessage(room);
        setBadge(room);
        setTags(room);
        setDisplayInFolder(room.getFolder());
    }

    protected void setSwipeLayout(Room room) {

        // Only the left drag edge is attached and right swipe is turned off. close(true) resets a
        // row that was left open before it was recycled.
        swipeLayout.setSwipeEnabled(false);
        swipeLayout.addDrag(SwipeLayout.DragEdge.Left, viewSwipeItem);
        swipeLayout.setRightSwipeEnabled(false);
        swipeLayout.close(true);

        // Array holder so the lambdas below can update the time of the last open or close.
        final long[] lastSwipe = {0};
        swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                lastSwipe[0] = System.currentTimeMillis();
            }

            @Override
            public void onStartClose(SwipeLayout layout) {
            }

            @Override
            public void onClose(SwipeLayout layout) {
                lastSwipe[0] = System.currentTimeMillis();
            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
            }
        });

        swipeLayout.setOnClickListener(v -> {
            // Ignores taps within 100 ms of a swipe opening or closing, so releasing a swipe does
            // not also open the room.
            if (System.currentTimeMillis() - lastSwipe[0] >= 100) {
                if (isLongClicked) {
                    isLongClicked = false;
                } else {
                    if (getItemListener() != null)
                        getItemListener().onClickItem(RoomRecyclerViewHolder.this, room);
                }
            }
        });

        swipeLayout.setOnLongClickListener(v -> {

            if (System.currentTimeMillis() - lastSwipe[0] >= 100) {
                isLongClicked = true;
                if (getItemListener() != null) {
                    getItemListener().onLongClickItem(RoomRecyclerViewHolder.this, room);
                    // Clears the flag after 500 ms in case no click follows the long click, so the
                    // next real tap is not swallowed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isLongClicked = false;
                        }
                    }, 500);
                }
            }
            return false;
        });

        viewPin.setOnClickListener(v -> {
            if (getItemListener() != null)
                getItemListener().onClickItemPin(RoomRecyclerViewHolder.this, room);
        });

        // Priority 0 means not pinned, so the action offers "pin". Any other priority offers
        // "unpin".
        imgPin.setImageResource(room.getPriority() == 0 ? R.drawable.ic_pin : R.drawable.ic_unpin);
        txtPin.setText(room.getPriority() == 0 ? R.string.im_room_list_pin : R.string.im_room_list_unpin);
    }

    protected void setAvatar(Room room) {

        // Runs before the null check so the pin badge is hidden even when there is no room.
        if (IMWidgetPreferences.getInstance().isRoomPinEnable() && !(room == null || room.getPriority() == 0))
            imgPinStatus.setVisibility(View.VISIBLE);
        else
            imgPinStatus.setVisibility(View.GONE);

        if (room == null) {
            Log.e(TAG, "setAvatar with null room");
            return;
        }

        // A group-avatar load still running from an earlier bind is cancelled before this room is
        // loaded. A result is applied only if the holder still shows the same room.
        if (loadAvatarTask != null) {
            Log.w(TAG, "loadAvatarTask is not null for room " + room.getId());
            loadAvatarTask.cancel(true);
            loadAvatarTask = null;
        }
        GlideApp.with(mContext).clear(avatarImageView);
        // the grid's letters and images are emptied too, else the view redraws them when attached
        avatarImageView.setFirstLetters(new ArrayList<>());
        avatarImageView.setImages(new ArrayList<>());

        Client me = IMKit.instance().currentClient();

        // One-to-one rooms: each member other than the current client who has an avatar URL is
        // loaded straight into the view. In a two-member room this is the other person.
        if (room.getMembers().size() <= 2) {
            avatarImageView.setImageDrawable(null);
            for (Client j : room.getMembers()) {
                if ((me != null && j.getId().equalsIgnoreCase(me.getId()))
                        || TextUtils.isEmpty(j.getAvatarUrl())) {
                    continue;
                }
                GlideApp.with(mContext).load(j.getAvatarUrl()).into(avatarImageView);
            }
            return;
        }

        //
        // Combine Avatars for Group Room
        //

        List<String> urls = new ArrayList<>();
        List<String> firstLetters = new ArrayList<>();

        // First pass: up to four other members who have avatar URLs. firstLetters is filled in
        // step with urls, using "?" when a member has no nickname.
        for (Client j : room.getMembers()) {
            if (urls.size() >= 4)
                break;
            if (urls.size() < 4 && me != null && j.getId().equalsIgnoreCase(me.getId()))
                continue;
            if (TextUtils.isEmpty(j.getAvatarUrl()))
                continue;

            urls.add(j.getAvatarUrl());
            if (!TextUtils.isEmpty(j.getNickname()))
                firstLetters.add(j.getNickname().substring(0, 1));
            else
                firstLetters.add("?");
        }

        // Caps the number of tiles at four, and at the member count for small groups.
        int maxSize = Math.min(4, room.getMembers().size());

        // The current client's own avatar fills a slot only when other members left room for it.
        // Its missing-nickname letter is "" rather than "?".
        if (urls.size() < maxSize && me != null && !TextUtils.isEmpty(me.getAvatarUrl())) {
            urls.add(me.getAvatarUrl());
            if (!TextUtils.isEmpty(me.getNickname()))
                firstLetters.add(me.getNickname().substring(0, 1));
            else
                firstLetters.add("");
        }
        // Put place holder avatar if friend avatar is null
        for (int i = 0; i < room.getMembers().size() && urls.size() < maxSize && urls.size() < 4; i++) {
            Client j = room.getMembers().get(i);
            if (urls.size() < 4 && me != null && j.getId().equalsIgnoreCase(me.getId())
                    || !TextUtils.isEmpty(j.getAvatarUrl()) && urls.contains(j.getAvatarUrl())) {
                continue;
            }
            urls.add("");
            if (!TextUtils.isEmpty(j.getNickname()))
                firstLetters.add(j.getNickname().substring(0, 1));
            else
                firstLetters.add("?");
        }

        // Nothing to show. avatarImageView is emptied.
        if (urls.size() == 0) {
            avatarImageView.setImageDrawable(null);
            return;
        }

        avatarImageView.setFirstLetters(firstLetters);

        loadAvatarTask = new LoadAvatarTask(mContext, room.getId(), urls) {
            @Override
            protected void onPostExecute(List<Bitmap> bitmaps) {

                if (isCancelled()) {
                    Log.w(TAG, "loadAvatarTask cancelled: " + room.getId());
                    return;
                }

                // The holder may have been rebound while the bitmaps loaded; only apply them if
                // the room ID still matches.
                if (mRoom == null || !roomID.contentEquals(mRoom.getId())) {
                    Log.w(TAG, "room changed, ignore set group cover");
                } else {
                    avatarImageView.setFirstLetters(firstLetters);
                    avatarImageView.setImages(bitmaps);
                }
                // Cleared so the next bind can start a new load.
                loadAvatarTask = null;
            }
        };
        //noinspection unchecked
        loadAvatarTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    protected void setTitle(Room room) {
        if (room == null)
            return;

        // The normal title is shown unless the local status equals 1 and there is no pending
        // invitation; that case shows the removed-from-room text.
        if (room.isPendingInvitation() || (room.getLocalStatus() == null || !room.getLocalStatus().equals(1))) {
            // Mute icon goes at the end of the title only when the mute feature is enabled and the
            // room is muted; 0 clears any icon.
            titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, IMWidgetPreferences.getInstance().isRoomMuteEnable() && room.isMuted() ? R.drawable.ic_room_mute : 0, 0);

            String title = Utils.getDisplayRoomTitle(mContext, room);
            titleTextView.setText(title);

            // The placeholder letter is the first UTF-16 char of the title, and only for rooms of
            // up to two members. Groups rely on the composite avatar.
            if (!TextUtils.isEmpty(title) && (room.getMembers().size() <= 2)) {
                avatarPlaceholderTextView.setText(title.substring(0, 1));
            } else {
                avatarPlaceholderTextView.setText("");
            }
        } else {
            titleTextView.setText(R.string.im_been_removed_room);
        }
    }

    /**
     * Builds "nicknames of other members (total count)". Example: members self, A and B give "A, B
     * (3)". The count includes self and members without nicknames. A non-empty description goes on
     * a second line.
     */
    protected void setSubTitle(Room room) {
        Client me = IMKit.instance().currentClient();
        StringBuilder titleMember = new StringBuilder();
        if (room.getMembers() != null) {
            for (Client j : room.getMembers()) {
                if (me != null && j.getId().equalsIgnoreCase(me.getId())) {
                    continue;
                }
                if (TextUtils.isEmpty(j.getNickname())) {
                    continue;
                }
                if (titleMember.length() > 0) {
                    titleMember.append(", ");
                }
                titleMember.append(j.getNickname());
            }
            titleMember.append(" (");
            titleMember.append(room.getMembers().size());
            titleMember.append(")");
        }
        if (!TextUtils.isEmpty(room.getDescription())) {
            titleMember.append('\n');
            titleMember.append(room.getDescription());
        }

        subtitleTextView.setText(titleMember.toString());
    }

    protected void setLastMessage(Room room) {
        if (room == null || room.getLastMessage() == null) {
            lastMessageTextView.setText("快來跟對方SayHi吧！");
            lastMessageTimeTextView.setText("");
            return;
        }

        // Same object as room, since setRoom assigned mRoom first.
        Message lastMessage = mRoom.getLastMessage();

        // Always show the last message time
        lastMessageTimeTextView.setText(getFormatTime(lastMessage.getMessageTimeMS()));

        String senderName = "";
        if (lastMessage.getSender() != null && !TextUtils.isEmpty(lastMessage.getSender().getNickname()))
            senderName = lastMessage.getSender().getNickname();

        String messageType = lastMessage.getType();
        // Media and system types get a localized summary with the sender's nickname; an unknown
        // sender gives an empty name. Any other type shows the raw message text.
        if (messageType.equalsIgnoreCase("image")) {
            lastMessageTextView.setText(itemView.getContext().getString(R.string.im_sent_a_photo, senderName));
        } else if (messageType.equalsIgnoreCase("video")) {
            lastMessageTextView.setText(itemView.getContext().getString(R.string.im_sent_a_video, senderName));
        } else if (messageType.equalsIgnoreCase("sticker")) {
            lastMessageTextView.setText(itemView.getContext().getString(R.string.im_sent_a_sticker, senderName));
        } else if (messageType.equalsIgnoreCase("audio")) {
            lastMessageTextView.setText(itemView.getContext().getString(R.string.im_sent_a_audio, senderName));
        } else if (messageType.equalsIgnoreCase("location")) {
            lastMessageTextView.setText(itemView.getContext().getString(R.string.im_sent_a_location, senderName));
        } else if (messageType.equalsIgnoreCase("file")) {
            lastMessageTextView.setText(itemView.getContext().getString(R.string.im_sent_a_file, senderName));
        } else if (messageType.equalsIgnoreCase("missingCall")) {
            lastMessageTextView.setText(R.string.im_call_missing);
        } else if (messageType.equalsIgnoreCase("addMembers")) {
            try {
                StringBuilder names = new StringBuilder();
                JSONObject json = lastMessage.getExtraAsJson();
                if (json != null) {
                    JSONArray invitees = json.getJSONArray("invitees");
                    // Invitees without a nickname are skipped. The trailing ", " is trimmed, so
                    // [A, B] gives "A, B".
                    for (int i = 0; i < invitees.length(); i++) {
                        JSONObject invitee = invitees.getJSONObject(i);
                        if (invitee.has("nickname")) {
                            names.append(invitee.getString("nickname"));
                            names.append(", ");
                        }
                    }
                    if (names.length() >= 2) {
                        names.setLength(names.length() - 2);
                    }
                }
                lastMessageTextView.setText(itemView.getContext().getString(R.string.im_add_members, senderName, names.toString()));
            } catch (JSONException e) {
                Log.e(TAG, "setAddMembers", e);
            }
        } else if (messageType.equalsIgnoreCase("cancelInvitations")) {
            try {
                StringBuilder names = new StringBuilder();
                JSONObject json = lastMessage.getExtraAsJson();
                if (json != null) {
                    JSONArray invitees = json.getJSONArray("invitees");
                    for (int i = 0; i < invitees.length(); i++) {
                        JSONObject invitee = invitees.getJSONObject(i);
                        if (invitee.has("nickname")) {
                            names.append(invitee.getString("nickname"));
                            names.append(", ");
                        }
                    }
                    if (names.length() >= 2) {
                        names.setLength(names.length() - 2);
                    }
                }
                lastMessageTextView.setText(itemView.getContext().getString(R.string.im_group_cancel_invitations, senderName, names.toString()));
            } catch (JSONException e) {
                Log.e(TAG, "setAddMembers", e);
            }
        } else {
            lastMessageTextView.setText(lastMessage.getMessage());
        }
    }

    protected void setBadge(Room room) {
        // Badge style comes from preferences on every bind, so a change there applies to recycled
        // rows too.
        badgeTextView.setTextColor(IMWidgetPreferences.getInstance().getRoomBadgeTextColor());
        badgeTextView.setBackgroundResource(IMWidgetPreferences.getInstance().getRoomBadgeDrawableRes());

        if (room == null || room.getUnread() == 0) {
            titleTextView.setTextColor(mContext.getResources().getColor(R.color.im_room_list_item_read));
            subtitleTextView.setTextColor(mContext.getResources().getColor(R.color.im_room_list_item_read));
            lastMessageTextView.setTextColor(mContext.getResources().getColor(R.color.im_room_list_item_read));

            badgeTextView.setText("0");
            badgeTextView.setVisibility(View.GONE);
            itemView.setBackgroundColor(Color.parseColor("#f9f9f9f9"));
        } else {
            titleTextView.setTextColor(mContext.getResources().getColor(R.color.im_room_list_item_unread));
            subtitleTextView.setTextColor(mContext.getResources().getColor(R.color.im_room_list_item_unread));
            lastMessageTextView.setTextColor(mContext.getResources().getColor(R.color.im_room_list_item_unread));
            itemView.setBackgroundResource(R.drawable.im_clickable_item_bg);
            badgeTextView.setVisibility(View.VISIBLE);
            // Formatted with the default locale, so the digits follow the device locale.
            badgeTextView.setText(String.format("%d", room.getUnread()));
        }
    }

    /**
     * Reuses existing tag TextViews and only adds or removes the difference. Example: 2 children
     * and 5 tags update 2 views and inflate 3; 5 children and 2 tags update 2 and remove 3.
     */
    protected void setTags(Room room) {
        if (tagsBag == null)
            return;
        int i;
        if (room.getTags() == null || room.getTags().size() == 0) {
            tagsBag.removeAllViews();
            return;
        }

        for (i = 0; i < tagsBag.getChildCount() && i < room.getTags().size(); i++) {
            ((TextView) tagsBag.getChildAt(i)).setText(room.getTags().get(i).getValue());
        }

        if (tagsBag.getChildCount() > room.getTags().size()) {
            tagsBag.removeViews(room.getTags().size(), tagsBag.getChildCount() - room.getTags().size());
            return;
        }

        if (tagsBag.getChildCount() == room.getTags().size()) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        // i continues from the update loop, so only the missing tags are inflated.
        for (; i < room.getTags().size(); i++) {
            TextView textView;
            textView = (TextView) inflater.inflate(R.layout.im_room_tag, tagsBag, false);
            textView.setText(room.getTags().get(i).getValue());
            tagsBag.addView(textView);
        }
    }

    protected void setDisplayInFolder(Folder folder) {
        // The divider is optional in the layout. It is shown only when the room belongs to a
        // folder.
        if (leftDivider != null)
            leftDivider.setVisibility(folder != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Same calendar day: under 60 s shows the "just now" text, otherwise the time in the device's
     * 12 or 24 hour setting. Any other day shows MM/dd, even if it was minutes ago across
     * midnight.
     */
    private String getFormatTime(long timeInMillis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMillis);
        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_YEAR);
        int day2 = cal.get(Calendar.DAY_OF_YEAR);
        if (now.get(Calendar.YEAR) == cal.get(Calendar.YEAR) && day == day2) {
            if (System.currentTimeMillis() - timeInMillis < 60 * 1000) {
                return mContext.getText(R.string.im_room_list_time_just).toString();
            } else {
                DateFormat df = android.text.format.DateFormat.is24HourFormat(mContext) ? time24 : time12;
                return df.format(new Date(timeInMillis));
            }
        } else {
            return date.format(new Date(timeInMillis));
        }
    }

    private static class LoadAvatarTask extends AsyncTask<List<Client>, Void, List<Bitmap>> {

        private List<String> urls;
        private Context mContext;
        protected String roomID;

        public LoadAvatarTask(Context context, String roomID, List<String> urls) {
            this.mContext = context;
            this.roomID = roomID;
            this.urls = urls;
        }

        protected void onPreExecute() {
        }

        /**
         * Blocks on Glide for each URL, at 100x100 with a 10 s timeout. Empty URLs and failed
         * loads are skipped, so the result can be shorter than urls. Cancellation is checked
         * before each load.
         */
        protected List<Bitmap> doInBackground(List<Client>... params) {

            List<Bitmap> images = new ArrayList<>();
            for (String url : urls) {
                try {
                    if (isCancelled())
                        break;
                    if (TextUtils.isEmpty(url))
                        continue;
                    Bitmap bitmap = GlideApp.with(mContext).asBitmap().load(IMGlideModule.buildGlideUrl(url)).submit(100, 100).get(10, TimeUnit.SECONDS);
                    if (bitmap != null)
                        images.add(bitmap);
                } catch (Exception e) {
                    Log.e(TAG, "error load avatar " + url);
                }
            }
            return images;
        }
    }
}

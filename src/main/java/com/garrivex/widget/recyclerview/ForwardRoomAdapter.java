/*
 * Lists rooms from a live Realm query so the user can pick several of them; each row shows an
 * avatar, a title, a last-message preview and a select marker. setData swaps in new results and
 * registers a listener that redraws the whole list on any change. Selection is kept as a set of
 * room ids that survives row recycling. Each tap toggles the room's id and reports the room
 * through the Callback, so setCallback must be called before any row is tapped. Group avatars are
 * fetched on a thread pool by a per-row task, which is cancelled when the row is rebound.
 */
package com.garrivex.widget.recyclerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivex.sdk.IMKit;
import com.garrivex.sdk.model.Client;
import com.garrivex.sdk.model.Message;
import com.garrivex.sdk.model.Room;
import com.garrivex.widget.GlideApp;
import com.garrivex.widget.IMGlideModule;
import com.garrivex.widget.IMWidgetPreferences;
import com.garrivex.widget.MultiImageView;
import com.garrivex.widget.R;
import com.garrivex.widget.utils.Utils;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForwardRoomAdapter extends RecyclerView.Adapter<ForwardRoomAdapter.ViewHolder> {

    private static final String TAG = "ForwardRoomAdapter";
    /**
     * Live query results. This stays null until setData runs, and getItemCount and getItem treat
     * null as an empty list.
     */
    private RealmResults<Room> mData;
    private Callback callback;
    /**
     * Ids of the selected rooms, kept in the adapter so a recycled row shows the right state.
     * setData does not clear it, so a selection carries over to new results that hold the same
     * ids.
     */
    private final Set<String> selectedRoomIds = new HashSet<>();

    public ForwardRoomAdapter() {
        // Stable ids, taken from getItemId, let RecyclerView match rows across the full redraws
        // that each Realm change triggers.
        setHasStableIds(true);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public long getItemId(int position) {
        try {
            if (position >= mData.size())
                return -1;
            Room room = getItem(position);
            if (room == null)
                return -1;

            if (TextUtils.isEmpty(room.getId())) {
                Log.e(TAG, "empty room id");
                return -1;
            }
            return room.getId().hashCode();
        } catch (Exception ex) {
            Log.e(TAG, "getItemId", ex);
            return -1;
        }
    }

    /**
     * Listeners on the old results are removed before the swap, so an old query can no longer
     * trigger redraws. If data is null, the call on the new results throws after the redraw; the
     * error is caught and logged, and no listener is left.
     */
    public void setData(final RealmResults<Room> data) {
        try {
            if (null != this.mData) {
                this.mData.removeAllChangeListeners();
            }
            this.mData = data;
            notifyDataSetChanged();
            // This removes every listener on the new results, including any added elsewhere, so
            // only this adapter's listener stays registered.
            this.mData.removeAllChangeListeners();
            this.mData.addChangeListener(new RealmChangeListener<RealmResults<Room>>() {
                @Override
                public void onChange(RealmResults<Room> element) {
                    try {
                        // A change to any row of the query redraws the whole list rather than
                        // single items.
                        ForwardRoomAdapter.this.notifyDataSetChanged();
                    } catch (Exception ex) {
                        Log.e(TAG, "notifyDataSetChanged", ex);
                    }
                }
            });
        } catch (Exception ex) {
            Log.e(TAG, "setData", ex);
        }
    }

    public RealmResults<Room> getData() {
        return this.mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.im_forward_room, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Binding fills the avatar, the title and the preview in turn. It then restores the
        // selection marker and replaces the click listener, so the new listener captures this
        // bind's room and id.
        try {
            final Room room = getItem(position);
            if (null != room) {
                setAvatar(holder, room);
                setTitle(holder, room);
                setLastMessage(holder, room);
                final String roomId = room.getId();
                // The marker is restored from the id set on each bind, because the holder may last
                // have shown a different room.
                holder.imgSelectStatus.setSelected(selectedRoomIds.contains(roomId));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Selection is kept by room id in the adapter and mirrored in the
                        // selected flag of the status image.
                        if (holder.imgSelectStatus.isSelected()) {
                            // The id set is updated before the callback runs, so a callback that
                            // reads the selection sees the new state.
                            selectedRoomIds.remove(roomId);
                            callback.onRoomUnSelect(room);
                            holder.imgSelectStatus.setSelected(false);
                        } else {
                            selectedRoomIds.add(roomId);
                            callback.onRoomSelect(room);
                            holder.imgSelectStatus.setSelected(true);
                        }

                    }
                });
            }
        } catch (Exception ex) {
            Log.e(TAG, "onBindViewHolder", ex);
        }
    }

    @Override
    public int getItemCount() {
        try {
            return mData == null ? 0 : mData.size();
        } catch (Exception ex) {
            Log.e(TAG, "getItemCount", ex);
            return 0;
        }
    }

    public Room getItem(int position) {
        // Negative positions reach get, and the exception it throws is caught, so they also give
        // null.
        try {
            if (null == mData || position >= mData.size())
                return null;
            return mData.get(position);
        } catch (Exception ex) {
            Log.e(TAG, "getItem", ex);
            return null;
        }
    }

    protected void setAvatar(final ViewHolder holder, Room room) {
        // the letters are emptied too, else the view redraws the last room's tiles when attached
        holder.avatarImageView.setFirstLetters(new ArrayList<>());
        holder.avatarImageView.clear();
        holder.avatarImageView.setImageBitmap(null);
        // Each row holds its own task, so a rebind cancels only the load started for that row.
        if (holder.loadAvatarTask != null) {
            holder.loadAvatarTask.cancel(true);
            holder.loadAvatarTask = null;
        }
        // A null room leaves the view cleared, with no letters and no images.
        if (room == null)
            return;

        // load group avatar
        Client currentClient = IMKit.instance().currentClient();

        // In a room of up to two members, each member other than the current user who has an
        // avatar URL is loaded straight into the view by Glide. When the current client is
        // unknown, both members qualify and the second load replaces the first.
        if (room.getMembers().size() <= 2) {
            for (Client client : room.getMembers()) {
                if (currentClient != null && client.getId().equalsIgnoreCase(currentClient.getId())) {
                    continue;
                }
                if (TextUtils.isEmpty(client.getAvatarUrl())) {
                    continue;
                }
                GlideApp.with(holder.mContext).load(client.getAvatarUrl()).into(holder.avatarImageView);
            }
            return;
        }

        List<String> urls = new ArrayList<>();
        final List<String> firstLetters = new ArrayList<>();

        // The first pass takes up to four members, other than the current user, who have an avatar
        // URL. Each tile letter is the first character of the member's nickname, or ? when the
        // nickname is empty.
        for (Client member : room.getMembers()) {
            if (urls.size() >= 4) {
                break;
            }
            if (urls.size() < 4 && currentClient != null && member.getId().equalsIgnoreCase(currentClient.getId())) {
                continue;
            }
            if (TextUtils.isEmpty(member.getAvatarUrl())) {
                continue;
            }
            urls.add(member.getAvatarUrl());
            if (!TextUtils.isEmpty(member.getNickname())) {
                firstLetters.add(member.getNickname().substring(0, 1));
            } else {
                firstLetters.add("?");
            }
        }
        // The tile count is capped at four. Example: in a six-member room where two other members
        // have avatars, urls holds 2 entries against a target of 4.
        int roomMemberSize = Math.min(4, room.getMembers().size());
        if (urls.size() < roomMemberSize) {
            // The current user's own avatar fills a tile only when the first pass left room, and
            // its letter is empty rather than ? when there is no nickname.
            if (currentClient != null && !TextUtils.isEmpty(currentClient.getAvatarUrl())) {
                urls.add(currentClient.getAvatarUrl());
                if (!TextUtils.isEmpty(currentClient.getNickname())) {
                    firstLetters.add(currentClient.getNickname().substring(0, 1));
                } else {
                    firstLetters.add("");
                }
            }
        }
        // The third pass pads with empty URLs for members without an avatar; members whose URL is
        // already present are skipped. Example: with others A (URL), B (none), C (URL) and a
        // current user with an avatar, the tiles become A, C, self, then an empty one for B, which
        // stops at four.
        for (int i = 0; i < room.getMembers().size() && urls.size() < roomMemberSize && urls.size() < 4; i++) {
            Client member = room.getMembers().get(i);
            if (urls.size() < 4 && currentClient != null && member.getId().equalsIgnoreCase(currentClient.getId())) {
                continue;
            }
            if (!TextUtils.isEmpty(member.getAvatarUrl()) && urls.contains(member.getAvatarUrl())) { // avoid duplicate images
                continue;
            }
            urls.add("");
            if (!TextUtils.isEmpty(member.getNickname())) {
                firstLetters.add(member.getNickname().substring(0, 1));
            } else {
                firstLetters.add("?");
            }
        }

        // With no tiles, the view stays cleared and no task starts.
        if (urls.size() == 0)
            return;

        // The letters are set before the load so the tiles show them while the bitmaps are still
        // being fetched.
        holder.avatarImageView.setFirstLetters(firstLetters);

        holder.loadAvatarTask = new LoadAvatarTask(holder.mContext, urls) {
            @Override
            protected void onPostExecute(List<Bitmap> bmps) {
                // The row may have been rebound and this task cancelled, so the result is dropped
                // and never reaches the wrong room.
                if (isCancelled())
                    return;

                holder.avatarImageView.setFirstLetters(firstLetters);
                holder.avatarImageView.setImages(bmps);

            }
        };
        // The shared thread pool lets several rows load at once instead of queuing on AsyncTask's
        // serial default executor.
        holder.loadAvatarTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    protected void setTitle(ViewHolder holder, Room room) {
        // The mute icon goes at the end of the title only when muting is enabled in preferences
        // and the room is muted.
        holder.txtTitle.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                IMWidgetPreferences.getInstance().isRoomMuteEnable() &&
                        room.isMuted() ? R.drawable.ic_room_mute : 0,
                0);
        String displayRoomTitle = Utils.getDisplayRoomTitle(holder.itemView.getContext(), room);
        holder.txtTitle.setText(displayRoomTitle);
        if (room == null) {
            holder.txtAvatarPlaceholder.setText("");
            return;
        }

        // The placeholder letter is the first character of the display title in rooms of up to two
        // members. Otherwise it is the first character of the room name, or empty when the name is
        // empty.
        if (!TextUtils.isEmpty(displayRoomTitle) && room.getMembers().size() <= 2) {
            holder.txtAvatarPlaceholder.setText(displayRoomTitle.substring(0, 1));
        } else if (!TextUtils.isEmpty(room.getName())) {
            holder.txtAvatarPlaceholder.setText(room.getName().substring(0, 1));
        } else {
            holder.txtAvatarPlaceholder.setText("");
        }
    }

    /**
     * Builds a one-line preview from the last message. Media types become fixed strings, an
     * addMembers event lists the added nicknames, and any other type shows the raw message text.
     */
    protected void setLastMessage(ViewHolder holder, Room room) {
        Message lastMessage = room.getLastMessage();
        if (lastMessage == null) {
            holder.txtMessage.setText("");
            return;
        }
        String message = "";
        String nickname = "";
        String addedMemberNames = "";
        String receivedNickname = "";
        if (lastMessage.getSender() != null && !TextUtils.isEmpty(lastMessage.getSender().getNickname())) {
            nickname = lastMessage.getSender().getNickname();
        }

        String type = lastMessage.getType();
        if (type.equalsIgnoreCase("image")) {
            message = holder.itemView.getContext().getString(R.string.im_sent_a_photo);
        } else if (type.equalsIgnoreCase("video")) {
            message = holder.itemView.getContext().getString(R.string.im_sent_a_video);
        } else if (type.equalsIgnoreCase("sticker")) {
            message = holder.itemView.getContext().getString(R.string.im_sent_a_sticker);
        } else if (type.equalsIgnoreCase("audio")) {
            message = holder.itemView.getContext().getString(R.string.im_sent_a_audio);
        } else if (type.equalsIgnoreCase("location")) {
            message = holder.itemView.getContext().getString(R.string.im_sent_a_location);
        } else if (type.equalsIgnoreCase("file")) {
            message = holder.itemView.getContext().getString(R.string.im_sent_a_file);
        } else if (type.equalsIgnoreCase("addMembers")) {
            try {
                // The addMembers payload is a JSON array of member objects, and entries without a
                // nickname field are skipped. Example: [{nickname:A},{nickname:B}] builds "A, B,
                // ", and trimming the tail gives "A, B".
                JSONArray jsonArray = new JSONArray(lastMessage.getMessage());
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject member = jsonArray.getJSONObject(i);
                    if (member.has("nickname")) {
                        receivedNickname = member.getString("nickname");
                        sb.append(receivedNickname);
                        sb.append(", ");
                    }
                }
                //Remove last tail ", " text
                if (sb.length() >= 2)
                    sb.setLength(sb.length() - 2);
                addedMemberNames = sb.toString();
                // The sender's nickname is empty when the message has no sender or the sender has
                // no nickname.
                message = holder.itemView.getContext().getString(R.string.im_add_members, nickname, addedMemberNames);
            } catch (JSONException e) {
                Log.e(TAG, "setAddMembers", e);
                // On malformed JSON the row shows no last message text.
                holder.txtMessage.setText("");
                return;
            }
        } else {
            message = lastMessage.getMessage();
        }
        holder.txtMessage.setText(message);
    }

    /**
     * Fetches each URL in order as a bitmap sized for 100x100. It returns one entry per URL, with
     * null for empty URLs or failed loads, so the images line up with the tile letters. If the
     * task is cancelled midway, the list is cut short.
     */
    private static class LoadAvatarTask extends AsyncTask<List<Client>, Void, List<Bitmap>> {
        private Context mContext;
        private List<String> urls;

        public LoadAvatarTask(Context context, List<String> urls) {
            mContext = context;
            this.urls = urls;
            Log.d(TAG, "LoadAvatarTask urls.size=" + urls.size());
        }

        @Override
        protected void onPreExecute() {

        }

        @SafeVarargs
        @Override
        protected final List<Bitmap> doInBackground(List<Client>... params) {
            List<Bitmap> bmps = new ArrayList<>();
            for (String url : urls) {
                try {
                    // Cancellation is checked before each URL, so a cancelled task stops at the
                    // next one.
                    if (isCancelled())
                        break;
                    Log.d(TAG, "load avatar " + url);
                    if (!TextUtils.isEmpty(url)) {
                        // This blocks the worker thread for up to ten seconds per URL. A timeout
                        // throws, and the entry becomes null.
                        Bitmap bmp = GlideApp.with(mContext)
                                .asBitmap()
                                .load(IMGlideModule.buildGlideUrl(url))
                                .submit(100, 100)
                                .get(10L, TimeUnit.SECONDS);
                        bmps.add(bmp);
                    } else {
                        bmps.add(null);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "load avatar", e);
                    bmps.add(null);
                }
            }

            return bmps;
        }
    }

    /**
     * Holds a row's views plus the avatar task currently loading for the row, which setAvatar
     * cancels and replaces on each rebind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * This is the row's context, used for Glide requests and for the avatar task.
         */
        private Context mContext;
        View itemView;
        AppCompatTextView txtAvatarPlaceholder;
        MultiImageView avatarImageView;
        TextView txtTitle;
        TextView txtMessage;
        ImageView imgSelectStatus;
        LoadAvatarTask loadAvatarTask;

        ViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            this.itemView = itemView;
            imgSelectStatus = itemView.findViewById(R.id.im_select_status_img);
            txtAvatarPlaceholder = itemView.findViewById(R.id.im_avatar_placeholder);
            avatarImageView = itemView.findViewById(R.id.im_avatar);
            txtTitle = itemView.findViewById(R.id.im_room_title);
            txtMessage = itemView.findViewById(R.id.im_room_last_message);
        }
    }

    /**
     * Called on each row tap, after the id set has changed and before the marker is updated.
     */
    public interface Callback {
        void onRoomSelect(Room room);

        void onRoomUnSelect(Room room);
    }
}

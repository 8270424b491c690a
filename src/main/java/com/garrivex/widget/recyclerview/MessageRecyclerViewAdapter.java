/*
 * Feeds a RecyclerView of chat messages from a live Realm result set. Each message gets a numeric
 * view type from its type string and from whether the current client sent it, and holders are
 * built by a per-type factory from widget preferences, with a default factory as fallback. Realm
 * change notifications go through an inner listener that posts notifyDataSetChanged on a
 * main-thread handler, coalescing same-size changes, and that reports size deltas to an optional
 * AdapterListener. Member properties feed two read states: the current client's own last-read
 * timestamp, and a map of other clients' last-read times that binding counts into each holder's
 * read number. Binding a message newer than the own timestamp records it and schedules a debounced
 * updateLastRead call.
 */
package com.garrivex.widget.recyclerview;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrivex.sdk.IMKit;
import com.garrivex.sdk.model.MemberProperty;
import com.garrivex.sdk.model.Message;
import com.garrivex.widget.IMMessageViewHolder;
import com.garrivex.widget.IMWidgetPreferences;
import com.garrivex.widget.fragment.ChatFragment;
import com.garrivex.widget.utils.MessageDirection;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stable ids are on, so getItemId must give the same value for a message across refreshes; it
 * hashes the message id string.
 */
public class MessageRecyclerViewAdapter extends RecyclerView.Adapter<IMMessageViewHolder> {

    /**
     * The count passed in is the new size minus the previous size of a handled change, so it can
     * be zero after the throttle window, or negative when rows are removed.
     */
    public interface AdapterListener {
        void onDataInserted(int insertedCount);
    }

    private static final String TAG = "MessageRVA";
    private ChatFragment chatFragment;
    /**
     * The adapter keeps at most one change listener, its own DataChangeListener, on these results.
     */
    private RealmResults<Message> mData;
    private List<MemberProperty> mMemberProperties = new ArrayList<>();
    /**
     * Keyed by the ids of other clients; each value is that member's last-read timestamp plus 1000
     * ms, and values only grow.
     */
    private Map<String, Long> mLastReadTimeMap = new HashMap<String, Long>();
    private IMMessageViewHolder.ItemListener mItemListener;
    /**
     * Only increases: setMemberProperties raises it only to a larger value, and
     * deferUpdateLastRead is called only for a newer message time; starting at 0 lets the first
     * eligible bind schedule an update.
     */
    private long lastReadMessageTimestamp = 0;
    private String lastReadMessageId = null;
    /**
     * Holds the pending last-read runnable; each new schedule cancels the previous one, so only
     * the latest fires.
     */
    private Runnable deferLastRead = null;
    /**
     * Bound to the main looper, so every deferred refresh and callback runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null while a refresh is queued; shared by both branches of the change listener so that
     * at most one queued refresh is tracked.
     */
    private Runnable deferDataChange = null;
    private IMMessageViewHolder.Factory mDefaultFactory = new MessageViewDefaultFactory();
    private String keyWord;
    private DataChangeListener mDataChangeListener = new DataChangeListener();
    private AdapterListener mAdapterListener;
    private boolean isForwardVisible;

    public MessageRecyclerViewAdapter(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
        setHasStableIds(true);
    }

    /**
     * Detaches every listener from the previous results before swapping, so old results stop
     * driving refreshes, and seeds the listener's count with the new size so the next change
     * compares against it; no refresh is issued here.
     */
    public void setData(RealmResults<Message> data) {

        try {
            if (mData != null) {
                mData.removeAllChangeListeners();
            }
        } catch (Exception ex) {
            Log.e(TAG, "setData", ex);
        }

        mData = data;

        if (data == null) {
            return;
        }

        try {
            mDataChangeListener.setCount(data.size());
            // Clearing the new results' listeners first keeps the listener from being registered
            // twice when the same results are passed again.
            mData.removeAllChangeListeners();
            mData.addChangeListener(mDataChangeListener);
        } catch (Exception ex) {
            Log.e(TAG, "setData", ex);
        }
    }

    public RealmResults<Message> getData() {
        return mData;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * A null list is treated as empty, and an empty list returns without touching the stored list
     * or read state. For each entry with a non-empty client, the current client's entry can only
     * raise the own last-read timestamp, while other members are written to the map; only map
     * changes trigger a full refresh.
     */
    public void setMemberProperties(List<MemberProperty> memberProperties) {
        try {
            if (memberProperties == null) {
                IMKit.logD(TAG, "null memberProperties");
                memberProperties = new ArrayList<>();
            }
            IMKit.logD(TAG, "memberProperties.isEmpty()=" + memberProperties.isEmpty());
            if (memberProperties.isEmpty()) {
                Log.w(TAG, "empty member properties");
                return;
            }
            mMemberProperties = memberProperties;
            boolean changed = false;
            for (MemberProperty property : memberProperties) {
                String client = property.getClient();
                if (TextUtils.isEmpty(client)) {
                    Log.e(TAG, "empty client");
                    continue;
                }
                if (IMKit.instance().currentClient() != null && client.equalsIgnoreCase(IMKit.instance().currentClient().getId())) {
                    if (lastReadMessageTimestamp < property.getLastReadTimestamp()) {
                        lastReadMessageTimestamp = property.getLastReadTimestamp();
                        IMKit.logD(TAG, "update lastRead from memberProperty: lastReadMessageTimestamp=" + lastReadMessageTimestamp + ", messageId=" + property.getLastRead());
                    }
                } else {
                    // The 1000 ms margin lets a message stamped up to one second after a member's
                    // last-read time still count as read in onBindViewHolder.
                    long newValue = property.getLastReadTimestamp() + 1000;
                    // Example: stored 5000 and property 4000 gives 5000, which is not larger, so
                    // it is skipped; property 4500 gives 5500, which is stored and marks a change.
                    if (mLastReadTimeMap.containsKey(client) && mLastReadTimeMap.get(client) >= newValue) {
                        IMKit.logD(TAG, "exists and no-change: " + client);
                        continue;
                    }
                    changed = true;
                    IMKit.logD(TAG, "mLastReadTimeMap.put " + client + ": " + newValue);
                    mLastReadTimeMap.put(client, newValue);
                }
            }
            if (changed) {
                IMKit.logD(TAG, "notifyDataSetChanged");
                MessageRecyclerViewAdapter.this.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            Log.e(TAG, "setMemberProperties", ex);
        }
    }

    public void setItemListener(IMMessageViewHolder.ItemListener itemListener) {
        this.mItemListener = itemListener;
    }

    public void setAdapterListener(AdapterListener listener) {
        mAdapterListener = listener;
    }

    @Override
    public long getItemId(int position) {
        // When the position has no message, the dereference throws inside the try and -1 is
        // returned.
        long id = -1;
        try {
            String messageId = getItem(position).getId();
            id = messageId.hashCode();
        } catch (Exception ex) {
            Log.e(TAG, "getItemId", ex);
        }
        return id;
    }

    /**
     * Returns null for null data, for a position outside 0..size-1, or when the Realm access
     * throws.
     */
    public Message getItem(int position) {
        try {
            if (mData == null || position >= mData.size() || position < 0) {
                return null;
            }
            return mData.get(position);
        } catch (Exception ex) {
            Log.e(TAG, "getItem", ex);
        }
        return null;
    }

    /**
     * The comparison ignores case; no current client, a null message or sender, or any exception
     * gives false.
     */
    private boolean isSenderCurrentUser(Message message) {
        try {
            if (IMKit.instance().currentClient() == null) {
                return false;
            }
            if (message == null || message.getSender() == null) {
                return false;
            }
            return message.getSender().getId().equalsIgnoreCase(IMKit.instance().currentClient().getId());
        } catch (Exception ex) {
            Log.e(TAG, "isSenderCurrentUser", ex);
        }
        return false;
    }

    @Override
    public int getItemViewType(int position) {

        boolean isOwnMessage = false;
        try {
            Message message = getItem(position);
            if (message == null) {
                // A position without a message shares type 0 with "date".
                return 0;
            }
            String type = message.getType();
            if (TextUtils.isEmpty(message.getType())) {
                Log.e(TAG, "Empty message type");
                Log.e(TAG, "message=" + message.getMessage());
                type = "text";
            }

            isOwnMessage = isSenderCurrentUser(message);

            if (type.equalsIgnoreCase("text")) {

                if (message.getReply() != null) {
                    return isOwnMessage ? 23 : 22;
                }

                // URL Preview
                if (!TextUtils.isEmpty(message.getOriginUrl())) {
                    if (isOwnMessage) {
                        return 18;
                    } else {
                        return 17;
                    }
                }
                if (isOwnMessage) {
                    return 2;
                } else {
                    return 1;
                }
            } else if (type.equalsIgnoreCase("url")) {

                if (message.getReply() != null) {
                    return isOwnMessage ? 23 : 22;
                }

                // URL Preview
                if (isOwnMessage) {
                    return 18;
                } else {
                    return 17;
                }
            } else if (type.equalsIgnoreCase("image")) {
                if (isOwnMessage) {
                    return 4;
                } else {
                    return 3;
                }
            } else if (type.equalsIgnoreCase("video")) {
                if (isOwnMessage) {
                    return 6;
                } else {
                    return 5;
                }
            } else if (type.equalsIgnoreCase("audio")) {
                if (isOwnMessage) {
                    return 8;
                } else {
                    return 7;
                }
            } else if (type.equalsIgnoreCase("location")) {

                if (isOwnMessage) {
                    return 10;
                }
                return 9;
            } else if (type.equalsIgnoreCase("sticker")) {
                if (isOwnMessage) {
                    return 12;
                } else {
                    return 11;
                }
            } else if (type.equalsIgnoreCase("file")) {
                if (isOwnMessage) {
                    return 20;
                } else {
                    return 19;
                }
            } else if (type.equalsIgnoreCase("date")) {
                return 0;
            } else if (type.equalsIgnoreCase("joinRoom")) {
                return 13;
            } else if (type.equalsIgnoreCase("leaveRoom")) {
                return 14;
            } else if (type.equalsIgnoreCase("addMember")) {
                return 15;
            } else if (type.equalsIgnoreCase("addMembers")) {
                return 21;
            } else if (type.equalsIgnoreCase("deleteMember")) {
                return 16;
            } else if (type.equalsIgnoreCase("recall")) {
                return 24;
            } else if (type.equalsIgnoreCase("waitingCall")) {
                return isOwnMessage ? 26 : 25;
            } else if (type.equalsIgnoreCase("missingCall")) {
                return isOwnMessage ? 28 : 27;
            } else if (type.equalsIgnoreCase("endCall")) {
                return isOwnMessage ? 30 : 29;

            } else if (type.equalsIgnoreCase("cancelInvitations")) {
                return 31;
            } else {
                // Types not listed above go to preferences; only a non-negative result is used,
                // and anything else falls to the generic 32/33.
                int customMessageType = IMWidgetPreferences.getInstance().getCustomMessageViewType(type, isOwnMessage ? MessageDirection.sent : MessageDirection.received);
                if (customMessageType >= 0) {
                    return customMessageType;
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "getItemViewType", ex);
        }
        // Also reached after an exception, using whatever isOwnMessage held when it was thrown.
        return isOwnMessage ? 33 : 32;
    }

    @Override
    public IMMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        IMMessageViewHolder.Factory factory = IMWidgetPreferences.getInstance().getMessageViewFactory(viewType);
        if (factory == null) {
            factory = mDefaultFactory;
        }

        try {
            IMMessageViewHolder messageViewHolder = factory.instantiate(parent.getContext(), parent, viewType, this.chatFragment);
            if (messageViewHolder == null) {
                Log.e(TAG, "onCreateViewHolder: null view holder for item type " + viewType + " factory=" + factory.getClass().getName());
                factory = mDefaultFactory;
                messageViewHolder = factory.instantiate(parent.getContext(), parent, 0, this.chatFragment);
            }
            messageViewHolder.setItemListener(mItemListener);
            return messageViewHolder;
        } catch (Exception ex) {
            Log.e(TAG, "onCreateViewHolder", ex);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(IMMessageViewHolder holder, int position) {
        try {
            holder.setForwardVisibility(isForwardVisible);
            Message message = getItem(position);
            holder.setKeyword(keyWord);
            holder.setMessage(message);

            int numRead = 0;
            IMKit.logD("MessageRVA", "message = " + message.getMessage());
            IMKit.logD("MessageRVA", "message.messageTimeMS = " + message.getMessageTimeMS());
            IMKit.logD("MessageRVA", "mLastReadTimeMap.size = " + mLastReadTimeMap.size());

            // Iterate over the lastReadTimestamp map and set the holder's numRead variable
            for (Map.Entry<String, Long> entry : mLastReadTimeMap.entrySet()) {

                Long lastReadTimestamp = entry.getValue();
                IMKit.logD("MessageRVA", "lastReadTimestamp = " + lastReadTimestamp);

                // A member has read the message if their last read time is not before the message time
                if (message.getMessageTimeMS() <= lastReadTimestamp) {
                    numRead++;
                }
            }

            holder.setNumRead(numRead);

            // A last-read update is scheduled only for a message newer than the own last-read
            // time, with a status other than 11 and 99 and an id exactly 24 characters long; the
            // timestamp is raised at once, so older rows bound later do not reschedule.
            if (lastReadMessageTimestamp < message.getMessageTimeMS() && message.getStatus() != 11 && message.getStatus() != 99 && message.getId().length() == 24) {
                deferUpdateLastRead(message.getRoom(), message.getId(), message.getMessageTimeMS());
                IMKit.logD(TAG, "deferUpdateLastRead message=" + message.getMessage());
            }
            return;
        } catch (Exception ex) {
            Log.e(TAG, "onBindViewHolder", ex);
        }
    }

    @Override
    public int getItemCount() {
        try {
            if (mData == null) {
                return 0;
            }
            return mData.size();
        } catch (Exception ex) {
            Log.e(TAG, "getItemCount", ex);
        }
        return 0;
    }

    /**
     * Debounces last-read updates. Each call cancels the pending runnable and posts a new one 500
     * ms later. The runnable reads lastReadMessageId when it runs, so it sends the newest id,
     * while the room comes from the call that created it. Example: binds at t=0 and t=200 produce
     * one update at t=700 carrying the second id.
     */
    private void deferUpdateLastRead(String room, String messageId, long messageTimeMS) {

        IMKit.logD(TAG, "deferUpdateLastRead " + room + " messageId=" + messageId + " messageTimeMS=" + messageTimeMS);

        try {
            lastReadMessageTimestamp = messageTimeMS;
            lastReadMessageId = messageId;

            if (deferLastRead != null) {
                mHandler.removeCallbacks(deferLastRead);
            }

            deferLastRead = () -> {
                try {
                    IMKit.instance().updateLastRead(room, lastReadMessageId, null);
                    deferLastRead = null;
                } catch (Exception ex) {
                    Log.e(TAG, "updateLastRead", ex);
                }
            };
            mHandler.postDelayed(deferLastRead, 500);
        } catch (Exception ex) {
            Log.e(TAG, "deferUpdateLastRead", ex);
        }
    }

    /**
     * A full refresh is needed because the flag reaches holders only in onBindViewHolder.
     */
    public void setForwardVisibility(boolean isVisible) {
        isForwardVisible = isVisible;
        notifyDataSetChanged();
    }

    public boolean getIsForwardVisible() {
        return isForwardVisible;
    }

    /**
     * Coalesces Realm notifications. Within 300 ms after a handled change, notifications that
     * leave the size unchanged share one refresh at the window's end. A size change is always handled.
     */
    private class DataChangeListener implements RealmChangeListener<RealmResults<Message>> {

        private final String TAG = "MsgAdapterDataChange";

        static final long THROTTLE_INTERVAL = 300;  //ms

        /**
         * Starting at 0 means the first notification is always handled.
         */
        long throttleEndTimestamp = 0;
        /**
         * Last size handled, seeded by setData; a change is throttled only while the size stays
         * equal to it.
         */
        int count = 0;

        public void setCount(int count) {
            this.count = count;
        }

        @Override
        public void onChange(RealmResults<Message> results) {

            IMKit.logD(TAG, "mData onChange");

            try {
                // Check if the source has changed.
                int newCount = results.size();
                IMKit.logD(TAG, "old count = " + count);
                IMKit.logD(TAG, "new count = " + newCount);

                // Example: a change handled at t=1000 sets the end to 1300. A same-size change at
                // 1200 refreshes at 1300, and one at 1350 is handled.
                if (count == newCount && System.currentTimeMillis() < throttleEndTimestamp) {
                    // Only one deferred refresh is queued per window, delayed by the time left in
                    // the window; later same-size changes inside the window ride on it.
                    if (deferDataChange == null) {
                        deferDataChange = () -> {
                            MessageRecyclerViewAdapter.this.notifyDataSetChanged();
                            deferDataChange = null;
                        };
                        mHandler.postDelayed(deferDataChange, throttleEndTimestamp - System.currentTimeMillis());
                    }
                    return;
                }

                int oldCount = count;
                count = newCount;

                // The window restarts from every handled change.
                throttleEndTimestamp = System.currentTimeMillis() + THROTTLE_INTERVAL;

                // A handled change replaces any deferred refresh with an immediate post, so the
                // deferred one cannot fire as well.
                if (deferDataChange != null) {
                    mHandler.removeCallbacks(deferDataChange);
                }

                deferDataChange = () -> {
                    IMKit.logD(TAG, "notifyDataSetChanged");
                    MessageRecyclerViewAdapter.this.notifyDataSetChanged();
                    deferDataChange = null;
                };

                mHandler.post(deferDataChange);

                if (mAdapterListener != null) {
                    // Uses the counts captured before the update, e.g. 20 to 23 reports 3; the
                    // listener is checked again after 500 ms because it may have been cleared
                    // meanwhile.
                    mHandler.postDelayed(() -> {
                        try {
                            if (mAdapterListener != null) {
                                mAdapterListener.onDataInserted(newCount - oldCount);
                            }
                        } catch (Exception ex) {
                            Log.e(TAG, "mAdapterListener.onDataInserted", ex);
                        }
                    }, 500);
                }
            } catch (Exception ex) {
                Log.e(TAG, "mData onChange", ex);
            }
        }
    }
}

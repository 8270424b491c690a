/*
 * Shows a live Realm list of rooms in a RecyclerView, handing each row's holder its room together
 * with the current search keyword. setData swaps in new results and subscribes to their changes,
 * and each change triggers a full refresh posted to the main thread. Holders come from a factory
 * set in the widget preferences, falling back to a built-in layout.
 */
package com.garrivex.widget.recyclerview;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrivex.sdk.model.Room;
import com.garrivex.widget.IMRoomSearchViewHolder;
import com.garrivex.widget.IMWidgetPreferences;
import com.garrivex.widget.R;

import io.realm.RealmResults;

public class RoomSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "RoomSearchAdapter";
    private RealmResults<Room> mRooms;
    private String keyword;
    /**
     * Bound to the main looper so change callbacks always refresh the list on the UI thread.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    private IMRoomSearchViewHolder.ItemListener mItemListener;

    public RoomSearchAdapter() {
        // With stable ids off, RecyclerView does not rely on getItemId to match rows across
        // changes.
        setHasStableIds(false);
    }

    /**
     * Holders copy the listener when they are created, so set it before the list first lays out;
     * later calls do not reach existing holders.
     */
    public void setItemListener(IMRoomSearchViewHolder.ItemListener listener) {
        this.mItemListener = listener;
    }

    @Override
    public long getItemId(int index) {
        try {
            getItem(index).getId();
        } catch (Exception e) {
            Log.e(TAG, "getItemId", e);
        }
        Log.d(TAG, "NO_ID at " + index);
        return RecyclerView.NO_ID;
    }

    public void setData(RealmResults<Room> data, String keyword) {
        try {
            this.keyword = keyword;
            // Removes every listener from the previous results so they no longer refresh this
            // adapter.
            if (mRooms != null) {
                mRooms.removeAllChangeListeners();
            }
            mRooms = data;
            // Also clears the new results, so passing the same results twice does not stack two
            // listeners.
            mRooms.removeAllChangeListeners();
            mRooms.addChangeListener(newData -> mMainHandler.post(() -> {
                try {
                    notifyDataSetChanged();
                } catch (Exception e) {
                    Log.e(TAG, "notifyDataSetChanged", e);
                }
            }));
            notifyDataSetChanged();
        } catch (Exception e) {
            Log.e(TAG, "setData", e);
        }
    }

    public RealmResults<Room> getData() {
        return mRooms;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IMRoomSearchViewHolder vh = null;
        if (IMWidgetPreferences.getInstance().getRoomSearchViewFactory() != null) {
            vh = IMWidgetPreferences.getInstance().getRoomSearchViewFactory().instantiate(parent.getContext(), parent, viewType);
        }
        // Falls back to the default layout when no factory is set or the factory returns null.
        if (vh == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_room_search_list_item, parent, false);
            vh = new RoomSearchViewHolder(view);
        }
        vh.setItemListener(mItemListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            Room msg = getItem(position);
            // Holders that are not IMRoomSearchViewHolder are left unbound.
            if (viewHolder instanceof IMRoomSearchViewHolder) {
                ((IMRoomSearchViewHolder) viewHolder).setRoom(msg, keyword);
            }
        } catch (Exception e) {
            Log.e(TAG, "onBindViewHolder", e);
        }
    }

    @Override
    public int getItemCount() {
        return mRooms == null ? 0 : mRooms.size();
    }

    public Room getItem(int index) {
        try {
            // Returns null when there is no data or the index is at or past the end, e.g. index 5
            // with 5 rooms.
            if (mRooms != null && index < mRooms.size())
                return mRooms.get(index);
        } catch (Exception e) {
            Log.e(TAG, "getItem", e);
        }
        return null;
    }
}

/*
 * Adapter for the room member list. setData swaps in a list of Client objects and redraws every
 * row, and each row is one im_room_member_list_item filled through
 * RoomMemberRecyclerViewHolder.setMember. The "more" listener is copied into each holder when the
 * holder is created.
 */
package com.garrivex.widget.recyclerview;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivex.sdk.model.Client;
import com.garrivex.widget.R;

import java.util.List;

public class RoomMemberRecyclerViewAdapter extends RecyclerView.Adapter<RoomMemberRecyclerViewHolder> {

    private static final String TAG = "RoomMemberAdapter";
    private Context mContext;
    private List<Client> mData;
    private RoomMemberRecyclerViewHolder.ItemListener mItemListener;

    public RoomMemberRecyclerViewAdapter(Context context) {
        this.mContext = context;
        // Stable ids let RecyclerView match rows across the full refresh in setData; getItemId
        // supplies them.
        setHasStableIds(true);
    }

    public void setData(List<Client> clients) {
        this.mData = clients;
        notifyDataSetChanged();
    }

    /**
     * Only holders created after this call receive the listener, so it needs to be set before the
     * list is first shown.
     */
    public void setItemListener(RoomMemberRecyclerViewHolder.ItemListener itemListener) {
        this.mItemListener = itemListener;
    }

    @Override
    public long getItemId(int position) {
        if (mData != null && position < mData.size() && position >= 0) {
            // The id is the hash code of the client's id, so the same client keeps the same row id
            // across data changes.
            return mData.get((position)).getId().hashCode();
        }
        return 0;
    }

    @NonNull
    @Override
    public RoomMemberRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.im_room_member_list_item, parent, false);
        RoomMemberRecyclerViewHolder holder = new RoomMemberRecyclerViewHolder(itemView);
        holder.setItemListener(mItemListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RoomMemberRecyclerViewHolder holder, int position) {
        if (mData != null && position < mData.size() && position >= 0) {
            try {
                holder.setMember(mData.get(position));
            } catch (Exception e) {
                // A failure while binding is logged, and the holder keeps whatever it showed
                // before.
                Log.e(TAG, "onBindViewHolder", e);
            }
        }
    }

    @Override
    public int getItemCount() {
        return (mData == null) ? 0 : mData.size();
    }

}

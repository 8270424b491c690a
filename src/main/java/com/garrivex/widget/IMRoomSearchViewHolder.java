/*
 * Abstract base for a RecyclerView holder showing one Room in search results. A Factory creates it
 * per view-type code, setRoom binds the Room together with the query text, and taps reach an
 * ItemListener as holder plus Room.
 */
package com.garrivex.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrivex.sdk.model.Room;

public abstract class IMRoomSearchViewHolder extends RecyclerView.ViewHolder {

    /**
     * Null until setItemListener is called, so getItemListener returns null on a fresh holder.
     */
    private ItemListener itemListener;

    public IMRoomSearchViewHolder(View itemView) {
        super(itemView);
    }

    public void setItemListener(IMRoomSearchViewHolder.ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public IMRoomSearchViewHolder.ItemListener getItemListener() {
        return itemListener;
    }

    public interface Factory {
        IMRoomSearchViewHolder instantiate(Context context, ViewGroup viewGroup, int viewType);
    }

    public interface ItemListener {
        void onClickItem(IMRoomSearchViewHolder holder, Room room);
    }

    public abstract void setRoom(Room room, String queryText);
}

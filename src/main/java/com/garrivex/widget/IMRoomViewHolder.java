/*
 * Abstract base for a RecyclerView holder showing one Room in a list. A Factory creates it for a
 * view-type code, setRoom binds the Room, and user actions reach an ItemListener.
 */
package com.garrivex.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrivex.sdk.model.Room;

public abstract class IMRoomViewHolder extends RecyclerView.ViewHolder {

    private ItemListener itemListener;

    public IMRoomViewHolder(View itemView) {
        super(itemView);
    }

    public void setItemListener(IMRoomViewHolder.ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public IMRoomViewHolder.ItemListener getItemListener() {
        return itemListener;
    }

    public interface Factory {
        IMRoomViewHolder instantiate(Context context, ViewGroup viewGroup, int viewType);
    }

    public abstract void setRoom(Room room);

    /**
     * Each callback gets the holder and its Room and is split into plain click, pin click and long
     * click. getItemListener returns null until a listener has been set.
     */
    public interface ItemListener {
        void onClickItem(IMRoomViewHolder holder, Room room);

        void onClickItemPin(IMRoomViewHolder holder, Room room);

        void onLongClickItem(IMRoomViewHolder holder, Room room);
    }
}

/*
 * Abstract base for a RecyclerView holder showing one saved query string. A Factory creates it for
 * a view-type code, and setQueryText supplies the text to display.
 */
package com.garrivex.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class IMRoomSearchHistoryViewHolder extends RecyclerView.ViewHolder {

    private ItemListener itemListener;

    public IMRoomSearchHistoryViewHolder(View itemView) {
        super(itemView);
    }

    public void setItemListener(IMRoomSearchHistoryViewHolder.ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public IMRoomSearchHistoryViewHolder.ItemListener getItemListener() {
        return itemListener;
    }

    public interface Factory {
        IMRoomSearchHistoryViewHolder instantiate(Context context, ViewGroup viewGroup, int viewType);
    }

    /**
     * Both callbacks pass the holder and its query text, keeping a tap on the entry apart from a
     * request to delete it. The listener field is null until setItemListener is called.
     */
    public interface ItemListener {
        void onClickItem(IMRoomSearchHistoryViewHolder holder, String queryText);
        void onDeleteItem(IMRoomSearchHistoryViewHolder holder, String queryText);
    }

    public abstract void setQueryText(String queryText);
}

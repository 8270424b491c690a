/*
 * Abstract base for a RecyclerView holder of a filter row. A Factory creates it for a view-type
 * code, and it forwards query-text changes and function clicks through an ItemListener that stays
 * null until setItemListener is called.
 */
package com.garrivex.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class IMRoomFilterViewHolder extends RecyclerView.ViewHolder {

    private ItemListener itemListener;

    public IMRoomFilterViewHolder(View itemView) {
        super(itemView);
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public ItemListener getItemListener() {
        return itemListener;
    }

    public interface Factory {
        IMRoomFilterViewHolder instantiate(Context context, ViewGroup viewGroup, int viewType);
    }

    public interface ItemListener {
        void onTextChanged(String queryText);
        void onFunctionClick();
    }
}

/*
 * Base view holder for message search results: subclasses bind a Message together with the search
 * query through setMessage, and an optional ItemListener is stored so that clicks can be reported
 * with the holder and its message.
 */
package com.garrivex.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garrivex.sdk.model.Message;

abstract public class IMMessageSearchViewHolder extends RecyclerView.ViewHolder {
    private ItemListener itemListener;

    public IMMessageSearchViewHolder(View itemView) {
        super(itemView);
    }

    public interface ItemListener {
        void onClickItem(IMMessageSearchViewHolder holder, Message message);
    }

    public abstract void setMessage(Message message, String query);

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public ItemListener getItemListener() {
        return itemListener;
    }
}

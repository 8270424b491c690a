/*
 * Abstract base for a RecyclerView holder showing one Folder. A Factory creates it for a view-type
 * code, bind fills it with a Folder, and setExpanded switches it between expanded and collapsed.
 */
package com.garrivex.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrivex.sdk.model.Folder;

public abstract class IMRoomFolderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Null until setItemListener is called; clicks are reported with both the holder and the
     * Folder it shows.
     */
    private ItemListener itemListener;

    public IMRoomFolderViewHolder(View itemView) {
        super(itemView);
    }

    public void setItemListener(IMRoomFolderViewHolder.ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public IMRoomFolderViewHolder.ItemListener getItemListener() {
        return itemListener;
    }

    public interface Factory {
        IMRoomFolderViewHolder instantiate(Context context, ViewGroup viewGroup, int viewType);
    }

    public interface ItemListener {

        void onClickItem(IMRoomFolderViewHolder holder, Folder album);
    }

    public abstract void bind(Folder album);

    public abstract void setExpanded(boolean expanded);
}

/*
 * Feeds a list of search-history query strings into a RecyclerView, one row per string, bound by
 * position. setHistoryItems swaps in the list and redraws every row. The item listener is handed
 * to each holder only when that holder is created, so a listener set after holders exist does not
 * reach them.
 */
package com.garrivex.widget.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivex.widget.IMRoomSearchHistoryViewHolder;
import com.garrivex.widget.R;

import java.util.ArrayList;
import java.util.List;

public class RoomSearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> historyItems = new ArrayList<>();
    private IMRoomSearchHistoryViewHolder.ItemListener historyItemListener;

    public void setHistoryItems(List<String> searchHistoryItems) {
        // The caller's list is kept by reference, so later edits to it show only after another
        // notify call.
        historyItems = searchHistoryItems;
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never see null.
        if (null == historyItems) {
            historyItems = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public void setHistoryItemListener(IMRoomSearchHistoryViewHolder.ItemListener historyItemListener) {
        this.historyItemListener = historyItemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.im_room_search_history_item, parent, false);
        RoomSearchHistoryViewHolder holder = new RoomSearchHistoryViewHolder(view);
        holder.setItemListener(historyItemListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Guards against a position past the end of the list, for example one left over from a
        // list that has since been swapped.
        if (position >= historyItems.size()) {
            return;
        }
        String query = historyItems.get(position);
        // Only holders of this type get the query text; any other holder is left as it is.
        if (viewHolder instanceof IMRoomSearchHistoryViewHolder) {
            ((IMRoomSearchHistoryViewHolder) viewHolder).setQueryText(query);
        }
    }

    @Override
    public int getItemCount() {
        return historyItems.size();
    }
}

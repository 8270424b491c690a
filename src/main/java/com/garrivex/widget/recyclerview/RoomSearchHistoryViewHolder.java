/*
 * Shows one search-history row: the query text, coloured from the shared widget preferences, and a
 * delete icon tinted the same way. A tap on the row reports a click and a tap on the icon reports
 * a delete, and each passes the query given by the last setQueryText call. Views are looked up
 * once, in the constructor.
 */
package com.garrivex.widget.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garrivex.widget.IMRoomSearchHistoryViewHolder;
import com.garrivex.widget.IMWidgetPreferences;
import com.garrivex.widget.R;

public class RoomSearchHistoryViewHolder extends IMRoomSearchHistoryViewHolder {

    private TextView queryTextView;
    private ImageView deleteImageView;
    /**
     * Starts as null and is replaced on every bind, so both click handlers send the query of the
     * row's current item.
     */
    private String queryText;

    public RoomSearchHistoryViewHolder(@NonNull View itemView) {
        super(itemView);
        bindView();
    }

    private void bindView() {
        queryTextView = itemView.findViewById(R.id.im_search_query_text);
        deleteImageView = itemView.findViewById(R.id.im_search_query_delete);

        // Either view may be absent from the layout, and each is styled and wired only if it was
        // found.
        if (queryTextView != null) {
            queryTextView.setTextColor(IMWidgetPreferences.getInstance().getSearchMessageTextColor());
        }
        if (deleteImageView != null) {
            deleteImageView.setColorFilter(IMWidgetPreferences.getInstance().getButtonTint());
            deleteImageView.setOnClickListener(v -> {
                // The listener is read at tap time, so one set after construction still receives
                // the event.
                if (getItemListener() != null) {
                    getItemListener().onDeleteItem(this, queryText);
                }
            });
        }
        itemView.setOnClickListener(v -> {
            if (getItemListener() != null) {
                getItemListener().onClickItem(this, queryText);
            }
        });
    }

    @Override
    public void setQueryText(String queryText) {
        this.queryText = queryText;
        if (queryTextView != null) {
            queryTextView.setText(queryText);
        }
    }
}

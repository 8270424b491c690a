package com.garrivex.widget.view;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical popup list of menu items beside a view, like iOS's UIMenuController: a long press on the view (or
 * showPopupListWindow) asks the callback, then shows the items; a tap on one is passed to the callback, and the
 * callback hears when the list goes away.
 */
public class UIMenuVerticalController {

    public interface Callback {
        /** Whether the list may show for this press; iconView is the view pressed. */
        boolean showList(View v, View iconView, int tag);

        void onListItemClick(View view, int tag, int position);

        void hideList();
    }

    private final Context context;
    private View anchorView;
    private final List<String> items = new ArrayList<>();
    private Callback callback;
    private ListPopupWindow popup;

    public UIMenuVerticalController(Context context) {
        this.context = context;
    }

    public void init(View anchorView, List<String> items, Callback callback) {
        this.anchorView = anchorView;
        this.items.clear();
        this.items.addAll(items);
        this.callback = callback;
        anchorView.setOnLongClickListener(v -> {
            showPopupListWindow(0);
            return true;
        });
    }

    public void showPopupListWindow(int tag) {
        if (anchorView == null || items.isEmpty() || !callback.showList(anchorView, anchorView, tag)) {
            return;
        }
        popup = new ListPopupWindow(context);
        popup.setAnchorView(anchorView);
        popup.setModal(true);
        popup.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        popup.setOnItemClickListener((parent, view, position, id) -> {
            callback.onListItemClick(anchorView, tag, position);
            popup.dismiss();
        });
        popup.setOnDismissListener(() -> callback.hideList());
        popup.show();
    }
}

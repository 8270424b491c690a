/*
 * Lists message search results from Realm, inflating one search-result row per message. Replacing
 * the data refreshes every row, while the keyword is stored and read only when a row binds. The
 * item listener is handed to each holder when that holder is created.
 */
package com.garrivex.widget.recyclerview;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrivex.sdk.model.Message;
import com.garrivex.widget.IMMessageSearchViewHolder;
import com.garrivex.widget.R;

import io.realm.RealmResults;

public class MessageSearchAdapter extends RecyclerView.Adapter<IMMessageSearchViewHolder>{

    private static final String TAG = "MessageSearchAdapter";
    private IMMessageSearchViewHolder.ItemListener itemListener;
    private RealmResults<Message> mData;
    private String mKeyword;

    public MessageSearchAdapter() {}

    /**
     * No change listener is registered on these results, so later changes show up only on the next
     * refresh.
     */
    public void setData(RealmResults<Message> userList) {
        mData = userList;
        notifyDataSetChanged();
    }

    public RealmResults<Message> getData() {
        return mData;
    }

    /**
     * Stores the keyword without refreshing; it reaches rows the next time they bind.
     */
    public void setKeyword(String key) {
        mKeyword = key;
    }

    public void setItemListener(IMMessageSearchViewHolder.ItemListener itemsListener) {
        itemListener = itemsListener;
    }

    @Override
    public IMMessageSearchViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater mInflater = LayoutInflater.from(viewGroup.getContext());
        IMMessageSearchViewHolder holder = new MessageSearchViewHolder(mInflater.inflate(R.layout.im_message_search_result_item, viewGroup, false));
        holder.setItemListener(itemListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(IMMessageSearchViewHolder imMessageSearchViewHolder, int i) {
        try {
            // Guards against null data and positions past the end; an exception while binding is
            // logged and the row keeps its previous content.
            if(mData == null || i >= mData.size()) {
                return;
            }
            Message message = (Message) mData.get(i);
            imMessageSearchViewHolder.setMessage(message, mKeyword);
        } catch (Exception ex) {
            Log.e(TAG, "bind view holder" , ex);
        }
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }


}

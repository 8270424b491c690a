/*
 * Shows a grid of tappable icon-and-label actions supplied by the host. Display options (tint on
 * or off, tint colour, column count) come from the arguments Bundle read in onCreate. The action
 * list comes from setItems, which may be called before or after the view exists because the
 * adapter is created with the fragment and only stores the list. onCreateView pushes the list and
 * tint settings into the adapter, the adapter copies the tint settings onto each holder at bind
 * time, and a tap calls that item's own listener with the item.
 */
package com.garrivex.widget.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivex.widget.IMWidgetPreferences;
import com.garrivex.widget.R;
import com.garrivex.widget.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ChatMoreInputFragment extends Fragment {
    public static final String ARG_BUTTON_TINT_ENABLED = "button_tint_enabled";
    public static final String ARG_BUTTON_TINT_COLOR = "button_tint_color";
    public static final String ARG_SPAN_COUNT = "span_count";

    private RecyclerView recyclerView;
    /**
     * Default of 5 columns, replaced from ARG_SPAN_COUNT in onCreate when arguments exist.
     */
    private int spanCount = 5;

    private List<MoreInputItem> items = new ArrayList<>();

    private boolean buttonTintEnabled = false;
    /**
     * Evaluated at construction from the shared preferences' button tint, then overwritten in
     * onCreate if arguments are present.
     */
    private int buttonTintColor = IMWidgetPreferences.getInstance().getButtonTint();

    /**
     * Created eagerly with the fragment, so setItems can hand it data before onCreateView runs; it
     * is never reassigned, so the null check in setItems always passes.
     */
    private MoreInputAdapter moreInputAdapter = new MoreInputAdapter();

    public static ChatMoreInputFragment newInstance(Bundle extras){
        ChatMoreInputFragment fragment = new ChatMoreInputFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the field initialisers stand: no tint, the preference tint colour, and
        // 5 columns.
        if (getArguments() != null) {
            buttonTintEnabled = getArguments()
                    .getBoolean(ARG_BUTTON_TINT_ENABLED, false);
            buttonTintColor = getArguments()
                    .getInt(ARG_BUTTON_TINT_COLOR, IMWidgetPreferences.getInstance().getButtonTint());
            spanCount = getArguments().getInt(ARG_SPAN_COUNT, 5);
        }
    }

    public void setItems(List<MoreInputItem> items){
        this.items = items;
        if(moreInputAdapter!=null) {
            moreInputAdapter.setItems(items);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_input_more, container, false);
        recyclerView = view.findViewById(R.id.im_more_input_recyclerview);
        // Items fill rows left to right and wrap; for example, 7 items with spanCount 5 give a row
        // of 5 and then a row of 2.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount, LinearLayoutManager.VERTICAL, false));
        // Re-sends the stored list so items set before the view existed appear. The tint settings
        // go in before the adapter is attached so that the first binds use them, because the tint
        // setters do not trigger a refresh.
        moreInputAdapter.setItems(items);
        moreInputAdapter.setButtonTintEnabled(buttonTintEnabled);
        moreInputAdapter.setButtonTintColor(buttonTintColor);
        recyclerView.setAdapter(moreInputAdapter);
        return view;
    }

    /**
     * Carries its own tint settings because the static adapter copies them in before each bind. It
     * remembers the bound item so that a click reports the item currently shown.
     */
    private static class MoreInputViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MoreInputItem item;
        private boolean buttonTintEnabled = false;
        private int buttonTintColor = IMWidgetPreferences.getInstance().getButtonTint();
        private AppCompatImageView iconImageView;
        private AppCompatTextView textView;


        public MoreInputViewHolder(@NonNull View itemView) {
            super(itemView);
            iconImageView = itemView.findViewById(R.id.im_more_input_icon);
            textView = itemView.findViewById(R.id.im_more_input_label);
            itemView.setOnClickListener(this);
        }

        void bindItem(MoreInputItem item) {
            this.item = item;
            // The tint is set or cleared on every bind because a recycled holder may still carry
            // the colour filter from a previous item.
            if(buttonTintEnabled)
                Utils.setColor(iconImageView, buttonTintColor);
            else
                iconImageView.clearColorFilter();
            textView.setText(item.title);
            iconImageView.setImageResource(item.iconRes);
        }

        @Override
        public void onClick(View v) {
            // Items created with a null listener ignore taps.
            if (item.listener != null) {
                item.listener.onClick(item);
            }
        }
    }

    private static class MoreInputAdapter extends RecyclerView.Adapter<MoreInputViewHolder> {
        private List<MoreInputItem> items = new ArrayList<>();
        private boolean buttonTintEnabled = false;
        private int buttonTintColor = IMWidgetPreferences.getInstance().getButtonTint();

        public void setButtonTintEnabled(boolean buttonTintEnabled) {
            this.buttonTintEnabled = buttonTintEnabled;
        }

        public void setButtonTintColor(int buttonTintColor) {
            this.buttonTintColor = buttonTintColor;
        }

        /**
         * null is swapped for an empty list so getItemCount and binding never see null. The
         * caller's list is kept by reference, so changes the caller makes later show only after
         * the next notify.
         */
        public void setItems(List<MoreInputItem> items){
            this.items = items;
            if(items==null)
                this.items = new ArrayList<>();
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MoreInputViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_chat_more_input_item, parent, false);
            return new MoreInputViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MoreInputViewHolder holder, int position) {
            // A position past the end of the list is skipped, leaving the holder as it was last
            // bound.
            if (position < items.size()) {
                holder.buttonTintEnabled = buttonTintEnabled;
                holder.buttonTintColor = buttonTintColor;
                holder.bindItem(items.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * One action: the label text, the drawable resource id, and the listener the holder calls when
     * the action is tapped.
     */
    public static class MoreInputItem {
        final String title;
        final int iconRes;
        final MoreInputItemListener listener;

        public MoreInputItem(String title, int iconRes, MoreInputItemListener listener) {
            this.title = title;
            this.iconRes = iconRes;
            this.listener = listener;
        }
    }

    public interface MoreInputItemListener {
        void onClick(MoreInputItem item);
    }
}

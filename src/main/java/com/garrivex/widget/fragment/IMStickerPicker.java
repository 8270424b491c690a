/*
 * Shows a grid of sticker images listed from an assets folder and reports the tapped file name to
 * a listener, alongside a horizontal strip of tab icons. onStart creates both adapters once, sizes
 * grid cells to a quarter of the screen width, fills the grid with the folder's entries, and fills
 * the tabs with drawable ids. Tapping a tab re-lists the folder and replaces the grid's items.
 * StickerAdapter gives its listener to each view holder when the holder is created, and each
 * holder loads its image through Glide from an android_asset URI.
 */
package com.garrivex.widget.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivex.sdk.IMKit;
import com.garrivex.widget.GlideApp;
import com.garrivex.widget.IMWidgetPreferences;
import com.garrivex.widget.R;
import com.garrivex.widget.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IMStickerPicker extends Fragment {

    private static final String TAG = "IMStickerPicker";

    public interface IMStickerPickerListener {
        void onPickSticker(String sticker);
    }


    private View mRootView;
    private RecyclerView mRecyclerView;
    private RecyclerView recyclerViewType;
    private StickerAdapter mAdapter;
    private IMStickerPickerListener listener;
    private StickerTypeAdapter typeAdapter;
    /**
     * Drawable ids for the tab strip, one tab per entry.
     */
    private final int [] TAB_ICON_IDS = new int[] {
            R.drawable.ic_movie,
            R.drawable.ic_add_small,
            R.drawable.ic_block,
            R.drawable.ic_attach_file,
            R.drawable.ic_check,
            R.drawable.ic_g_film,
            R.drawable.ic_movie,
            R.drawable.ic_add_small,
            R.drawable.ic_block,
            R.drawable.ic_attach_file,
            R.drawable.ic_check,
            R.drawable.ic_g_film
    };

    /**
     * The listener is copied into StickerAdapter only when that adapter is first created in
     * onStart. It must be set before the first onStart; later calls do not reach the adapter or
     * existing holders.
     */
    public void setListener(IMStickerPickerListener listener) {
        this.listener = listener;
    }

    public static IMStickerPicker newInstance() {
        IMKit.logD(TAG, "newInstance");
        Bundle args = new Bundle();
        IMStickerPicker fragment = new IMStickerPicker();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IMKit.logD(TAG, "onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        IMKit.logD(TAG, "onCreateView");
        this.mRootView = inflater.inflate(R.layout.fragment_sticker_picker, container, false);
        bindViews(this.mRootView);
        return this.mRootView;
    }

    private void bindViews(View view) {
        this.mRecyclerView = view.findViewById(R.id.im_sticker_recycler_view);
        this.recyclerViewType = view.findViewById(R.id.im_sticker_type_recycler_view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        IMWidgetPreferences preferences = IMWidgetPreferences.getInstance();
        // The tab strip is hidden for the Default sticky type and shown for any other.
        this.recyclerViewType.setVisibility(preferences.getStickyType() == IMWidgetPreferences.StickyType.Default ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        IMKit.logD(TAG, "onStart");
        // Adapters survive stop and start. Each start only resets the layout managers, the cell
        // size and the items.
        if (this.mAdapter == null) {
            this.mAdapter = new StickerAdapter(getContext());
            this.mAdapter.setListener(this.listener);
        }
        // For example, a 1080 px wide screen gives 270 px cells, and 1081 px also gives 270
        // because integer division drops the remainder. The size applies only to holders created
        // after this call.
        int itemSize = Utils.getScreenWidthInPx(getResources()) / 4; // show 4 stickers per line;
        this.mAdapter.setItemSize(itemSize);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        this.mRecyclerView.setLayoutManager(gridLayoutManager);
        this.mRecyclerView.setAdapter(this.mAdapter);

        try {
            // AssetManager.list returns bare entry names, not paths; StickerViewHolder rebuilds
            // the full asset path. If an IOException occurs, the grid keeps its previous items.
            String [] stickers = getContext().getAssets().list(IMWidgetPreferences.getInstance().getStickerAssetsPath());
            for(String sticker : stickers){
                IMKit.logD(TAG, "sticker = " + sticker);
            }
            this.mAdapter.setItems(Arrays.asList(stickers));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The tab listener is created once and reads the assets folder again on every tap.
        if(typeAdapter == null) {
            typeAdapter = new StickerTypeAdapter(getContext());
            typeAdapter.setListener(new IMStickerPicker.IMStickerTypePickerListener() {
                @Override
                public void onPickTypeSticker(int position) {
                    try {
                        String [] stickers = getContext().getAssets().list(IMWidgetPreferences.getInstance().getStickerAssetsPath());
                        for(String sticker : stickers){
                            IMKit.logD(TAG, "sticker = " + sticker);
                        }

                        mAdapter.setItems(position%2 == 0 ? Arrays.asList(stickers) : new ArrayList<>());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.recyclerViewType.setLayoutManager(linearLayoutManager);
        this.recyclerViewType.setAdapter(this.typeAdapter);

        // A new list is built on each start, so setItems replaces the tabs rather than adding to
        // them.
        List<Integer> pickStickyType = new ArrayList<>();
        for( int TabIconID : TAB_ICON_IDS){
              pickStickyType.add(TabIconID);
        }

        typeAdapter.setItems(pickStickyType);
    }

    public interface IMStickerTypePickerListener {
        void onPickTypeSticker(int position);
    }

    /**
     * Holds drawable resource ids for the tabs. A new list replaces the old one by reference and
     * redraws every item.
     */
    private static class StickerTypeAdapter extends RecyclerView.Adapter<StickerTypeViewHolder> {

        private Context mContext;
        private List<Integer> stickerResource = new ArrayList<>();
        private IMStickerTypePickerListener listener;

        public StickerTypeAdapter(Context context) {
            this.mContext = context;
        }

        public void setItems(List<Integer> stickerResource){
              this.stickerResource = stickerResource;
              notifyDataSetChanged();
        }

        public void setListener(IMStickerTypePickerListener listener) {
            this.listener = listener;
        }

        @Override
        public StickerTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(this.mContext).inflate(R.layout.tabicon_select_sticky, parent, false);
            return new StickerTypeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull StickerTypeViewHolder holder, int position) {
            holder.img.setImageResource(stickerResource.get(position));
            // A new click listener is attached on every bind. It reads getAdapterPosition at click
            // time, so it reports the holder's current position rather than the position it was
            // bound at.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onPickTypeSticker(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return stickerResource.size();
        }

    }

    /**
     * The holder is its own click listener. A tap reports whichever sticker name was bound to it
     * last.
     */
    private static class StickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private AppCompatImageView imageView;
        private String sticker;
        private IMStickerPickerListener listener;


        public StickerViewHolder(@NonNull View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.im_sticker_image);
            itemView.setOnClickListener(this);
        }

        /**
         * Returns the holder so onCreateViewHolder can create and configure it in one expression.
         */
        public StickerViewHolder setListener(IMStickerPickerListener listener) {
            this.listener = listener;
            return this;
        }

        public void setSticker(String sticker){
            this.sticker = sticker;

            String path = String.format("file:///android_asset/%s/%s", IMWidgetPreferences.getInstance().getStickerAssetsPath(), sticker);
            GlideApp.with(itemView.getContext())
                    .load(Uri.parse(path))
                    .error(R.drawable.ic_error)
                    .into(this.imageView);
        }

        @Override
        public void onClick(View view) {
            if (this.listener != null) {
                listener.onPickSticker(this.sticker);
            }
        }
    }

    private static class StickerTypeViewHolder extends RecyclerView.ViewHolder{

        private ImageView img;

        StickerTypeViewHolder(View v ){
            super(v);
            this.img = v.findViewById(R.id.im_sticker_tab_icon_img);
        }

    }

    /**
     * Grid adapter of asset file names. It starts with an empty list, so it shows zero items until
     * setItems is called.
     */
    private static class StickerAdapter extends RecyclerView.Adapter<StickerViewHolder> {

        private List<String> mItems = new ArrayList<>();
        private Context mContext;
        private IMStickerPickerListener listener;
        private int itemSize;

        public StickerAdapter(Context context) {
            this.mContext = context;
        }

        public void setItems(List<String> items) {
            this.mItems = items;
            notifyDataSetChanged();
        }

        public void setListener(IMStickerPickerListener listener) {
            this.listener = listener;
        }

        public void setItemSize(int size) {
            this.itemSize = size;
        }

        @Override
        public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(this.mContext).inflate(R.layout.im_sticker_list_item, parent, false);
            // Inflating with the parent and attachToRoot false gives the view layout params from
            // the RecyclerView. Setting width and height to itemSize makes each cell a square.
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = this.itemSize;
            lp.height = this.itemSize;
            view.setLayoutParams(lp);
            return new StickerViewHolder(view).setListener(this.listener);
        }

        @Override
        public void onBindViewHolder(StickerViewHolder holder, int position) {
            String sticker = this.mItems.get(position);
            holder.setSticker(sticker);
        }

        @Override
        public int getItemCount() {
            return this.mItems.size();
        }
    }
}

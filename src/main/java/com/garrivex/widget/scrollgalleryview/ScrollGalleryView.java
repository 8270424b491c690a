/*
 * Builds a vertical gallery: a ViewPager takes the height left over above a horizontally scrolling
 * row of thumbnails. setMedia copies the list into mediaInfos, rebuilds the thumbnail row and
 * tells the pager adapter to reload, and the adapter then builds each page's ImageView on demand
 * from that same list. Thumbnail size is read only when setMedia creates thumbnails, so set it
 * first. The zoom flag and tap listener are read at touch time, so they also reach pages already
 * shown. The setters return this so calls can be chained.
 */
package com.garrivex.widget.scrollgalleryview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garrivex.widget.photoview.OnPhotoTapListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's bundled copy of VEINHORN's ScrollGalleryView (no registry serves it), with the members the SDK calls: a
 * pager of the media, each loaded by its MediaInfo's loader, over a strip of thumbnails that select their page. With
 * zoom on, a page scales with two fingers (1x to 3x); a tap on a page goes to the photo tap listener.
 */
public class ScrollGalleryView extends LinearLayout {

    /**
     * Upper bound on a page's scale; onScale sets the lower bound to 1, so a page never shrinks
     * below its fitted size.
     */
    private static final float MAX_ZOOM = 3f;

    private final ViewPager viewPager;
    private final LinearLayout thumbnailContainer;
    /**
     * Shared by the thumbnail row and the pager adapter; only setMedia replaces its contents.
     */
    private final List<MediaInfo> mediaInfos = new ArrayList<>();
    /**
     * Width and height of each square thumbnail in pixels, since LayoutParams take pixels.
     */
    private int thumbnailSize = 100;
    private boolean zoomEnabled;
    private OnPhotoTapListener onPhotoTapListener;

    public ScrollGalleryView(Context context) {
        this(context, null);
    }

    public ScrollGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewPager = new ViewPager(context);
        // Android's saving of view state is keyed by view id, so the pager gets a unique one.
        viewPager.setId(View.generateViewId());
        // A height of 0 with weight 1 gives the pager all the height the thumbnail strip leaves.
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        thumbnailContainer = new LinearLayout(context);
        scrollView.addView(thumbnailContainer);
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        viewPager.setAdapter(new MediaPagerAdapter());
    }

    public ScrollGalleryView setThumbnailSize(int thumbnailSize) {
        this.thumbnailSize = thumbnailSize;
        return this;
    }

    public ScrollGalleryView setZoom(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
        return this;
    }

    /** The pages are plain views here, so no fragment manager is needed; kept for the callers' chain. */
    public ScrollGalleryView setFragmentManager(FragmentManager fragmentManager) {
        return this;
    }

    public ScrollGalleryView setMedia(List<MediaInfo> infos) {
        // Copying the list means later changes to the caller's list do not reach the gallery; an
        // empty list gives no thumbnails and zero pages.
        mediaInfos.clear();
        mediaInfos.addAll(infos);
        thumbnailContainer.removeAllViews();
        for (int i = 0; i < mediaInfos.size(); i++) {
            // The lambda needs an effectively final copy of the loop index, so each thumbnail
            // scrolls smoothly to its own page.
            final int position = i;
            ImageView thumbnail = new ImageView(getContext());
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbnail.setOnClickListener(v -> viewPager.setCurrentItem(position, true));
            thumbnailContainer.addView(thumbnail, new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
            // The loader's success callback is an empty lambda, so nothing follows a finished
            // load.
            mediaInfos.get(i).getLoader().loadThumbnail(getContext(), thumbnail, () -> { });
        }
        // Together with getItemPosition returning POSITION_NONE, this makes the pager drop and
        // rebuild every live page from the new list.
        viewPager.getAdapter().notifyDataSetChanged();
        return this;
    }

    public ScrollGalleryView addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
        return this;
    }

    public ScrollGalleryView setCurrentItem(int position) {
        // Jumps without animation, unlike a thumbnail tap.
        viewPager.setCurrentItem(position, false);
        return this;
    }

    public ScrollGalleryView setOnPhotoTapListener(OnPhotoTapListener listener) {
        onPhotoTapListener = listener;
        return this;
    }

    private class MediaPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mediaInfos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key object, so identity is the
            // match.
            return view == object;
        }

        @NonNull
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView page = new ImageView(container.getContext());
            page.setScaleType(ImageView.ScaleType.FIT_CENTER);
            GestureDetector taps = new GestureDetector(container.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // The size check avoids dividing by zero before layout; for example, a tap at
                    // x=150 on a 300-pixel-wide page reports 0.5.
                    if (onPhotoTapListener != null && page.getWidth() > 0 && page.getHeight() > 0) {
                        onPhotoTapListener.onPhotoTap(page, e.getX() / page.getWidth(), e.getY() / page.getHeight());
                    }
                    return true;
                }
            });
            ScaleGestureDetector zoom = new ScaleGestureDetector(container.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // Multiplies the current scale by the gesture's factor and clamps the result
                    // to 1..3: 2.5 × 1.5 = 3.75 becomes 3, and 1 × 0.8 becomes 1. Only scaleX is
                    // read, because X and Y are always set together.
                    float scale = Math.max(1f, Math.min(MAX_ZOOM, page.getScaleX() * detector.getScaleFactor()));
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                    return true;
                }
            });
            // Returning true keeps the rest of each gesture coming to this listener, so both
            // detectors see whole event sequences. The scale detector is fed only while zoom is
            // on; the tap detector is always fed.
            page.setOnTouchListener((v, event) -> {
                if (zoomEnabled) {
                    zoom.onTouchEvent(event);
                }
                taps.onTouchEvent(event);
                return true;
            });
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The page is added to the container before its media loads into it, and the result is
            // returned as this position's key.
            mediaInfos.get(position).getLoader().loadMedia(container.getContext(), page, () -> { });
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view, so any zoom it had is lost; a rebuilt page starts again at
            // scale 1.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Treats every page as gone on each data change, so notifyDataSetChanged always
            // rebuilds pages.
            return POSITION_NONE;
        }
    }
}

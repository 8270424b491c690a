/*
 * Builds a group avatar: the view hands its bitmaps and letter list to a private Drawable, which
 * tiles up to four images into one rectangle and draws a gray letter in any tile whose bitmap
 * entry is null. Each refresh makes a new MultiDrawable sized from the view, falling back to 180
 * pixels before layout. The drawable computes its tiles once, whenever its bounds change, and draw
 * only paints that cached list. The letter list is shared by reference with the drawable, and
 * changing it shows only after the next refresh.
 */
package com.garrivex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.garrivex.sdk.IMKit;

import java.util.ArrayList;
import java.util.List;

public class MultiImageView extends CircleImageView {

    private static final String TAG = "MultiImageView";

    /**
     * Replaced, not copied, by setImages, so the caller's list and this view share the same object
     * afterwards.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    private List<String> firstLetters = new ArrayList<>();
    private int textSize = 50;

    public MultiImageView(Context context) {
        super(context);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Appends to whatever list setImages last supplied, so that list must be mutable.
     */
    public void addImage(Bitmap b) {
        bitmaps.add(b);
        refresh();
    }

    public void setImages(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
        refresh();
    }

    /**
     * Does not refresh; the letters appear on the next addImage, setImages, clear or window
     * attach.
     */
    public void setFirstLetters(List<String> firstLetters) {
        this.firstLetters = firstLetters;
    }

    /**
     * Clears the shared list; refresh then installs no new drawable because both lists may be
     * empty, so the old drawable stays set and is merely invalidated.
     */
    public void clear() {
        this.bitmaps.clear();
        refresh();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Width and height may still be 0 here, in which case the drawable falls back to 180x180
        // bounds.
        refresh();
    }

    private void refresh() {
        // Only non-empty bitmaps produce tiles, so a refresh with letters but no bitmaps installs
        // a drawable that draws nothing.
        if (bitmaps.size() > 0 || firstLetters.size() > 0) {
            MultiDrawable d = new MultiDrawable(bitmaps, firstLetters, getWidth(), getHeight(), textSize);
            setImageDrawable(d);
        }
        invalidate();
    }

    /**
     * One tile: the scaled bitmap, its target rectangle inside the drawable bounds, and the letter
     * drawn when the bitmap is null.
     */
    private static class PhotoItem {
        private Bitmap bitmap;
        private Rect position;
        private String letter;

        public PhotoItem(Bitmap bitmap, Rect position, String letter) {
            this.bitmap = bitmap;
            this.position = position;
            this.letter = letter;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Rect getPosition() {
            return position;
        }

        public String getLetter() {
            return letter;
        }
    }

    /**
     * Tiles are rebuilt by init from onBoundsChange, so the bitmap and letter lists must be
     * assigned before setBounds runs in the constructor.
     */
    private static class MultiDrawable extends Drawable {

        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        private List<Bitmap> bitmaps = null;
        private List<String> letters = null;
        private List<PhotoItem> items = new ArrayList<>();

        public MultiDrawable(List<Bitmap> bitmaps, List<String> firstLetters, int width, int height, int textSize) {
            this.bitmaps = bitmaps;
            this.letters = firstLetters;
            // Drawable.setBounds calls onBoundsChange only when the bounds differ from the current
            // ones, which here are initially empty, so this line is what triggers the first init.
            setBounds(0, 0, width == 0 ? 180 : width, height == 0 ? 180 : height);

            textPaint.setColor(Color.GRAY);
            textPaint.setTextSize(textSize);
            textPaint.setTextAlign(Paint.Align.LEFT);
        }

        /**
         * Lays out 1 to 4 bitmaps as a full square, two vertical halves, one left half plus two
         * right quarters, or a 2x2 grid; any other count leaves items empty and nothing is drawn.
         */
        private void init() {
            int bw = getBounds().width();
            int bh = getBounds().height();
            items.clear();
            IMKit.logD(TAG, "init MultiDrawable, bounds = " + bw + "x" + bh + " bitmaps = " + bitmaps.size());
            // The letter list must have at least as many entries as bitmaps; a shorter list throws
            // inside the try, the error is logged, and items keeps only the tiles added before the
            // failure.
            if (bitmaps != null && bitmaps.size() != 0 && bw > 0 && bh > 0) {
                try {
                    //1个头像
                    if (bitmaps.size() == 1) {
                        Bitmap bitmap = scaleCenterCrop(bitmaps.get(0), bw, bh);
                        items.add(new PhotoItem(bitmap, new Rect(0, 0, bw, bh), letters.get(0)));
                    }
                    //2个头像
                    else if (bitmaps.size() == 2) {
                        Bitmap bitmap = scaleCenterCrop(bitmaps.get(0), bw, bh / 2);
                        Bitmap bitmap1 = scaleCenterCrop(bitmaps.get(1), bw, bh / 2);

                        items.add(new PhotoItem(bitmap, new Rect(0, 0, bw / 2, bh), letters.get(0)));
                        items.add(new PhotoItem(bitmap1, new Rect(bw / 2, 0, bw, bh), letters.get(1)));
                    }
                    //3个头像
                    else if (bitmaps.size() == 3) {
                        Bitmap bitmap = scaleCenterCrop(bitmaps.get(0), bw, bh / 2);
                        Bitmap bitmap1 = scaleCenterCrop(bitmaps.get(1), bw / 2, bh / 2);
                        Bitmap bitmap2 = scaleCenterCrop(bitmaps.get(2), bw / 2, bh / 2);

                        items.add(new PhotoItem(bitmap, new Rect(0, 0, bw / 2, bh), letters.get(0)));
                        items.add(new PhotoItem(bitmap1, new Rect(bw / 2, 0, bw, bh / 2), letters.get(1)));
                        items.add(new PhotoItem(bitmap2, new Rect(bw / 2, bh / 2, bw, bh), letters.get(2)));
                    }
                    //4个头像
                    if (bitmaps.size() == 4) {
                        Bitmap bitmap = scaleCenterCrop(bitmaps.get(0), bw / 2, bh / 2);
                        Bitmap bitmap1 = scaleCenterCrop(bitmaps.get(1), bw / 2, bh / 2);
                        Bitmap bitmap2 = scaleCenterCrop(bitmaps.get(2), bw / 2, bh / 2);
                        Bitmap bitmap3 = scaleCenterCrop(bitmaps.get(3), bw / 2, bh / 2);

                        // Grid order is column-first: index 0 top-left, 1 bottom-left, 2
                        // top-right, 3 bottom-right.
                        items.add(new PhotoItem(bitmap, new Rect(0, 0, bw / 2, bh / 2), letters.get(0)));
                        items.add(new PhotoItem(bitmap1, new Rect(0, bh / 2, bw / 2, bh), letters.get(1)));
                        items.add(new PhotoItem(bitmap2, new Rect(bw / 2, 0, bw, bh / 2), letters.get(2)));
                        items.add(new PhotoItem(bitmap3, new Rect(bw / 2, bh / 2, bw, bh), letters.get(3)));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "init", e);
                }
            }
        }

        /**
         * A null source yields a null tile bitmap, which is how a tile falls back to drawing its
         * letter.
         */
        private Bitmap scaleCenterCrop(Bitmap source, int newHeight, int newWidth) {
            if (source == null) {
                return null;
            }

            // ThumbnailUtils.extractThumbnail scales and center-crops to the given width and
            // height.
            return ThumbnailUtils.extractThumbnail(source, newWidth, newHeight);
        }

        @Override
        public void draw(Canvas canvas) {
            if (canvas == null) {
                return;
            }
            // The canvas center is used to nudge each letter toward the middle of the whole
            // avatar.
            float centerX = ((float) canvas.getWidth()) / 2;
            float centerY = ((float) canvas.getHeight()) / 2;
            for (PhotoItem pi : items) {
                if (pi.bitmap != null) {
                    canvas.drawBitmap(pi.bitmap, null, pi.position, paint);
                } else if (!TextUtils.isEmpty(pi.letter)) {
                    Log.d(TAG, "drawText " + pi.letter);

                    Rect rect = pi.getPosition();
                    Rect bound = new Rect();
                    textPaint.getTextBounds(pi.letter, 0, pi.letter.length(), bound);

                    // Centers the glyph box in the tile, then shifts it half its size toward the
                    // canvas center; e.g. a 20x30 box with left 2 and bottom 0 in tile (0,0,90,90)
                    // on a 180x180 canvas gives x 45-10-2=33 then 43, and y 45+15=60 then 75.
                    float x = rect.exactCenterX() - bound.width() / 2.0f - bound.left;
                    float y = rect.exactCenterY() + bound.height() / 2.0f - bound.bottom;
                    if (rect.exactCenterX() < centerX) x += bound.width() / 2.0f;
                    else if (rect.exactCenterX() > centerX) x -= bound.width() / 2.0f;
                    if (y < centerY) y += bound.height() / 2.0f;
                    else if (y - bound.height() > centerY) y -= bound.height() / 2.0f;
                    canvas.drawText(pi.letter, x, y, textPaint);
                }
            }
        }

        @Override
        public void setAlpha(int alpha) {
            // Only the bitmap paint takes alpha and the color filter; letters keep textPaint's own
            // gray.
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            init();
        }

        @Override
        public int getIntrinsicHeight() {
            return getBounds().height();
        }

        @Override
        public int getIntrinsicWidth() {
            return getBounds().width();
        }
    }
}

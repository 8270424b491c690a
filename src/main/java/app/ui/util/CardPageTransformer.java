/*
 * Gives ViewPager2 pages a card-stack effect. Each page is shifted left by
 * pagerWidth*translationFactor*position. Pages more than one step from center are made fully
 * transparent, and visible pages shrink toward minScale as they move off center.
 */
package app.ui.util;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class CardPageTransformer implements ViewPager2.PageTransformer {
    public final float minScale;
    public final ViewPager2 pager;
    public final float translationFactor;

    public CardPageTransformer(ViewPager2 viewPager2, float translationFactor, float minScale) {
        this.pager = viewPager2;
        this.translationFactor = translationFactor;
        this.minScale = minScale;
    }

    @Override
    public void transformPage(View view, float position) {
        // Example: width 1000, factor 0.5 and position 1 give translationX -500; position -1 gives
        // +500.
        view.setTranslationX(-((((float) this.pager.getWidth()) * this.translationFactor) * position));
        if (position < -1.0f || position > 1.0f) {
            view.setAlpha(0.0f);
            return;
        }
        float minScale = this.minScale;
        float scaleRange = 1.0f - minScale;
        if (position < 0.0f) {
            view.setAlpha(1.0f);
            // Left-side pages scale as 1-|position|*range: with minScale 0.8, position -0.5 gives
            // 0.9 and position -1 gives 0.8.
            float scale = 1.0f - (Math.abs(position) * scaleRange);
            view.setScaleX(scale);
            view.setScaleY(scale);
        } else if (position <= 1.0f) {
            view.setAlpha(1.0f);
            // Position 0 lands here, and |0-1|*0.2+0.8 gives full size 1.0. With minScale 0.8,
            // position 0.5 gives 0.9 and position 1 gives 0.8.
            float scale = (Math.abs(position - ((float) 1)) * scaleRange) + minScale;
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}

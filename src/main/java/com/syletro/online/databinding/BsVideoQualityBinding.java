/*
 * Inflates the bs_video_quality layout and keeps its root, its VideoQualitySelection view and its
 * two dividers as fields. getRoot returns that root.
 */
package com.syletro.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syletro.online.R;
import com.syletro.online.VideoQualitySelection;

public final class BsVideoQualityBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final VideoQualitySelection qualitySelection;

    @NonNull
    public final View viewDividerTop;

    @NonNull
    public final View viewDividerBottom;

    /**
     * imageView and constraintLayout are accepted but not stored. divider becomes viewDividerTop
     * and divider2 becomes viewDividerBottom, so their argument order decides which divider is top
     * and which is bottom.
     */
    public BsVideoQualityBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView, @NonNull VideoQualitySelection qualitySelection, @NonNull ConstraintLayout constraintLayout, @NonNull View divider, @NonNull View divider2) {
        this.rootLayout = rootLayout;
        this.qualitySelection = qualitySelection;
        this.viewDividerTop = divider;
        this.viewDividerBottom = divider2;
    }

    @NonNull
    public static BsVideoQualityBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout root, which must be a
        // ConstraintLayout for the cast. The lookups follow the constructor's parameter order.
        View r = inflater.inflate(R.layout.bs_video_quality, null, false);
        return new BsVideoQualityBinding((ConstraintLayout) r, r.findViewById(R.id.imageView), r.findViewById(R.id.qualitySelection),
                r.findViewById(R.id.constraintLayout), r.findViewById(R.id.viewDividerTop), r.findViewById(R.id.viewDividerBottom));
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}

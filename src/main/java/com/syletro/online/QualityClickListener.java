/*
 * Handles a tap on one row of a VideoQualitySelection list. Every child row is first reset to
 * unselectedColor with its check hidden, and then the tapped row's name gets selectedColor and its
 * check is shown. Last, the selection's onQualitySelected callback is told whether the automatic
 * option was chosen and, for a manual choice, which IVS Quality was picked.
 */
package com.syletro.online;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazonaws.ivs.player.Quality;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

import app.ui.util.ViewHelper;

public final class QualityClickListener implements View.OnClickListener {

    public final VideoQualitySelection selection;

    public final int unselectedColor;

    public final TextView nameView;

    public final int selectedColor;

    public final ImageView checkView;

    public final boolean isAuto;

    /**
     * Only the second element is read, cast to Quality, and it is ignored when isAuto is true.
     */
    public final Pair quality;

    public QualityClickListener(VideoQualitySelection videoQualitySelection, int unselectedColor, TextView nameView, int selectedColor, ImageView checkView, boolean isAuto, Pair quality) {
        this.selection = videoQualitySelection;
        this.unselectedColor = unselectedColor;
        this.nameView = nameView;
        this.selectedColor = selectedColor;
        this.checkView = checkView;
        this.isAuto = isAuto;
        this.quality = quality;
    }

    @Override
    public final void onClick(View view) {
        VideoQualitySelection videoQualitySelection = this.selection;
        int childCount = videoQualitySelection.getChildCount();
        // Resetting all rows before marking this one leaves only the tapped row checked. Every
        // child must contain tvQualityName and ivCheck; otherwise the lookup returns null and the
        // call on it throws.
        for (int i = 0; i < childCount; i++) {
            View childAt = videoQualitySelection.getChildAt(i);
            ((TextView) childAt.findViewById(R.id.tvQualityName)).setTextColor(this.unselectedColor);
            // 4 is View.INVISIBLE, so hidden checks keep their space and the rows do not shift.
            childAt.findViewById(R.id.ivCheck).setVisibility(4);
        }
        this.nameView.setTextColor(this.selectedColor);
        ViewHelper.setVisibleOrInvisible(this.checkView, true);
        boolean auto = this.isAuto;
        Function2 function2 = videoQualitySelection.getOnQualitySelected();
        // For the automatic row the callback receives (true, null), and the pair is never read.
        if (auto) {
            if (function2 != null) {
                function2.invoke(Boolean.valueOf(auto), null);
                return;
            }
            return;
        }
        // A manual row needs a non-null Quality in the pair. If the Quality or the callback is
        // null, nothing is reported, although the row colours have already changed.
        Quality second = (Quality) this.quality.getSecond();
        if (second == null || function2 == null) {
            return;
        }
        function2.invoke(Boolean.valueOf(auto), second);
    }
}

/*
 * A one-argument click handler for FeedbackActivity. It receives the clicked View, does not use
 * it, and acts on a stored index. Variant 0 selects the feedback type at that index; any other
 * variant removes the image at that index and refreshes the options list.
 */
package com.syletro.android.accupass.page.feedback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syletro.android.accupass.databinding.ActivityFeedbackBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FeedbackLambda implements Function1 {
    public final int variant;
    public final FeedbackActivity activity;
    public final int index;

    public FeedbackLambda(FeedbackActivity feedbackActivity, int i, int i2) {
        this.variant = i2;
        this.activity = feedbackActivity;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.index;
        FeedbackActivity feedbackActivity = this.activity;
        View setupTypeSelection = (View) obj;
        switch (this.variant) {
            case 0:
                ((ActivityFeedbackBinding) feedbackActivity.getBinding()).messageText.setVisibility(8);
                // The index must lie inside feedbackTypes. If not, the array read throws after
                // selectedTypeIndex has already been changed.
                feedbackActivity.selectedTypeIndex = i;
                feedbackActivity.selectedType = feedbackActivity.feedbackTypes[i];
                // The buttons are rebuilt after both fields change, so they show the new
                // selection.
                feedbackActivity.setupFeedbackTypeButtons();
                break;
            default:
                // After removal the whole list is redrawn, because the entries after the index may
                // have moved. If no adapter is set, the refresh is skipped.
                feedbackActivity.imageUris.remove(i);
                RecyclerView.Adapter adapter = ((ActivityFeedbackBinding) feedbackActivity.getBinding()).optionsRecycler.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}

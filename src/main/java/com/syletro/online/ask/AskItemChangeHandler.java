/*
 * Handles callbacks that carry a list position and a QuestionAggregatorViewMode item, choosing the
 * action by the type fixed at construction. Type 0 flips the item's like state and like count at
 * once, launches AskLikeToggle in the view model's coroutine scope, and asks the adapter to redraw
 * that one row. Any other type launches DelayedQaLoadLambda on the main dispatcher in the
 * fragment's lifecycle scope and records the Job in the view model's pending jobs. The second
 * argument is cast without a check, so callers must pass that item type.
 */
package com.syletro.online.ask;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.syletro.core.model.QuestionAggregatorViewMode;
import com.syletro.online.databinding.ViewInteractionAskTabBinding;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AskItemChangeHandler implements Function2<Integer, Object, Unit> {
    public final int type;
    public final AskFragment fragment;

    public AskItemChangeHandler(AskFragment askFragment, int type) {
        this.type = type;
        this.fragment = askFragment;
    }

    @Override
    public final Unit invoke(Integer p1, Object p2) {
        switch (this.type) {
            case 0:
                // Toggle the like locally, sync it in the background and refresh the row
                int intValue = p1.intValue();
                QuestionAggregatorViewMode questionAggregatorViewMode = (QuestionAggregatorViewMode) p2;
                AskFragment askFragment = this.fragment;
                // The item changes before the background call, so the redrawn row shows the new
                // state right away. The count moves by one in the same direction as the like, and
                // an unlike at a count of 0 leaves it at 0 instead of going to -1.
                questionAggregatorViewMode.setUserLike(!questionAggregatorViewMode.getUserLike());
                if (questionAggregatorViewMode.getUserLike()) {
                    questionAggregatorViewMode.setLikeCount(questionAggregatorViewMode.getLikeCount() + 1);
                } else if (questionAggregatorViewMode.getLikeCount() != 0) {
                    questionAggregatorViewMode.setLikeCount(questionAggregatorViewMode.getLikeCount() - 1);
                }
                AskVM viewModel = askFragment.getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new AskLikeToggle(questionAggregatorViewMode, viewModel).toggle(continuation));
                // The position argument must match the adapter index. With no adapter attached,
                // the item still changes but nothing is redrawn.
                RecyclerView.Adapter adapter = ((ViewInteractionAskTabBinding) askFragment.getBinding()).recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.notifyItemChanged(intValue);
                }
                return Unit.INSTANCE;
            default:
                int intValue2 = p1.intValue();
                QuestionAggregatorViewMode questionAggregatorViewMode2 = (QuestionAggregatorViewMode) p2;
                AskFragment askFragment2 = this.fragment;
                Job job = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(askFragment2), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> new DelayedQaLoadLambda(questionAggregatorViewMode2, askFragment2, intValue2).run(continuation));
                // Storing the Job in getPendingJobs lets the view model reach it later. Because
                // the job runs in the lifecycle scope, it is also cancelled when the fragment's
                // lifecycle is destroyed.
                askFragment2.getViewModel().getPendingJobs().add(job);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Base data binding for the item_vote row, holding its options container, mask, loading bar, root
 * and three TextViews. inflate creates it as an ItemVoteBindingImpl.
 */
package com.syletro.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.syletro.online.R;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemVoteBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout layoutOptions;

    @NonNull
    public final ProgressBar progressLoading;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView textCountDown;

    @NonNull
    public final TextView textTopic;

    @NonNull
    public final TextView textVote;

    @NonNull
    public final View viewMask;

    public static final int layoutId = 0;

    /**
     * When built by inflate, itemView and rootLayout are the same view, because inflate passes
     * root for both.
     */
    public ItemVoteBinding(DataBindingComponent component, View itemView, LinearLayout layoutOptions, View maskView, ProgressBar progressBar, ConstraintLayout rootLayout, TextView topicTextView, TextView countDownTextView, TextView voteTextView) {
        super((Object) component, itemView, 0);
        this.layoutOptions = layoutOptions;
        this.viewMask = maskView;
        this.progressLoading = progressBar;
        this.rootLayout = rootLayout;
        this.textTopic = topicTextView;
        this.textCountDown = countDownTextView;
        this.textVote = voteTextView;
    }

    @NonNull
    public static ItemVoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the inflater returns the parent, so the new row is read back
        // as the parent's last child. This requires a non-null parent.
        View root = inflater.inflate(R.layout.item_vote, parent, attachToParent);
        if (attachToParent) {
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        // Arguments follow constructor order: R.id.llOptions fills layoutOptions, R.id.mask fills
        // viewMask, and R.id.pbLoading fills progressLoading. Then come the root and the topic,
        // count-down and vote texts. The root must be a ConstraintLayout.
        return new ItemVoteBindingImpl(null, root, (LinearLayout) root.findViewById(R.id.llOptions), root.findViewById(R.id.mask), (ProgressBar) root.findViewById(R.id.pbLoading), (ConstraintLayout) root, (TextView) root.findViewById(R.id.tvVoteTopic), (TextView) root.findViewById(R.id.tvCountDown), (TextView) root.findViewById(R.id.tvVote));
    }
}

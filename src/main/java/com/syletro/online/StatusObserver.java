/*
 * Single-argument callback whose task number, fixed at construction, decides how an incoming value
 * drives BasePlayerActivity. Task 0 calls onVoteClosed and shows the BEEN_DISCONNECTED dialog, and
 * task 1 shows the ANOTHER_DEVICE dialog. Task 2 reads a (String, VoteStatus) pair, and any other
 * number reads a (String, AnnouncementStatus) pair. Those two pair handlers either hand the text
 * to the activity or start a reload coroutine in the matching ViewModel's scope. Every path that
 * returns gives Unit.INSTANCE.
 */
package com.syletro.online;

import androidx.lifecycle.ViewModelKt;

import com.syletro.online.info.AnnouncementStatus;
import com.syletro.online.info.EventInfoLoader;
import com.syletro.online.info.InfoVM;
import com.syletro.online.vote.VoteListLoadCoroutine;
import com.syletro.online.vote.VoteStatus;
import com.syletro.online.vote.VoteVM;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import coroutine.CoroutineLauncher;

public final class StatusObserver implements Function1 {
    public final int task;
    public final BasePlayerActivity activity;

    public StatusObserver(BasePlayerActivity basePlayerActivity, int task) {
        this.task = task;
        this.activity = basePlayerActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int task = this.task;
        BasePlayerActivity basePlayerActivity = this.activity;
        switch (task) {
            case 0:
                // The value is only cast, never tested, so the dialog appears for true and false
                // alike; a non-Boolean argument throws ClassCastException.
                Boolean bool = (Boolean) obj;
                basePlayerActivity.onVoteClosed(); // the screens' player release (as LivePageCallback calls it)
                basePlayerActivity.showLivePageDialog(LivePageDialog.DialogType.BEEN_DISCONNECTED, null);
                return Unit.INSTANCE;
            case 1:
                Boolean bool2 = (Boolean) obj;
                basePlayerActivity.showLivePageDialog(LivePageDialog.DialogType.ANOTHER_DEVICE, null);
                return Unit.INSTANCE;
            case 2:
                Pair pair = (Pair) obj;
                // The pair's second element picks the branch, and a null VoteStatus makes the
                // switch throw NullPointerException.
                VoteStatus voteStatus = (VoteStatus) pair.getSecond();
                switch (voteStatus) {
                    case Active:
                        basePlayerActivity.onAskMessage((String) pair.getFirst());
                        break;
                    case Finish:
                        VoteVM voteVM = basePlayerActivity.getVoteViewModel();
                        // getClass is called only for its side effect: a null ViewModel throws
                        // NullPointerException here, before any coroutine is launched.
                        voteVM.getClass();
                        // The list reload runs in the vote ViewModel's own scope, so it is tied to
                        // that ViewModel rather than to this observer.
                        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(voteVM), null, null, new VoteListLoadCoroutine(voteVM, null), 3);
                        break;
                    // Any other VoteStatus is ignored here, unlike the announcement branch below,
                    // which throws.
                    default:
                        break;
                }
                return Unit.INSTANCE;
            default:
                Pair pair2 = (Pair) obj;
                AnnouncementStatus announcementStatus = (AnnouncementStatus) pair2.getSecond();
                switch (announcementStatus) {
                    case Publish:
                        // Publish hands the text to the activity first and only then starts
                        // EventInfoLoader in the info ViewModel's scope.
                        basePlayerActivity.onAnnouncementReceived((String) pair2.getFirst());
                        InfoVM infoVM = basePlayerActivity.getInfoViewModel();
                        infoVM.getClass();
                        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(infoVM), null, null, new EventInfoLoader(infoVM, null), 3);
                        break;
                    case Revoke:
                        // Revoke reads no text from the pair; it only sets announcementRevoked to
                        // TRUE.
                        basePlayerActivity.getInfoViewModel().getAnnouncementRevoked().setValue(Boolean.TRUE);
                        break;
                    default:
                        // Control reaches here only for a status other than Publish or Revoke, and
                        // that case fails with NoWhenBranchMatchedException.
                        throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
        }
    }
}

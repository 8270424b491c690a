/*
 * Click handler for LivePageDialog buttons, where the kind picks one of four actions that go
 * through the dialog's listener and skip it when it is null. Kind 0 and any kind other than 0, 1
 * and 2 report the vote closed and finish the player activity. Kind 1 launches
 * RegisterUserCoroutine with true in the view model's scope, and kind 2 calls the listener's
 * execute(). Kinds 1 and 2 dismiss the dialog even when there is no listener.
 */
package com.syletro.online;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import coroutine.CoroutineLauncher;

public final class LivePageClickListener implements View.OnClickListener {

    public final int kind;
    public final LivePageDialog dialog;

    public LivePageClickListener(LivePageDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ActionCallback actionCallback;
        // Kinds 0 and 1 and the default cast the listener to BasePlayerActivity, which throws if
        // it is another ActionCallback, while kind 2 uses only the interface method.
        switch (kind) {
            case 0:
                actionCallback = dialog.listener;
                if (actionCallback != null) {
                    BasePlayerActivity activity = (BasePlayerActivity) actionCallback;
                    activity.onVoteClosed();
                    activity.finish();
                }
                break;
            case 1:
                actionCallback = dialog.listener;
                if (actionCallback != null) {
                    BasePlayerActivityVM viewModel = ((BasePlayerActivity) actionCallback).getBasePlayerViewModel();
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new RegisterUserCoroutine(viewModel, true, null), 3);
                }
                dialog.dismiss();
                break;
            case 2:
                actionCallback = dialog.listener;
                if (actionCallback != null) {
                    actionCallback.execute();
                }
                dialog.dismiss();
                break;
            default:
                actionCallback = dialog.listener;
                if (actionCallback != null) {
                    BasePlayerActivity closingActivity = (BasePlayerActivity) actionCallback;
                    closingActivity.onVoteClosed();
                    closingActivity.finish();
                }
                break;
        }
    }

}

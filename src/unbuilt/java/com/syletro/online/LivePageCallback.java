/*
 * Kotlin one-argument callback that a LivePageDialog invokes with a View, where the kind fixed at
 * construction picks the action. Both actions go through the dialog's listener, cast to
 * BasePlayerActivity, and do nothing while that listener is null. Kind 0 reports the vote closed
 * and finishes the activity, and any other kind opens EventActivity for the current event and then
 * closes the player. Every call returns Unit.INSTANCE.
 */
package com.syletro.online;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syletro.event.EventActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import page.params.EventPageParams;

public final class LivePageCallback implements Function1 {

    public final int kind;
    public final LivePageDialog dialog;

    public LivePageCallback(LivePageDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object argument) {
        // An argument that is not a View throws ClassCastException here, before any branch runs.
        View view = (View) argument;
        switch (kind) {
            case 0:
                ActionCallback closeCallback = dialog.listener;
                if (closeCallback != null) {
                    // The cast throws ClassCastException if the listener is an ActionCallback
                    // other than BasePlayerActivity.
                    BasePlayerActivity activity = (BasePlayerActivity) closeCallback;
                    activity.onVoteClosed();
                    activity.finish();
                }
                break;
            default:
                ActionCallback eventCallback = dialog.listener;
                if (eventCallback != null) {
                    BasePlayerActivity eventActivity = (BasePlayerActivity) eventCallback;
                    String eventIdNumber = eventActivity.getOnlineEventData().getEventIdNumber();
                    // Without an event id nothing is started, no broadcast is sent, and the
                    // activity stays open.
                    if (eventIdNumber != null) {
                        Intent intent = new Intent(eventActivity, EventActivity.class);
                        intent.putExtra("PARAMS", new EventPageParams(58, eventIdNumber, null, "PlayerEnd", null, null, null));
                        eventActivity.startActivity(intent);
                        // The local "FINISH" broadcast goes out after the event page is started
                        // and before this activity finishes.
                        LocalBroadcastManager.getInstance(eventActivity).sendBroadcast(new Intent("FINISH"));
                        eventActivity.finish();
                    }
                }
                break;
        }

        return Unit.INSTANCE;
    }

}

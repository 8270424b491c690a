/*
 * Adapts one wrapped object to two callback interfaces. accept casts it to VoteCountdownAction and
 * invokes it with the value, while onComplete casts it to Intent and passes it to f0_2.a.
 */
package app.vote;

import android.content.Intent;

import com.syletro.online.vote.adapter.VoteViewHolder;
import com.google.firebase.messaging.f0_2;

import functions.ValueConsumer;

import tasks.CompletionListener;
import tasks.TaskResult;

public final class VoteCallbackWrapper implements ValueConsumer, CompletionListener {
    public final Object wrapped;

    public VoteCallbackWrapper(Object obj) {
        this.wrapped = obj;
    }

    /**
     * The wrapped object must be the type the called method casts to, or a ClassCastException is
     * thrown.
     */
    @Override
    public void accept(Object obj) {
        int viewType = VoteViewHolder.viewType;
        ((VoteCountdownAction) this.wrapped).invoke(obj);
    }

    @Override
    public void onComplete(TaskResult task) {
        f0_2.a((Intent) this.wrapped);
    }
}

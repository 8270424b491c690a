/*
 * A two-argument callback that takes an organizer id and a favourite flag. What it does depends on
 * whether the user was logged in when the callback was built.
 */
package com.syletro.kingkong.ranking;

import android.content.Intent;

import com.syletro.login.LoginActivity;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RankLoginAction implements Function2 {
    public final boolean loggedIn;
    public final RankActivity activity;
    public final Function1 onFailure;
    public final Function1 onSuccess;

    public RankLoginAction(boolean loggedIn, RankActivity activity, Function1 onSuccess, Function1 onFailure) {
        this.loggedIn = loggedIn;
        this.activity = activity;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String orgId = (String) obj;
        // A null second argument would throw when it is unboxed.
        boolean isFavorite = (Boolean) obj2;
        // loggedIn is captured at construction, so logging in afterwards does not change which
        // branch runs.
        if (!this.loggedIn) {
            RankActivity rankActivity = this.activity;
            rankActivity.startActivity(new Intent(rankActivity, LoginActivity.class));
        } else if (isFavorite) {
            this.activity.getViewModel().updateFollow(orgId, true);
        } else {
            // Example: ("42", false) calls onSuccess with the pair ("42", false) and then
            // onFailure with true, without touching the view model.
            this.onSuccess.invoke(TuplesKt.to(orgId, false));
            this.onFailure.invoke(true);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Turns a click on a notification item into navigation. The holder's item view is used only to get
 * the Context that starts the next screen.
 */
package com.syletro.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ui.util.ContextUtils;

import com.syletro.android.accupass.userbrowser.UserBrowserActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click actions for notification items.
 * Mode 0: opens UserBrowserActivity, then finishes the current activity
 * Other modes: open the app's Google Play store page
 */
public final class NotificationActionHandler implements Function1<View, Unit> {

    public final int mode;
    public final NotificationAdapter.EventItemViewHolder holder;

    public NotificationActionHandler(NotificationAdapter.EventItemViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public Unit invoke(View view) {
        if (mode == 0) {
            Context context = holder.itemView.getContext();
            int tab = UserBrowserActivity.DEFAULT_TAB_INDEX;
            // The next screen is started before the current one is finished. The cast that follows
            // requires the item view's context to be an Activity, otherwise it throws
            // ClassCastException.
            ContextUtils.startActivityWith(context, UserBrowserActivity.class,
                    new com.syletro.common.SingleArgumentLambda(16));
            ((Activity) holder.itemView.getContext()).finish();
        } else {
            // Open Google Play store
            Uri uri = Uri.parse("market://details?id=com.syletro.android.accupass");
            // If no installed app can handle this URI, startActivity throws
            // ActivityNotFoundException, and nothing here catches it.
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            holder.itemView.getContext().startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}

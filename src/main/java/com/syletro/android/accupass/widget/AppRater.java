/*
 * Configures the AppRate library to ask for a Google Play rating and shows its dialog once its
 * conditions are met.
 */
package com.syletro.android.accupass.widget;

import android.app.Activity;

import com.syletro.android.accupass.R;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.StoreType;

public class AppRater {

    public static void buyticketShow(Activity activity){
        // Zero install days and one launch make the dialog eligible after the first monitored
        // launch, and "later" re-prompts after one day. monitor() runs first so that launch is
        // counted before the condition check.
        AppRate.with(activity)
                .setStoreType(StoreType.GOOGLEPLAY)
                .setInstallDays(0)
                .setLaunchTimes(1)
                .setRemindInterval(1)
                .setShowLaterButton(true)
                .setDebug(false)
        .setCancelable(false)
                // Message strings.
        .setTitle(R.string.new_rate_dialog_title)
                .setMessage(R.string.new_rate_msg)
                .setTextLater(R.string.new_rate_dialog_later)
                .setTextNever(R.string.new_rate_dialog_never)
                .setTextRateNow(R.string.new_rate_dialog_ok)
        // Start monitor
        .monitor();
        // Show a dialog if meets conditions
        AppRate.showRateDialogIfMeetsConditions(activity);

    }

}

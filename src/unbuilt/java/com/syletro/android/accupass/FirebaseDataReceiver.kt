/*
 * Handles a push broadcast by logging a "push_receive" analytics event. The event carries the
 * pushLogId extra, or a fixed marker when that extra is missing. Then, on an IO coroutine, it
 * initializes AccuAPIService and reports status 1 for that log id.
 */
package com.syletro.android.accupass

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.legacy.content.WakefulBroadcastReceiver

import com.syletro.android.accupass.service.AccuAPIService
import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FirebaseDataReceiver : WakefulBroadcastReceiver() {
    private val TAG = "FirebaseDataReceiver"


    override fun onReceive(context: Context, intent: Intent) {
        Log.d(TAG, "I'm in!!!")
        val extras = intent.extras
        val analyticsData: Bundle = Bundle()

        // Both branches log the same event name; only the bundle's key and value differ.
        if(extras != null && extras.getString("pushLogId") != null) {
            analyticsData.putString("push_log_id", extras.getString("pushLogId"))
            FirebaseAnalytics.getInstance(context).logEvent("push_receive", analyticsData)
        } else {
            analyticsData.putString("push_receive", "no push Log Id")
            FirebaseAnalytics.getInstance(context).logEvent("push_receive", analyticsData)
        }

        // Coroutine
        CoroutineScope(Dispatchers.IO).launch {
            extras?.apply {
                if(getString("pushLogId") != null) {
                    AccuAPIService.init()
                    intent.putExtra("pushLogId", getString("pushLogId"))
                    AccuAPIService.updateRecipientStatus(getString("pushLogId", ""), 1)
                }
            }

        }
    }
}

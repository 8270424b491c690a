package com.syletro.android.accupass

import account.AccountModule
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.lifecycle.ProcessLifecycleOwner
import com.syletro.android.accupass.service.AccuAPIService
import com.syletro.android.accupass.service.SpInfo
import com.syletro.android.accupass.utils.lifecycle.ApplicationObserver
import com.syletro.android.accupass.utils.lifecycle.SessionTimer
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.syletro.android.accupass.service.BillingClientLifecycle
import com.syletro.strings.R
import app.logging.AndroidLogger
import channel.ChannelModule
import event.EventModule
import app.di3.EventHistoryModule
import eventmap.EventMapModule
import feedback.FeedbackModule
import home.HomeModule
import like.LikeModule
import login.LoginModule
import member.MemberModule
import network.NetworkModules
import notification.NotificationModule
import online.OnlineModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.logger.Level
import organizer.OrganizerModule
import search.SearchModule
import settings.SettingsModule
import storage.DatabaseModule
import storage.PreferencesModule
import storage.RepositoryModule
import ticket.TicketModule
import widget.WidgetModule

/** The Application: starts Koin with every module holder of the program. */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Library manifests are not merged, so Firebase's init provider does not run: Firebase
        // starts here, with the options its resources would give.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, FirebaseOptions.Builder()
                .setApplicationId("1:100000000000:android:0000000000000000")
                .setProjectId("events-app")
                .setApiKey("AIzaSyA-placeholder-key-for-local-runs00")
                .setGcmSenderId("100000000000")
                .build())
        }
        startKoin {
            logger(AndroidLogger(Level.NONE, 0))
            androidContext(this@App)
            modules(
                NetworkModules.apiModule,
                NetworkModules.clientModule,
                DatabaseModule.module,
                PreferencesModule.module,
                RepositoryModule.module,
                AccountModule.module,
                LoginModule.module,
                EventModule.module,
                EventHistoryModule.module,
                EventMapModule.module,
                LikeModule.module,
                NotificationModule.module,
                OnlineModule.module,
                OrganizerModule.module,
                ChannelModule.module,
                MemberModule.module,
                FeedbackModule.module,
                SearchModule.module,
                TicketModule.module,
                HomeModule.module,
                WidgetModule.module,
                SettingsModule.module
            )
        }
        // The older generation's preferences and API service (its screens read both).
        SpInfo.init(this)
        AccuAPIService.init()
        // Foreground and background of the process: session time, UT token, action-set upload.
        ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationObserver(SessionTimer(), this))
        // The channels the push messages are posted on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NotificationManager::class.java)
            for (id in listOf(R.string.default_notification_channel_id, R.string.weak_notification_channel_id)) {
                manager.createNotificationChannel(NotificationChannel(getString(id), getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH))
            }
        }
    }

    /** Play billing for the older subscription screens (a stand-in that answers unpaid, see its file). */
    val billingClientLifecycle: BillingClientLifecycle
        get() = BillingClientLifecycle.getInstance(this)

    /** Runs only where the process is torn down in place (Robolectric, between tests). */
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }

    companion object {
        /** True while the process is in the foreground (ApplicationObserver sets it). */
        @JvmField
        var initialized = false

        @JvmStatic
        lateinit var instance: App
    }
}

package com.syletro.android.accupass

import account.AccountModule
import android.app.Application
import app.logging.AndroidLogger
import channel.ChannelModule
import event.EventModule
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
    }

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

package notification

import com.syletro.notification.NotificationVM
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin definitions that App starts: the notification list's view model (app/di5 ModuleDefinitions kind 6). */
object NotificationModule {
    @JvmField
    val module: Module = module {
        factory { NotificationVM(androidApplication(), get(), get(), get()) }
    }
}

/*
 * Registers the launch screen's and home shell's dependencies with Koin; Koin resolves each get()
 * by the parameter's type when the object is created, from a definition in this or another started
 * module.
 */
package home

import app.navigation.DestinationHolder
import app.navigation.TabRouter
import app.navigation.TabStates
import app.session.LoginUseCase
import app.session.OpenAppUseCase
import app.session.VerifyVersionUseCase
import com.syletro.android.accupass.main.MainActivityVM
import app.account.PasswordChecker
import app.remote2.AdRepository
import com.syletro.android.accupass.userbrowser.UserBrowserVM
import coroutines.CoroutineContextHolder
import data.BadgeRepository
import data.NotificationRepository
import data.RegionRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin definitions that App starts: the launch screen and the home shell. */
object HomeModule {
    @JvmField
    val module: Module = module {
        // factory definitions build a new instance on every lookup; AdRepository below is the only
        // single here, kept for the life of the Koin container.
        factory { TabStates() }
        factory { DestinationHolder(get()) }
        factory { TabRouter(get(), get()) }
        factory { OpenAppUseCase(get(), get()) }
        factory { LoginUseCase(get(), get(), get()) }
        factory { VerifyVersionUseCase(get()) }
        // AdRepository takes the CoroutineContextHolder object itself, not an instance resolved
        // through get().
        single { AdRepository(get(), get(), get(), CoroutineContextHolder) }
        factory { PasswordChecker(get(), get(), get()) }
        factory { RegionRepository(get()) }
        factory { BadgeRepository(get(), get()) }
        factory { NotificationRepository(get()) }
        // The number of get() calls must match each view model's constructor, or the definition
        // does not compile.
        viewModel { UserBrowserVM(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        viewModel { MainActivityVM(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    }
}

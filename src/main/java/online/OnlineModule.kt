/*
 * Registers the online room's data layer and screens with Koin. It keeps three repositories as
 * singles, each built from the Application, the CoroutineContextHolder object and two resolved
 * arguments. It also defines six view models, all of which take the Application.
 */
package online

import app.remote3.OnlineRoomRepository
import app.remote3.RemoteApi
import app.remote3.VoteRepository
import com.syletro.online.BasePlayerActivityVM
import com.syletro.online.YoutubeActivityViewModel
import com.syletro.online.ivsplayer.PlayerActivityViewModel
import com.syletro.online.ask.AskVM
import com.syletro.online.info.InfoVM
import com.syletro.online.vote.VoteVM
import coroutines.CoroutineContextHolder
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions that App starts: the online room's repositories (app/di4 DefinitionFactory
 * kinds 11, 13, 16) and the player and tab view models (app/di5 ModuleDefinitions kinds 18-23).
 */
object OnlineModule {
    @JvmField
    val module: Module = module {
        // Because these are singles, every view model that resolves one gets the same instance for
        // the life of the container.
        single { RemoteApi(androidApplication(), CoroutineContextHolder, get(), get()) }
        single { VoteRepository(androidApplication(), CoroutineContextHolder, get(), get()) }
        single { OnlineRoomRepository(androidApplication(), CoroutineContextHolder, get(), get()) }
        viewModel { BasePlayerActivityVM(androidApplication(), get()) }
        viewModel { PlayerActivityViewModel(androidApplication(), get()) }
        // YoutubeActivityViewModel is the only view model here built with the Application alone.
        viewModel { YoutubeActivityViewModel(androidApplication()) }
        viewModel { AskVM(androidApplication(), get()) }
        viewModel { InfoVM(androidApplication(), get()) }
        viewModel { VoteVM(androidApplication(), get()) }
    }
}

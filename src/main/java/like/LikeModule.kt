/*
 * Registers with Koin the organizer list fetcher, the follow and favorite use cases, and three
 * view models, each built from androidApplication() plus two resolved arguments.
 */
package like

import app.account.FavoriteEventUseCase
import app.account.SimpleResponseUseCase
import com.syletro.like.collectionevent.CollectionEventVM
import com.syletro.like.collectionwall.CollectionWallVM
import app.organizer.OrgListFetcher
import com.syletro.like.followedorg.FollowedVM
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin definitions that App starts: the followed organizers, saved events and follow wall screens (app/di4 DefinitionFactory). */
object LikeModule {
    @JvmField
    val module: Module = module {
        factory { OrgListFetcher(get()) }
        factory { SimpleResponseUseCase(get()) }
        // Koin's viewModel definitions tie each instance to the requesting screen's ViewModel
        // store, while the factory lines create a new object on every lookup.
        viewModel { FollowedVM(androidApplication(), get(), get()) }
        factory { FavoriteEventUseCase(get()) }
        viewModel { CollectionEventVM(androidApplication(), get(), get()) }
        viewModel { CollectionWallVM(androidApplication(), get(), get()) }
    }
}

package event

import app.account.EventCacheUseCase
import app.account.FollowEventUseCase
import app.account.LastOrderUseCase
import app.account.SimpleResponseUseCase
import app.remote2.EventRemoteSource
import com.syletro.event.EventVM
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin definitions that App starts: the event page's view model and the use cases it runs (app/di2, app/di4). */
object EventModule {
    @JvmField
    val module: Module = module {
        single { EventRemoteSource(get(), get(), get()) }
        factory { FollowEventUseCase(get()) }
        factory { SimpleResponseUseCase(get()) }
        factory { EventCacheUseCase(get(), get()) }
        factory { LastOrderUseCase(get()) }
        viewModel { EventVM(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    }
}

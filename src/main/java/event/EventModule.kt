package event

import app.account.EventCacheUseCase
import app.account.FollowEventUseCase
import app.account.LastOrderUseCase
import app.account.SimpleResponseUseCase
import app.account.ThankYouPageRepository
import app.remote2.EventRemoteSource
import com.syletro.buyticket.BuyTicketActivityVM
import com.syletro.event.EventVM
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin definitions that App starts: the event page's and the ticket purchase's view models and the use cases they run (app/di2, app/di4). */
object EventModule {
    @JvmField
    val module: Module = module {
        single { EventRemoteSource(get(), get(), get()) }
        factory { FollowEventUseCase(get()) }
        factory { SimpleResponseUseCase(get()) }
        factory { EventCacheUseCase(get(), get()) }
        factory { LastOrderUseCase(get()) }
        viewModel { EventVM(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        single { app.remote2.ThankYouPageRepository(get(), get()) }
        factory { ThankYouPageRepository(get()) }
        viewModel { BuyTicketActivityVM(get(), get(), get(), get(), get(), get(), get()) }
    }
}

package ticket

import com.syletro.ticket.cancel.OrderCanceledVM
import com.syletro.ticket.completed.CompletedTicketVM
import com.syletro.ticket.editregister.EditRegisterVM
import com.syletro.ticket.refund.RefundVM
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions that App starts: the ticket view models (app/di ModuleLambda cases 12 to 17) and
 * the pending-order use cases (app/di4 ModuleDefinitionFactory cases 16 and 17), as their classes
 * come into the build (TicketActivityVM and OrderContinueVM wait in src/unbuilt).
 */
object TicketModule {
    @JvmField
    val module: Module = module {
        viewModel { OrderCanceledVM(get(), get()) }
        viewModel { CompletedTicketVM(get(), get()) }
        viewModel { RefundVM(get(), get(), get()) }
        viewModel { EditRegisterVM(get()) }
        factory { OrderStore(get()) }
        factory { OrderLocalSource(get()) }
    }
}

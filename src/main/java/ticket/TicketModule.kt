package ticket

import com.syletro.ticket.cancel.OrderCanceledVM
import com.syletro.ticket.completed.CompletedTicketVM
import com.syletro.ticket.content.TicketActivityVM
import com.syletro.ticket.ordercontinue.OrderContinueVM
import app.account.RefundCheckUseCase
import com.syletro.ticket.editregister.EditRegisterVM
import com.syletro.ticket.refund.RefundVM
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions that App starts: the ticket view models (app/di ModuleLambda cases 12 to 17) and
 * the pending-order use cases (app/di4 ModuleDefinitionFactory cases 16 and 17), as their classes
 * come into the build, and RefundCheckUseCase (app/di4 case 27).
 */
object TicketModule {
    @JvmField
    val module: Module = module {
        viewModel { OrderCanceledVM(get(), get()) }
        viewModel { CompletedTicketVM(get(), get()) }
        viewModel { RefundVM(get(), get(), get()) }
        viewModel { EditRegisterVM(get()) }
        viewModel { TicketActivityVM(get(), get(), get(), get(), get()) }
        viewModel { OrderContinueVM(get(), get(), get(), get()) }
        factory { RefundCheckUseCase(get(), get()) }
        factory { OrderStore(get()) }
        factory { OrderLocalSource(get()) }
    }
}

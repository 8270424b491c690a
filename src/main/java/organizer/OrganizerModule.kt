package organizer

import com.syletro.organizer.contact.OrgContactVM
import com.syletro.organizer.orgpage.OrganizerVM
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin definitions that App starts: the organizer page's and the contact form's view models. */
object OrganizerModule {
    @JvmField
    val module: Module = module {
        // Arguments in constructor order, as app/modules/VmFactory builds them.
        viewModel { OrganizerVM(get(), get(), get(), get(), get(), get()) }
        viewModel { OrgContactVM(get(), get(), get(), get()) }
    }
}

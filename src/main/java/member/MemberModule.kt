package member

import com.syletro.android.accupass.page.member.MemberVM
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin definitions that App starts: the member tab's view model (app/di5 ModuleDefinitions kind 14). */
object MemberModule {
    @JvmField
    val module: Module = module {
        viewModel { MemberVM(androidApplication(), get(), get(), get(), get()) }
    }
}

package login

import com.syletro.login.login.LoginFragmentVM
import com.syletro.login.register.RegisterVM
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin definitions that App starts: the login and register view models (app/di4, app/di5). */
object LoginModule {
    @JvmField
    val module: Module = module {
        viewModel { LoginFragmentVM(get(), get(), get(), get()) }
        viewModel { RegisterVM(get(), get(), get(), get()) }
    }
}

package member

import com.syletro.android.accupass.page.member.MemberVM
import com.syletro.profile.aboutme.AboutMeVM
import com.syletro.profile.career.CareerVM
import com.syletro.profile.titlesearch.SearchUserTagVM
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin definitions that App starts: the member tab's view model (app/di5 ModuleDefinitions kind 14). */
object MemberModule {
    @JvmField
    val module: Module = module {
        viewModel { MemberVM(androidApplication(), get(), get(), get(), get()) }
        // The profile's view models (app/di ModuleLambda kinds 0-2).
        viewModel { SearchUserTagVM(androidApplication(), get()) }
        viewModel { AboutMeVM(androidApplication(), get(), get(), get()) }
        viewModel { CareerVM(androidApplication(), get(), get()) }
    }
}

package search

import com.search.search.keyword.SearchKeyWordVM
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin definitions that App starts: the search tab's view models (app/di2 ModuleFactory kind 20). */
object SearchModule {
    @JvmField
    val module: Module = module {
        factory { SearchKeyWordVM(androidApplication(), get()) }
    }
}

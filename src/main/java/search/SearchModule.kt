package search

import com.search.search.SearchActivityVM
import com.search.search.filter.FilterVM
import com.search.search.keyword.SearchKeyWordVM
import app.remote2.SearchViewModel
import search2.KeywordResolver
import search2.SearchEventsLoader
import search2.SearchLoadMore
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin definitions that App starts: the search tab's view models (app/di2 ModuleFactory kinds 19, 20, 21) and the search use cases they take. */
object SearchModule {
    @JvmField
    val module: Module = module {
        factory { SearchActivityVM(androidApplication(), get(), get(), get(), get()) }
        factory { SearchKeyWordVM(androidApplication(), get()) }
        factory { FilterVM(androidApplication(), get(), get()) }
        factory { SearchViewModel(androidApplication(), get()) }
        factory { SearchLoadMore(get()) }
        factory { SearchEventsLoader(get()) }
        factory { KeywordResolver(get()) }
    }
}

package eventmap

import app.remote2.EventRepository
import com.syletro.eventmap.MapVM
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module
import search.EventSearchRepository

/** Koin definitions that App starts: the map's view model (app/di2 ModuleFactory kind 16) and the map search it takes (app/di4 DefinitionFactory kind 10). */
object EventMapModule {
    @JvmField
    val module: Module = module {
        factory { MapVM(androidApplication(), get(), get()) }
        factory { EventSearchRepository(get()) }
        factory { EventRepository(androidApplication(), get()) }
    }
}

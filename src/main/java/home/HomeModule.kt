package home

import app.navigation.DestinationHolder
import app.navigation.TabRouter
import app.navigation.TabStates
import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin definitions that App starts: the launch screen and the home shell. */
object HomeModule {
    @JvmField
    val module: Module = module {
        factory { TabStates() }
        factory { DestinationHolder(get()) }
        factory { TabRouter(get(), get()) }
    }
}

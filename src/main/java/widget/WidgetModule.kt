package widget

import org.koin.core.module.Module
import org.koin.dsl.module
import ranking.RankEventsUseCase

/** Koin definitions that App starts: the ranked events the event widget shows (app/di4 ModuleDefinitionFactory case 25). */
object WidgetModule {
    @JvmField
    val module: Module = module {
        factory { RankEventsUseCase(get(), get(), get()) }
    }
}

package organizer

import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin definitions that App starts; filled as the classes they create come into the build. */
object OrganizerModule {
    @JvmField
    val module: Module = module { }
}

package account

import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin definitions that App starts; filled as the classes they create come into the build. */
object AccountModule {
    @JvmField
    val module: Module = module { }
}

package member

import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin definitions that App starts; filled as the classes they create come into the build. */
object MemberModule {
    @JvmField
    val module: Module = module { }
}

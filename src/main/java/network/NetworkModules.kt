package network

import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin definitions of the HTTP clients and APIs that App starts; filled as their classes come into the build. */
object NetworkModules {
    @JvmField
    val apiModule: Module = module { }

    @JvmField
    val clientModule: Module = module { }
}

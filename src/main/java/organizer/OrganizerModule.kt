package organizer

import app.modules.ModuleInitAction
import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin definitions that App starts: the organizer page's and the contact form's view models (app/modules/ModuleInitAction 8). */
object OrganizerModule {
    @JvmField
    val module: Module = module(false) { ModuleInitAction(8).invoke(this) }
}

package util

import android.content.Context
import app.event.filter.LocaleContextWrapper
import org.koin.core.context.GlobalContext

/** The context in the language the user chose (the LocaleContextWrapper App's Koin holds). */
object LocaleHelper {
    @JvmStatic
    fun wrapContext(context: Context): Context = GlobalContext.get().get<LocaleContextWrapper>().wrap(context)
}

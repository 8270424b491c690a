package di

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/**
 * The Koin instance the app widgets resolve from: the one App starts.
 */
object WidgetKoinContext {
    fun getKoin(): Koin = GlobalContext.get()
}

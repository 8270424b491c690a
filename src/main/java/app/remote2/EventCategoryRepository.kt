package app.remote2

import app.api.SyletroApi
import coroutines.CoroutineContextHolder
import kotlinx.coroutines.CoroutineDispatcher

/** The event-category source LoadEventCategoriesUseCase reads: the channel's category list. */
class EventCategoryRepository(val api: SyletroApi, val dispatcher: CoroutineDispatcher = CoroutineContextHolder) {
    suspend fun fetchEventCategories() = FetchEventCategoriesLambda(api)()
}

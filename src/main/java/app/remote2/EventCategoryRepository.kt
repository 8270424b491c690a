package app.remote2

import app.api.SyletroApi

/** The event-category source LoadEventCategoriesUseCase reads: the channel's category list. */
class EventCategoryRepository(private val api: SyletroApi) {
    suspend fun fetchEventCategories() = FetchEventCategoriesLambda(api)()
}

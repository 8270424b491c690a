package app.account

import app.localdata.room.EventRecord
import app.localdata.room.HistoryEventDao
import app.remote2.EventRemoteSource
import app.account2.ResourceFetcher
import com.syletro.core.model.EventInfo
import com.syletro.core.model.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * UseCase: 抓取活動資訊並快取至資料庫
 */
class EventCacheUseCase(
    private val eventApi: EventRemoteSource,
    private val database: HistoryEventDao,  // Room
) : ResourceFetcher<String, EventInfo>() {

    override suspend fun doFetch(param: String): Resource<EventInfo> {
        return fetchEventInfo(param)
    }

    /**
     * 抓取活動資訊並寫入 Room 快取
     */
    private suspend fun fetchEventInfo(eventId: String): Resource<EventInfo> {
        // A null from the API ends here with a generic error, so the cache is never written for a
        // failed fetch.
        val event = eventApi.getEventInfo(eventId) ?: return Resource.error(null, "")

        // 快取到 Room
        val record = EventRecord(
            eventId = event.eventIdNumber,
            eventName = event.title,
            bannerUrl = event.image200,
            startTime = event.eventTimeObj.startDateTime,
            endTime = event.eventTimeObj.endDateTime,
            eventPlaceType = event.eventPlaceType,
            city = event.city,
            timeZone = event.timeZone,
            updateTime = System.currentTimeMillis()
        )

        // The cache write finishes before success is returned; updateTime is wall-clock
        // milliseconds at write time, not the event's own time.
        // Room's writes run off the main thread, as its suspend DAO methods do.
        withContext(Dispatchers.IO) { database.upsertEvent(record) }

        return Resource.success(event)
    }
}

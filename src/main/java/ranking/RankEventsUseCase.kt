package ranking

import androidx.room.util.performSuspending
import app.localdata.room.BannerEntity
import app.localdata.room.RankEventDao
import app.remote2.RankingRepository
import app.session2.SessionHeaders

/**
 * Keeps the ranked events that the event widget shows: fetch loads one ranking from the backend
 * and replaces the stored rank events (event id and banner image) with its events.
 */
class RankEventsUseCase(
    private val repository: RankingRepository,
    private val dao: RankEventDao,
    private val session: SessionHeaders
) {
    suspend fun fetch(rankingEventId: Int) {
        val response = repository.fetchRankingEvent(rankingEventId) ?: return
        if (!response.isSuccess) return
        val banners = response.dataList.map { BannerEntity(it.id, it.photoUrl) }
        performSuspending(dao.db, false, true) { connection ->
            connection.prepare("DELETE FROM RankEvent").use { it.step() }
            dao.insertAdapter.insert(connection, banners)
        }
    }
}

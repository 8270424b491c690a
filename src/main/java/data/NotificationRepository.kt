/*
 * Wraps the badge lookup in a Resource: a badge becomes success, a null becomes an error with null
 * data and an empty message.
 */
package data

import app.remote2.AdRepository
import app.remote2.UserBadgeSuspendLambda
import com.syletro.core.model.Resource
import com.syletro.core.model.UserBadge

/** The user's badge counts (unread notices, tickets) from v1/notice/GetUserBadge. */
class NotificationRepository(private val repository: AdRepository) {
    suspend fun fetchNotifications(): Resource<UserBadge?> {
        val badge = UserBadgeSuspendLambda(repository)()
        return if (badge != null) Resource.success(badge) else Resource.error(null, "")
    }
}

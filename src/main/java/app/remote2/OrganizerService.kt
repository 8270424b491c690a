/*
 * Wraps the organizer endpoints of SyletroApi as suspend calls that send a request, await the
 * response and hand back its body. Every method catches any exception, logs it and returns null,
 * or an empty list for the ranking. Only followOrganizer passes the body through ResponseParser.
 * The other methods cast or read response.body() directly, so a body of an unexpected type fails
 * the cast and ends in the catch. The methods read no fields other than api, so they can be called
 * in any order.
 */
package app.remote2

import android.app.Application
import app.api.SyletroApi
import app.base.ValueWrapper
import app.follow.ui.FollowOrgVo
import app.logging.AppLogger
import app.network.ResponseParser
import com.syletro.core.model.OrganizerInformation
import com.syletro.core.model.SimpleResponse
import com.syletro.core.service.FollowOrganizerRequest
import com.syletro.core.service.OrganizerInformationRequest
import com.syletro.core.service.RequestGetOrganizerEvents
import com.syletro.core.service.RequestOrgList
import com.syletro.core.service.RequestSendMailToOrganizer
import com.syletro.core.service.ResponseGetOrganizerEvents
import com.syletro.core.service.ResponseOrgList

/** Organizer requests — follow org, fetch org details, mail the org, list followed orgs, fetch org events. */
class OrganizerService(
    application: Application,
    val api: SyletroApi,
) : ValueWrapper(application, 8) {

    /**
     * The isFollow flag is sent unchanged in FollowOrganizerRequest, and a null parse result is
     * returned as null rather than treated as an error.
     */
    suspend fun followOrganizer(eventId: String, isFollow: Boolean): SimpleResponse? {
        return try {
            val response = api.followOrganizer(FollowOrganizerRequest(eventId, isFollow))
            ResponseParser.parse(response.body()) as SimpleResponse?
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
            null
        }
    }

    suspend fun fetchOrganizerInfo(eventId: String): OrganizerInformation? {
        return try {
            val response = api.getOrganizerInfo(OrganizerInformationRequest(eventId))
            // The body is cast without ResponseParser, so a body of another type throws
            // ClassCastException, which the catch turns into null.
            response.body() as OrganizerInformation?
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
            null
        }
    }

    suspend fun sendMailToOrganizer(
        organizerId: String,
        email: String,
        name: String,
        phone: String,
        message: String,
        subscribe: String,
    ): SimpleResponse? {
        return try {
            val response = api.sendMailToOrganizer(
                RequestSendMailToOrganizer(
                    organizerId,
                    email,
                    name,
                    phone,
                    message,
                    subscribe,
                ),
            )
            // The six strings go into RequestSendMailToOrganizer by position, so swapping two
            // arguments here would send the wrong fields without any error.
            response.body() as SimpleResponse?
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
            null
        }
    }

    suspend fun fetchOrgList(pageId: Int, pageSize: Int): ResponseOrgList? {
        return try {
            // pageId and pageSize pass straight to the server with no range checks here.
            val response = api.getFollowedOrgList(RequestOrgList(pageId, pageSize))
            response.body() as ResponseOrgList?
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
            null
        }
    }

    /** The ranked organizers as follow rows numbered from 1 in the server's order; empty when the request fails. */
    suspend fun getRankingOrganizers(): List<FollowOrgVo> {
        return try {
            // A null body or a null dataList yields an empty list without reaching the catch.
            api.getRankingOrg().body()?.dataList.orEmpty().mapIndexed { index, it ->
                FollowOrgVo(it.id, it.name, it.photoUrl, it.gradePhotoUrl, it.followCount, it.isFollow, index + 1)
            }
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
            emptyList()
        }
    }

    suspend fun fetchOrganizerEvents(
        eventId: String,
        eventName: String,
        funnel: String,
    ): ResponseGetOrganizerEvents? {
        return try {
            val response = api.getOrganizerEvents(
                RequestGetOrganizerEvents(eventId, eventName, funnel),
            )
            // As with the other direct casts, a body of another type becomes null through the
            // catch.
            response.body() as ResponseGetOrganizerEvents?
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
            null
        }
    }
}

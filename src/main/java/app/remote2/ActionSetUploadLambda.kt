/*
 * Stamps user-action records with the current time and time zone offset, queues them in the
 * UtmCacheStore's pending collection, and on a flush sends the whole queue through utmService as
 * one signed JWT. The JWT's key depends on session.utToken, which UtTokenFetchLambda sets.
 */
package app.remote2

import app.datetime.DateTimeUtils
import app.logging.AppLogger
import com.syletro.core.service.ActionSetRequestRequest
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Calendar
import java.util.Date

class ActionSetUploadLambda(
    private val stopUsing: Boolean,
    private val repository: UtmCacheStore,
    private val data: HashMap<String, Any?>?
) {

    suspend operator fun invoke() {
        val now = Calendar.getInstance()
        if (stopUsing) {
            // A stop-using record is built fresh with only the action name and timestamps, and
            // data is not used on this path.
            val dataMap = HashMap<String, Any>()
            dataMap["Action"] = "StopUsing"
            dataMap["CreateDateTime"] = DateTimeUtils.formatCreateDateTime(now)
            dataMap["TimeZone"] = DateTimeUtils.getTimeZoneOffset(now)
            repository.pending.add(dataMap)
        } else {
            // The caller's map is changed in place. If data is null nothing is queued, but the
            // flush check below still runs.
            data?.put("CreateDateTime", DateTimeUtils.formatCreateDateTime(now))
            data?.put("TimeZone", DateTimeUtils.getTimeZoneOffset(now))
            data?.let {
                repository.pending.add(it)
            }
        }
        // Queued actions are uploaded when the app stops being used or more than 8 are pending
        if (stopUsing || repository.pending.size > 8) {
            // The JWT signing key is the zero-padded MD5 hex of the UT token joined with a salt
            val key = repository.session.utToken + "<UT_SIGNING_SALT>"
            val md = MessageDigest.getInstance("MD5")
            val keyBytes = md.digest(key.toByteArray())
            // BigInteger drops leading zero digits, so a digest starting with byte 0x0a prints 31
            // hex chars, and padStart restores the full 32.
            val keyString = BigInteger(1, keyBytes).toString(16).padStart(32, '0')
            val dataBody = HashMap<String, Any>()
            dataBody["DataList"] = repository.pending
            try {
                val jwt = Jwts.builder()
                    .addClaims(dataBody)
                    .setExpiration(Date(Date().time + 300 * 1000))
                    .signWith(SignatureAlgorithm.HS256, keyString.toByteArray())
                    .compact()
                val response = repository.utmService.setUTAction(ActionSetRequestRequest(jwt))
                AppLogger.logInfo(response.body())
                // The queue is cleared only on success, so after a failed or thrown upload the
                // records stay and go out with the next flush.
                if (response.isSuccessful) {
                    repository.pending.clear()
                }
            } catch (e: Exception) {
                AppLogger.logError(e.toString())
            }
        }
    }
}

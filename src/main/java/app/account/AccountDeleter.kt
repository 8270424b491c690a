/*
 * Asks the remote account service, on its dispatcher, whether the stored user's account may be
 * deleted, and maps the reply to a Resource. The result is success(true) only when the reply is
 * successful and says the account can be deleted. Every other outcome is an error: a status
 * marker, a "HAS_ORG" marker, or a list of recognised reasons.
 */
package app.account

import app.account2.SafeResourceFetcher
import app.datetime.AppPreferences
import app.remote2.AccountRepository
import app.remote2.AppRepository
import app.remote2.checkBeforeDelete
import com.syletro.core.model.AccountCanNotDeleteReason
import com.syletro.core.model.Resource
import coroutine.CoroutineLauncher

class AccountDeleter(
    private val accountRepo: AppRepository,
    private val remote: AccountRepository,
    private val appCache: AppPreferences
) : SafeResourceFetcher<Boolean?>() {
    override suspend fun doFetch(): Resource<Boolean?> =
        when (val response = CoroutineLauncher.withContext(remote.dispatcher) { remote.checkBeforeDelete(appCache.getUserEmail()!!) }) {
            null -> Resource.error(null, "")
            else -> {
                when (response.statusCode) {
                    // These codes are checked before isSuccess, so they win whatever the success
                    // flag says. Both start accountRepo's background work and both report the
                    // message "112".
                    112, 124 -> {
                        accountRepo.runInBackground()
                        Resource.error(null, "112")
                    }
                    else -> when (response.isSuccess) {
                        true -> when (response.canAccountBeDeleted) {
                            true -> Resource.success(true)
                            false -> when (response.hasOrganizers) {
                                true -> Resource.error(null, "HAS_ORG")
                                // Each raw reason goes through
                                // AccountCanNotDeleteReason.getReason, and entries that map to
                                // null are dropped. For example, three raw reasons with one
                                // unknown give two reasons, and the list passed to errorOther can
                                // end up empty.
                                false -> if (response.accountCanNotDeleteReasonList.isNotEmpty()) {
                                    val reasonList = arrayListOf<AccountCanNotDeleteReason>()
                                    response.accountCanNotDeleteReasonList.forEach { reason ->
                                        val accountReason =
                                            AccountCanNotDeleteReason.getReason(reason)
                                        if (accountReason != null) {
                                            reasonList.add(accountReason)
                                        }
                                    }
                                    Resource.errorOther(reasonList, "")
                                } else {
                                    Resource.error(null, "")
                                }
                            }
                        }

                        // Reached when the reply is not successful and its code is neither 112 nor
                        // 124.
                        false -> Resource.error(null, "")

                    }
                }
            }
        }

}

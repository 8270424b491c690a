/*
 * Asks the remote account service to delete the account, passing the stored user email and the
 * given email, and turns the reply into a Resource. Specific status codes are checked before the
 * success flag. On some outcomes db.runInBackground() is called before the result is returned.
 */
package app.account

import app.account2.LoginMethodState
import app.remote2.DeleteAccountLambda
import app.datetime.AppPreferences
import app.remote2.AccountRepository
import app.remote2.AppRepository
import com.syletro.core.model.AccountCanNotDeleteReason
import com.syletro.core.model.Resource

class DeleteAccountUseCase(private val db: AppRepository,private val service: AccountRepository,private val account: AppPreferences): LoginMethodState<String, Any?>() {
    override suspend fun execute(email:String):Resource<Any?> {
        val responseDeleteAccount = service.DeleteAccountLambda(account.getUserEmail(), email)
        return if (responseDeleteAccount == null) {
            Resource.error(null, "");
        } else {
            // Status codes are matched ahead of isSuccess, so 124 yields success and 112 yields an
            // error whatever that flag says.
            if (responseDeleteAccount.statusCode == 119) {
                Resource.error(null, "119");
            } else if (responseDeleteAccount.statusCode == 112) {
                db.runInBackground();
                Resource.error(null, "112");
            } else if (responseDeleteAccount.statusCode == 124) {
                db.runInBackground();
                Resource.success(true);
            } else {
                if (!responseDeleteAccount.isSuccess) {
                    Resource.error(null, "");
                } else if (responseDeleteAccount.isDeleteAccountFinish) {
                    db.runInBackground();
                    Resource.success(true);
                } else if (responseDeleteAccount.hasOrganizers) {
                    Resource.error(null, "HAS_ORG");
                } else if (responseDeleteAccount.accountCanNotDeleteReasonList.isNotEmpty()) {
                    // Reasons that getReason maps to null are dropped, so errorOther can receive
                    // an empty list even when the source list was not empty.
                    val textList = mutableListOf<AccountCanNotDeleteReason>()
                    responseDeleteAccount.accountCanNotDeleteReasonList.forEach { item ->
                        val value = AccountCanNotDeleteReason.getReason(item)
                        if (value != null) {
                            textList.add(value)
                        }
                    }
                    Resource.errorOther(textList, "");
                } else {
                    Resource.error(null, "");
                }
            }
        }
    }
}

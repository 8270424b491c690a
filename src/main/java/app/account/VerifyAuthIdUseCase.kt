/*
 * Verifies a password of the given type through the account repository and returns the reply's
 * authIdNumber on success.
 */
package app.account

import app.account2.LoginMethodState
import app.remote2.VerifyPasswordSuspendLambda
import app.remote2.AccountRepository
import com.syletro.core.model.Resource

class VerifyAuthIdUseCase(private val service: AccountRepository) : LoginMethodState<PasswordParams, Any?>() {
    override suspend fun execute(params: PasswordParams): Resource<Any?> {
        // The lambda is built and invoked at once, and its result can be null.
        val res = VerifyPasswordSuspendLambda(service, params.pwd, params.verifyPwdType)()
        return if (res != null) {
            if (res.isSuccess) {
                Resource.success(res.authIdNumber);
            } else {
                // Only status 119 on a failed reply gets its own error message. Every other
                // failure, and a null result, gives an empty message.
                if (res.statusCode == 119) {
                    Resource.error(null, "119");
                } else {
                    Resource.error(null, "");
                }
            }
        } else {
            Resource.error(null, "");
        }
    }
}

/*
 * Turns the version check into a code: 1 for a successful check recommending an upgrade, and 0 for
 * one without. An unsuccessful check with status 201 gives 2; other failures log the status and,
 * like a null response, return an error.
 */
package app.session

import app.account2.SafeResourceFetcher
import app.remote2.AppRepository
import com.syletro.core.model.Resource

class VerifyVersionUseCase(
    private val userRepository: AppRepository
) : SafeResourceFetcher<Int?>() {
    override suspend fun doFetch(): Resource<Int?> = userRepository.getVerifyVersion()?.let {
        if (it.isSuccess) {
            if (it.recommendedUpgrade) Resource.success(1) else Resource.success(0)
        } else {
            if (it.statusCode == 201) Resource.success(2) else {
                app.base.AppHelpers.logFailedStatus(it.statusCode)
                Resource.error(null, "")
            }
        }
    } ?: Resource.error(null, "")
}

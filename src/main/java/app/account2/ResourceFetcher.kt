/*
 * Runs a subclass's doFetch for a parameter and turns any thrown Exception into a logged error
 * Resource, so callers always receive a Resource.
 */
package app.account2

import com.syletro.core.model.Resource
import app.logging.AppLogger

// 基類，封裝重複的邏輯
abstract class ResourceFetcher<P, R> {
    // 子類必須實現的抽象方法，特定業務邏輯在這裡
    abstract suspend fun doFetch(param: P): Resource<R>

    // 通用資源獲取邏輯
    suspend fun fetchResource(param: P): Resource<R> {
        try {
            return doFetch(param)
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
            return Resource.error(null, "")
        }
    }
}

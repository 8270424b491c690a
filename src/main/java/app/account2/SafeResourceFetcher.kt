/*
 * Does the same without a parameter: fetchResource calls doFetch and, if it throws an Exception,
 * logs the exception text and returns an error Resource.
 */
package app.account2

import com.syletro.core.model.Resource
import app.logging.AppLogger

abstract class SafeResourceFetcher<T> {
    // 子類必須實現的抽象方法，特定業務邏輯在這裡
    abstract suspend fun doFetch(): Resource<T>

    // 調用者無需擔心異常，直接使用返回的 Resource 處理
    suspend fun fetchResource(): Resource<T> {
        try {
            return doFetch()
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
            return Resource.error(null, "")
        }
    }
}

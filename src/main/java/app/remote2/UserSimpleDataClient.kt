/*
 * Fetches the user's simple data through ApiService and returns the raw response body without
 * passing it through ResponseParser. Any thrown Exception is logged through AppLogger and returned
 * as null.
 */
package app.remote2

import android.app.Application

import app.api.ApiService
import app.base.ValueWrapper

import com.syletro.core.service.ResponseGetUserSimpleData

import app.logging.AppLogger

class UserSimpleDataClient(
    application: Application,
    private val api: ApiService,
) : ValueWrapper(application, 8) {

    suspend fun fetchUserSimpleData(): ResponseGetUserSimpleData? {
        return try {
            val response = api.getUserSimpleData()
            response.body()
        } catch (e: Exception) {
            AppLogger.logError(e)
            null
        }
    }
}

/*
 * Fetches search data from SyletroApi: hot keywords for the region stored in preferences, keyword
 * searches and a ranking list. Each call parses the body with ResponseParser and casts it. Any
 * exception returns null, and it is not logged.
 */
package app.remote2

import android.app.Application
import android.content.SharedPreferences
import app.api.SyletroApi
import app.base.ValueWrapper
import app.network.ResponseParser
import com.syletro.core.model.HotKeyWord
import com.syletro.core.model.SearchEventList
import com.syletro.core.model.SearchModel
import app.storage.AppPreferences

class SearchViewModel(private val application: Application, private val service: SyletroApi) :
    ValueWrapper(application, 0) {
    suspend fun fetchHotKeyWord(): HotKeyWord? {
        try {
            // The region comes from APP_CHOOSE_REGION and falls back to Taipei when it is unset,
            // and the !! relies on that non-null default.
            val keywords =
                this.service.getKeyword(
                    (AppPreferences(application).preferences as SharedPreferences).getString("APP_CHOOSE_REGION", "Taipei")!!
                )
            return ResponseParser.parse(keywords.body()) as HotKeyWord?
        } catch (e: Exception) {
            e.toString()
            return null
        }
    }

    suspend fun searchEvents(searchEvents: SearchModel): SearchEventList? {
        try {
            // A parsed value of the wrong type throws in the cast and ends as null.
            return ResponseParser.parse(this.service.searchEvents(searchEvents).body()) as SearchEventList?
        } catch (e: java.lang.Exception) {
            e.toString()
            return null
        }
    }

    suspend fun fetchEventList(): SearchEventList? {
        try {
            return ResponseParser.parse(
                this.service.getRankingEvents(12).body()
            ) as SearchEventList?
        } catch (e: Exception) {
            e.toString()
            return null
        }
    }
}

/*
 * Wraps three notice endpoints: fetching a notification page, marking notice ads read, and logging
 * an ad click. Each call runs the response body through ResponseParser, casts it to the expected
 * type and returns it. Any exception, including a failed cast, makes the method return null
 * without logging.
 */
package app.remote2

import android.app.Application
import app.api.SyletroApi
import app.base.ValueWrapper
import com.syletro.core.model.Notification
import com.syletro.core.model.SimpleResponse
import com.syletro.core.service.AddNoticeAdLog
import com.syletro.core.service.ReadNoticeAdIDList
import com.syletro.core.service.RequestGetNotification
import app.network.ResponseParser

class NoticeRemote(application: Application, val api: SyletroApi) : ValueWrapper(application, 8) {
    suspend fun getNotification(page: String) : Notification? {
        try {
            // A parse result that is not a Notification, or is null, makes the cast throw, and the
            // catch turns that into null.
            val r = ResponseParser.parse(api.getNoticePage(RequestGetNotification(page)).body()) as Notification
            return r
        }catch (self:Exception){
            self.toString()
        }
        return null
    }

    suspend fun markNoticeAdsRead(list: List<String>) : SimpleResponse? {
        try {
            val r = ResponseParser.parse(api.setUserNoticeRead(ReadNoticeAdIDList(list)).body()) as SimpleResponse
            return r
        }catch (self:Exception){
            self.toString()
        }
        return null
    }

    suspend fun addNoticeAdLog(id:String,clickType: Int) : Notification? {
        try {
            val r = ResponseParser.parse(api.addNoticeAdLog(AddNoticeAdLog(id,clickType)).body()) as Notification
            return r
        }catch (self:Exception){
            self.toString()
        }
        return null
    }
}

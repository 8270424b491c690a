/*
 * Sends a city update through the API exposed by AdRepository and parses the reply into channel
 * data. Each instance holds one city and is invoked to send it, returning null on any caught
 * exception.
 */
package app.remote2

import app.logging.AppLogger
import app.network.ResponseParser
import com.syletro.core.model.ChannelDataResponse
import com.syletro.core.service.UpdateUserCityRequest

class UpdateUserCityLambda(
    private val repository: AdRepository,
    private val city: String
) {
   suspend operator fun invoke(): ChannelDataResponse?{
       var response: ChannelDataResponse?=null
       try{
           val request = UpdateUserCityRequest(
               city
           )
           val result = repository.api.updateUserCity(request)
           AppLogger.logInfo(result.body())
           // The raw body is logged before parsing, so it is recorded even when parsing fails.
           response = ResponseParser.parse<ChannelDataResponse>(result.body())
       }catch (e:Exception){
           AppLogger.logError(e.toString())
       }
       return response
   }


}

/*
 * Builds a UserRegister request from the ticket ID, the stored user ID, the user name, the
 * platform type, the event ID and the client suffix, and sends it as JSON over the hub connection.
 */
package com.syletro.online

import android.content.SharedPreferences
import com.google.gson.Gson

class RegisterUserCoroutine(
    private val viewModel: BasePlayerActivityVM,
    private val confirmedLogoutUserFinish: Boolean
) {
     fun run(){
            val jsonMap = mutableMapOf<String, Any?>()
            jsonMap["EventOrderTicketIdNumber"] =
                viewModel.onlineEventData.ticketId
            val repository = viewModel.repository
            jsonMap["UserIdNumber"] =
                (repository.store.sharedPreferences as SharedPreferences).getString("APP_USER_ID", "")
            jsonMap["UserName"] = repository.getUserName()
            jsonMap["ConfirmedLogoutUserFinish"] = confirmedLogoutUserFinish
            jsonMap["PlatformType"] = 2
            jsonMap["EventIdNumber"] = viewModel.onlineEventData.eventIdNumber
            jsonMap["ClientId"] = viewModel.suffix
            // The map is already built when this check runs; if disconnected, nothing is sent, and
            // no retry happens here.
            if (!viewModel.isConnected()) {
                return
            }
            viewModel.hubConnection?.send("UserRegister", Gson().toJson(jsonMap))
        }
}

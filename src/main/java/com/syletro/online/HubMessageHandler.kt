/*
 * Serves as a SignalR Action1 callback that turns hub messages, deserialized as Gson
 * LinkedTreeMaps, into view-model updates. With kind 0 it maps a pushed message's type and payload
 * strings to enums and posts them to the view model's observable fields, or starts
 * StopPlayCoroutine. With any other kind it reads a request result and, by eventName, launches
 * re-registration or HandleEventCoroutine in viewModelScope.
 */
package com.syletro.online

import androidx.lifecycle.viewModelScope
import com.syletro.online.info.AnnouncementStatus
import com.syletro.online.vote.VoteStatus
import com.google.gson.internal.LinkedTreeMap
import com.microsoft.signalr.Action1
import kotlinx.coroutines.launch

class HubMessageHandler(
    private val viewModel: BasePlayerActivityVM,
    private val kind: Int
) : Action1<Any> {
    override fun invoke(message: Any) {
        when (kind) {
            // Messages pushed by the hub, dispatched on their "type"
            0 -> {
                // Throws ClassCastException unless the message is a LinkedTreeMap; the smart cast
                // then allows indexed reads.
                message as LinkedTreeMap<*, *>
                // A type matching no entry's value leaves receiveAction null, and the message is
                // dropped.
                val type = message["type"] as String?
                val receiveAction = ReceiveAction.entries.firstOrNull { it.value == type }
                when (receiveAction) {
                    ReceiveAction.OnlineRoomAnnouncementStatus -> {
                        // The payload must be present and be a map, or this cast throws.
                        val payload = message["payload"] as LinkedTreeMap<*, *>
                        val announcementStatusString = payload["onlineRoomAnnouncementStatus"] as String?
                        val announcementContent = payload["onlineRoomAnnouncementContent"] as String?
                        val announcementStatus = AnnouncementStatus.entries
                            .firstOrNull { it.value == announcementStatusString }
                            ?: AnnouncementStatus.Revoke
                        // An unmatched status string falls back to Revoke, giving Pair(content,
                        // Revoke).
                        viewModel.announcementUpdate.postValue(Pair(announcementContent, announcementStatus))
                    }

                    ReceiveAction.VoteStatus -> {
                        val payload = message["payload"] as LinkedTreeMap<*, *>
                        val voteTopic = payload["voteTopic"] as String?
                        val voteStatusString = payload["voteStatus"] as String?
                        val voteStatus =
                            VoteStatus.entries.firstOrNull { it.value == voteStatusString }
                                ?: VoteStatus.Ready
                        // An unmatched voteStatus becomes Ready, and the topic is posted even when
                        // it is null.
                        viewModel.voteUpdate.postValue(Pair(voteTopic, voteStatus))
                    }

                    ReceiveAction.LogoffOnlineUser -> {
                        // StopPlayCoroutine gets the launched coroutine's scope, so its work is
                        // cancelled when viewModelScope is cleared.
                        viewModel.viewModelScope.launch {
                            StopPlayCoroutine(viewModel).invoke(this)
                        }
                    }

                    ReceiveAction.OnlineRoomSwitch -> {
                        val payload = message["payload"] as LinkedTreeMap<*, *>
                        // eventSwitchStatus on the next line must be a Boolean, or its cast throws
                        // before any switch is posted.
                        val eventSwitchType = payload["eventSwitchType"] as String?
                        val eventSwitchStatus = payload["eventSwitchStatus"] as Boolean
                        val eventSwitchTypeEnum = EventSwitchType.entries
                            .firstOrNull { it.value == eventSwitchType }
                        // Unknown switch types are ignored.
                        when (eventSwitchTypeEnum) {
                            EventSwitchType.AbnormalConfirmationSwitchType ->
                                viewModel.abnormalConfirmationSwitch.postValue(
                                    eventSwitchStatus
                                )

                            EventSwitchType.RemoveReportFeedbackFromPublishTypeMenu ->
                                viewModel.removeReportFeedbackSwitch.postValue(
                                    eventSwitchStatus
                                )

                            else -> {}
                        }
                    }

                    null -> {
                    }

                    else -> {}
                }
            }

            // Results of the requests this client sent to the hub
            else -> {
                message as LinkedTreeMap<*, *>
                // isSuccess is read before eventName is matched, so every result message must
                // carry a Boolean isSuccess.
                val eventName = message["eventName"] as String?
                val isSuccess = message["isSuccess"] as Boolean
                val statusCode = message["statusCode"] as String?
                when (ReceiveResult.entries.firstOrNull { it.value == eventName }) {
                    null ->{

                    }

                    ReceiveResult.UserRegister -> {
                        viewModel.viewModelScope.launch {
                            RegisterUserCoroutine(viewModel, false).run()
                        }
                    }

                    ReceiveResult.SaveUserEventLivePlayStatus -> {
                        viewModel.viewModelScope.launch {
                            // isSuccess becomes the restart flag, so success restarts status
                            // collection and failure checks statusCode.
                            HandleEventCoroutine(isSuccess, viewModel, statusCode).run()
                        }
                    }

                    else -> {}
                }
            }

        }
    }
}

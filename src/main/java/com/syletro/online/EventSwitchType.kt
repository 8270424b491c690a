/*
 * Lists the switch types the hub can report, each holding its own name as its value, and TAG names
 * the hub method "ReceiveResult".
 */
package com.syletro.online

enum class EventSwitchType(val value: String) {
    QuestionAggregator("QuestionAggregator"),
    OnlineRoomVote("OnlineRoomVote"),
    AbnormalConfirmationSwitchType("AbnormalConfirmationSwitchType"),
    RemoveReportFeedbackFromPublishTypeMenu("RemoveReportFeedbackFromPublishTypeMenu");

    companion object {
        const val TAG = "ReceiveResult"
    }
}

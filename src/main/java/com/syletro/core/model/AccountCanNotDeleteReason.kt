/*
 * Maps string keys to string resources that explain why an account cannot be deleted, with
 * getReason looking an entry up by its exact key.
 */
package com.syletro.core.model

import androidx.annotation.StringRes
import com.syletro.strings.R

/**
 * Each key spells its constant's name, but lookups go through key, so renaming a constant alone
 * does not change what matches.
 */
enum class AccountCanNotDeleteReason(
    val key: String,
    @StringRes
    val value: Int) {
    OrderNotUsedAndNotExpired(key = "OrderNotUsedAndNotExpired", value = R.string.can_not_delete_account_reason_unused_ticket),
    OrderRefunding(key = "OrderRefunding", value = R.string.can_not_delete_account_reason_unproccessed_ticket_refunds),
    OrderNotFinish(key = "OrderNotFinish", value = R.string.can_not_delete_account_reason_unfinished_registrations),
    OnlineEventReplayTimeNotEnded(key = "OnlineEventReplayTimeNotEnded", value = R.string.can_not_delete_account_reason_unexpired_event_recordings_available),
    AppleNetworkingSubscriptionNotCancelled(key = "AppleNetworkingSubscriptionNotCancelled", value = R.string.can_not_delete_account_reason_subscription_app_Store),
    GoogleNetworkingSubscriptionNotCancelled(key = "GoogleNetworkingSubscriptionNotCancelled", value = R.string.can_not_delete_account_reason_subscription_google_play);

    companion object {
        fun getReason(key: String): AccountCanNotDeleteReason? {
            // Returns null instead of throwing for an unknown key, unlike valueOf; the match is
            // case-sensitive, so "orderrefunding" yields null.
            return values().firstOrNull {
                key == it.key
            }
        }
    }
}

/*
 * Lets the user pick how a verification code is resent and shows live cooldowns on the buttons.
 * applyIconVisibility either keeps both buttons and starts the SMS countdown, or hides the SMS
 * button and widens the mail button; the mail countdown runs in both cases. Each countdown reads
 * an expiry timestamp from shared preferences and shows the remaining seconds once a second. Once
 * the expiry has passed, the button switches to its send label.
 */
package com.syletro.accountmanage.dialog

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.datetime.AppPreferences
import app.ui.util.ContextUtils
import app.ui.util.ViewHelper
import com.syletro.common.dialog.TwoActionDialog
import com.syletro.strings.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class VerifyCodeMethodDialog : TwoActionDialog() {
    /**
     * Injected lazily, so the preferences are resolved on the first countdown tick.
     */
    private val prefsProvider = inject<AppPreferences>()

    override fun applyIconVisibility(isShowIcon: Boolean) {
        // A missing IS_USE_SMS argument counts as false, which gives the mail-only layout.
        if (arguments?.getBoolean("IS_USE_SMS") == true) {
            ViewHelper.setVisibleOrInvisible(binding.secondAction, true)
            startResendSmsCountdown()
        } else {
            binding.title.text = getString(R.string.try_again)
            (binding.firstAction.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = 0
                topToBottom = binding.flContent.id
                startToStart = binding.contentLayout.id
                endToEnd = binding.contentLayout.id
                bottomToBottom = binding.contentLayout.id
                bottomMargin = ContextUtils.dpToPx(requireContext(), 16)
            }
            binding.secondAction.visibility = View.GONE
        }

        startResendMailCountdown()
    }

    // Refreshes the mail button every second until the resend cooldown expires
    fun startResendMailCountdown() {
        lifecycleScope.launch {
            // The stored value is an epoch time in milliseconds; the default 0 counts as already
            // expired, so the send label appears at once.
            val expireTime = (prefsProvider.value.prefStore.preferences as android.content.SharedPreferences).getLong(
                "VERIFY_CODE_MAIL_SEND_EXPIRE_TIME",
                0
            )
            if (expireTime <= System.currentTimeMillis()) {
                context?.let { context ->
                    binding.firstAction.background = context.getDrawable(
                        com.syletro.common.R.drawable.bg_ripple_dialog_btn_action1_positive
                    )
                    binding.firstAction.text = context.getString(R.string.resend_mail)
                }
            } else {
                binding.firstAction.also {
                    it.background = context?.getDrawable(
                        com.syletro.common.R.drawable.bg_ripple_dialog_btn_action1_negative
                    )
                    it.text = formatRemainingTime(expireTime)
                }
                // Each tick launches a fresh coroutine after a one-second delay, and the current
                // one ends. All of them run in lifecycleScope, so they stop when the lifecycle is
                // destroyed.
                delay(1000)
                startResendMailCountdown()
            }
        }
    }

    // Refreshes the SMS button every second until the resend cooldown expires
    fun startResendSmsCountdown() {
        lifecycleScope.launch {
            val expireTime = (prefsProvider.value.prefStore.preferences as android.content.SharedPreferences).getLong(
                "VERIFY_CODE_SMS_SEND_EXPIRE_TIME",
                0
            )
            if (expireTime <= System.currentTimeMillis()) {
                // Unlike the waiting state, the ready state is drawn only while the dialog has a
                // context.
                context?.let { context ->
                    binding.secondAction.also {
                        it.background = context.getDrawable(
                            com.syletro.common.R.drawable.bg_ripple_dialog_btn_action2_positive
                        )
                        it.setTextColor(
                            ContextCompat.getColor(
                                context,
                                com.syletro.common.R.color.blue_gray6
                            )
                        )
                        it.text = context.getString(R.string.send_sms)
                    }
                }
            } else {
                binding.secondAction.run {
                    text = formatRemainingTime(expireTime)
                    this@VerifyCodeMethodDialog.context?.let { context ->
                        background = context.getDrawable(
                            com.syletro.common.R.drawable.bg_ripple_dialog_btn_action2_negative
                        )
                        setTextColor(
                            ContextCompat.getColor(
                                context,
                                com.syletro.common.R.color.blue_gray6
                            )
                        )
                    }
                }
                // Same one-second re-launch as the mail countdown.
                delay(1000)
                startResendSmsCountdown()
            }
        }
    }

    private fun formatRemainingTime(expireTimeMillis: Long): String {
        // Integer division drops the fraction: 9,600 ms left gives 9, shown as 09; 25,000 ms gives
        // 25.
        val diffInSeconds = ((expireTimeMillis - System.currentTimeMillis()) / 1000).toInt()
        val timeString = if (diffInSeconds < 10) {
            "0$diffInSeconds"
        } else {
            diffInSeconds.toString()
        }

        // The padded seconds fill the placeholder of the try-later string.
        return String.format(getString(R.string.try_later_by_time), timeString)
    }
}

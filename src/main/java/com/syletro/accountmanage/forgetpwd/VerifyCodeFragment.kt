/*
 * Second step of the flow: shows which address the code goes to, sends the code email, and lets
 * the user type the code and submit it through VerifyCodeVM. A send is skipped while a one-minute
 * expiry stored in shared preferences has not passed. Whenever emailSentFlag emits, a 60-second
 * CountDownTimer drives the resend label through timerState.
 */
package com.syletro.accountmanage.forgetpwd

import android.content.SharedPreferences
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import app.event.filter.BackInterceptable
import com.syletro.accountmanage.databinding.FragmentVerifyCodeBinding
import com.syletro.accountmanage.forgetpwd.ForgetPwdActivity.Companion.addFragment
import com.syletro.common.base.NewBaseFragment
import com.syletro.core.model.VerifyType
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.viewModelScope
import app.ui.util.ContextUtils
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.datetime.AppPreferences
import app.session2.SessionHeaders
import util.setDebouncedClickListener

class VerifyCodeFragment : NewBaseFragment<FragmentVerifyCodeBinding>(), BackInterceptable {

    /**
     * Filled from the EMAIL argument in initViews; stays empty when the activity opened this step
     * for a session with a web token.
     */
    var email = ""
    val viewModelLazy: Lazy<VerifyCodeVM> = viewModel()
    val verifyPrefsLazy = inject<AppPreferences>()
    val accountConfigLazy = inject<SessionHeaders>()
    val viewModel: VerifyCodeVM get() = viewModelLazy.value
    val verifyPrefs: AppPreferences get() = verifyPrefsLazy.value
    private var countDownTimer: CountDownTimer? = null

    override fun onDestroyView() {
        // The timer's callbacks write to binding, which is no longer valid once the view is
        // destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    override fun getScreenName(): String = "VerifyCodeFragment"

    override fun getEventName(): String = "ForgetVerificationCode"

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentVerifyCodeBinding {
        return FragmentVerifyCodeBinding.inflate(inflater, container, false)
    }

    override fun consumesBackPress(): Boolean {
        return false
    }

    override fun initViews(binding: FragmentVerifyCodeBinding) {
        email = arguments?.getString("EMAIL", "").orEmpty()
        binding.apply {
            tvTypePasswordHint.text = String.format(getString(com.syletro.strings.R.string.verify_code_hint),
                if (accountConfigLazy.value.hasWebToken()){
                    verifyPrefs.getUserEmail()
                }else{
                    email
                }
            )
            nextText.apply {
                setConfirmEnable(false)
                setText(com.syletro.strings.R.string.next_step)
                setDebouncedClickListener {
                    tracker.logClickEvent(null, "Next")
                    viewModel.viewModelScope.launch { viewModel.submitVerifyCode(email, etVerify.text.toString()) }
                }
            }
            observe(viewModel)
            // Offline, no email is sent; setting emailSentFlag still runs the observer, which
            // clears the field and starts the countdown.
            if (!ContextUtils.isNetworkAvailable(requireActivity())){
                viewModel.emailSentFlag.value = true
            }else{
                //先判断发送邮件的事件超过了一分钟没有，没有超过就不用再发邮件了
                val expireTime = (verifyPrefs.prefStore.preferences as SharedPreferences)
                    .getLong("VERIFY_CODE_MAIL_SEND_EXPIRE_TIME", 0L)
                // The stored value is the last send time plus 60,000 ms, written synchronously
                // with commit; the 0 default lets the first check pass. E.g. sent at T, reopening
                // at T+30 s skips sending, at T+61 s sends again.
                if (expireTime < System.currentTimeMillis()){
                    if (accountConfigLazy.value.hasWebToken()) {
                        //如果有自动登录了，就发邮箱用登录邮箱
                        viewModel.sendVerifyCode(verifyPrefs.getUserEmail(), VerifyType.Email.value)
                    } else {
                        viewModel.sendVerifyCode(email, VerifyType.Email.value)
                    }
                    (verifyPrefs.prefStore.preferences as SharedPreferences).edit()
                        .putLong("VERIFY_CODE_MAIL_SEND_EXPIRE_TIME", System.currentTimeMillis() + 60 * 1000)
                        .commit()
                }
            }
            etVerify.apply {
                // Either the completion callback or a text length of exactly six enables Next; any
                // other edit, such as a deletion, disables it again.
                setOnComplete {
                    nextText.setConfirmEnable(true)
                }
                doAfterTextChanged { text ->
                    nextText.setConfirmEnable(!text.isNullOrEmpty() && text.toString().length == 6)
                }
            }

            // Resends without checking or updating the stored expiry; the toast repeats the hint
            // text with the target address.
            tvNotReceiveMailYet.setDebouncedClickListener {
                val resendEmail = if (accountConfigLazy.value.hasWebToken()) verifyPrefs.getUserEmail() else email
                viewModel.sendVerifyCode(resendEmail,VerifyType.Email.value)
                val message = String.format(getString(com.syletro.strings.R.string.verify_code_hint), resendEmail)
                ContextUtils.showSimpleToast(requireActivity(), message)
            }
        }
    }

    private fun observe(vm: VerifyCodeVM) {
        observeLiveData(vm.mailSentState, VerifyCodeCallback(this, 8))
        observeLiveData(vm.successState, VerifyCodeCallback(this, 1))
        observeLiveData(vm.loadingState, VerifyCodeCallback(this, 2))
        observeLiveData(vm.verifyState, VerifyCodeCallback(this, 9))
        observeLiveData(vm.errorState, VerifyCodeCallback(this, 10))
        observeLiveData(vm.resendState, VerifyCodeCallback(this, 11))
        // The countdown never sets the label directly; it posts to timerState and this observer
        // copies the string into tvNotReceiveMailYet.
        observeLiveData(vm.timerState) {
            binding.tvNotReceiveMailYet.text = it
        }
        observeLiveData(vm.emailSentFlag) {
            // Runs on any emitted value, true or false: enables Next, clears the code and locks
            // the resend link until the timer finishes.
            binding.nextText.setConfirmEnable(true)
            binding.etVerify.text = null
            binding.tvNotReceiveMailYet.isEnabled = false
            val timer = object : CountDownTimer(60 * 1000, 1000) {

                override fun onTick(millisUntilFinished: Long) {
                    // Round the remaining time up to whole seconds
                    val seconds = millisUntilFinished / 1000 + 1
                    viewModel.timerState.value = "Didn't receive the email yet?(0:${
                        if (seconds < 60) {
                            if (seconds > 9) "$seconds" else "0$seconds"
                        } else {
                            "60"
                        }
                    })"
                }

                override fun onFinish() {
                    binding.tvNotReceiveMailYet.isEnabled = true
                    viewModel.timerState.value = "Didn't receive the email yet? Resend"
                }
            }
            // A repeated emission replaces the running timer instead of leaving two running.
            countDownTimer?.cancel()
            countDownTimer = timer
            timer.start()
        }
    }
}

/*
 * Runs the second step of a password reset: the user types a new password twice and taps Confirm,
 * which sends both texts and the AUTH_ID argument to ResetPwdVM. Each edit of either field
 * rebuilds a PwdStatus from both texts and posts it to the VM's validationState. The observer on
 * that LiveData sets the error texts, whether the second field is editable and whether Confirm is
 * enabled. The toolbar title is set from whichever of two host activities holds the fragment, both
 * on start and on back.
 */
package com.syletro.accountmanage.resetpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.syletro.accountmanage.AccountManageActivity
import com.syletro.accountmanage.R
import com.syletro.accountmanage.databinding.FragmentResetPwdBinding
import com.syletro.accountmanage.forgetpwd.ForgetPwdActivity
import com.syletro.common.base.NewBaseFragment
import com.syletro.strings.R.string as AccountManageStrings
import androidx.core.widget.doAfterTextChanged
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.event.filter.BackInterceptable
import app.event.filter.NoSelectionCallback

class ResetPwdFragment : NewBaseFragment<FragmentResetPwdBinding>(), BackInterceptable {

    private val viewModel: ResetPwdVM by viewModel()

    override fun getScreenName() = "ResetPwdFragment"
    override fun getEventName() = "ResetPassword"

    /**
     * Puts the host's title back before leaving: AccountManageActivity gets reset_password again,
     * ForgetPwdActivity gets forget_password, and any other host keeps its title.
     */
    override fun onBackPressed(): Boolean {
        if (activity is AccountManageActivity) {
            (activity as AccountManageActivity).setToolbarTitle(getString(
                AccountManageStrings.reset_password))
        }

        if (activity is ForgetPwdActivity) {
            (activity as ForgetPwdActivity).setToolbarTitle(getString(
                AccountManageStrings.forget_password))
        }

        return false
    }

    override fun initViews(binding: FragmentResetPwdBinding) {
        // 设置适当的标
        if (activity is AccountManageActivity) {
            (activity as AccountManageActivity).setToolbarTitle(getString(
                AccountManageStrings.reset_password))
        }

        if (activity is ForgetPwdActivity) {
            (activity as ForgetPwdActivity).setToolbarTitle(getString(
                AccountManageStrings.reset_password))
        }
        // Missing arguments or a missing AUTH_ID give an empty id, not null.
        viewModel.authId = arguments?.getString("AUTH_ID").orEmpty()

        // 观察LiveData
        observeLiveData(viewModel.loadingState) { ResetPwdActionLambda(this, 0).invoke(it) }
        observeLiveData(viewModel.passwordsMatchState) { ResetPwdActionLambda(this, 1).invoke(it) }
        observeLiveData(viewModel.confirmPasswordState) { ResetPwdActionLambda(this, 2).invoke(it) }
        observeLiveData(viewModel.submitState) { ResetPwdActionLambda(this, 3).invoke(it) }
        observeLiveData(viewModel.validationState) {
            // The error texts of both fields (and Next) first; then the second field's enabled state.
            ResetPwdActionLambda(this, 5).invoke(it)
            // Branches are checked in order, so a failing format wins: the second field and
            // Confirm are greyed even when the texts match. Confirm is enabled only when all three
            // flags pass.
            when {
                !it.isPwdCorrect -> {
                    binding.etTypeNewPasswordAgain.isEnabled = false
                    binding.nextText.setConfirmEnable(false)
                }
                !it.isPwdAgainCorrect -> {
                    binding.etTypeNewPasswordAgain.isEnabled = true
                    binding.nextText.setConfirmEnable(false)
                }
                !it.isConfirmEnable -> {
                    binding.nextText.setConfirmEnable(false)
                }
                else -> {
                    binding.nextText.isClickable = true
                    binding.etTypeNewPasswordAgain.isEnabled = true
                    binding.nextText.setConfirmEnable(true)

                }
            }
        }

        // Confirm starts greyed until the first status arrives, though taps still reach the
        // handler below.
        binding.nextText.setConfirmEnable(false)
        binding.nextText.setText(AccountManageStrings.confirm)
        // The VM ignores the tap unless both texts are equal and the last posted status enabled
        // Confirm, so a greyed button does not submit.
        binding.nextText.setClick {

            viewModel.onEvent(
                ResetPwdEvent.ResetClicked(
                    binding.etTypeNewPassword.text.toString(),
                    binding.etTypeNewPasswordAgain.text.toString(), viewModel.authId
                )
            )
        }

        // Long-press is turned off and the text-selection action-mode callback is replaced on both
        // password fields.
        binding.etTypeNewPassword.isLongClickable = false
        binding.etTypeNewPasswordAgain.isLongClickable = false
        binding.etTypeNewPassword.customSelectionActionModeCallback = NoSelectionCallback(1)
        binding.etTypeNewPasswordAgain.customSelectionActionModeCallback = NoSelectionCallback(1)

        binding.etTypeNewPassword.doAfterTextChanged { text ->
            val it = text.toString()
            val againPwd = binding.etTypeNewPasswordAgain.text.toString()
            // The text needs at least one digit and one letter and must be 7 to 20 characters,
            // drawn only from letters, digits and the listed symbols. "abc1234" passes, "abcdefg"
            // fails with no digit, and "ab1" fails as too short.
            val onlyNumPatter =
                "^(?=.*\\d)(?=.*[a-zA-Z])[\\dA-Za-z!@#\$%^&*_?\\-]{7,20}$".toRegex()
            val allEqual = onlyNumPatter.matches(it)

            // 检查两次输入的值是否相等
            when {


                // While the confirmation is blank, the third value is false, so Confirm stays off.
                // The match value is true only if the first field is blank too.
                againPwd.isBlank() -> {
                    viewModel.validationState.postValue(
                        PwdStatus(
                            allEqual,
                            it == againPwd,
                            false
                        )
                    )
                }
                // Equal texts make Confirm follow the format check alone: "abc1234" in both fields
                // posts (true, true, true), while "abcdefg" in both posts (false, true, false).
                it == againPwd -> {

                    viewModel.validationState.postValue(
                        PwdStatus(
                            allEqual,
                            true,
                            allEqual
                        )
                    )
                }
                else -> {
                    viewModel.validationState.postValue(
                        PwdStatus(
                            allEqual,
                            false,
                            false
                        )
                    )
                }

            }
        }

        // Edits to the confirmation rebuild the same status, but the format check always looks at
        // the first field. There is no blank case here, so two empty fields count as matching, yet
        // Confirm stays off because "" fails the pattern.
        binding.etTypeNewPasswordAgain.doAfterTextChanged { text ->
            val it = text.toString()
            val beforePwd = binding.etTypeNewPassword.text.toString()
            val onlyNumPatter =
                "^(?=.*\\d)(?=.*[a-zA-Z])[\\dA-Za-z!@#\$%^&*_?\\-]{7,20}$".toRegex()
            val valueValid = onlyNumPatter.matches(beforePwd)

            when {
                beforePwd == it -> {
                    viewModel.validationState.postValue(
                        PwdStatus(
                            valueValid,
                            true,
                            valueValid
                        )
                    )

                }
                else -> {
                    viewModel.validationState.postValue(
                        PwdStatus(
                            valueValid,
                            false,
                            false
                        )
                    )
                }
            }

        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentResetPwdBinding.inflate(inflater, container, false)
}

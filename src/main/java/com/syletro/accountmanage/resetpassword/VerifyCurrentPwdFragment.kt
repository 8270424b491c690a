/*
 * Asks for the current password before a reset, an email change or an account delete, chosen by
 * the TYPE argument. That type sets the toolbar title, the analytics event name and the button
 * label. In VerifyCurrentPwdVM it also decides whether the password deletes the account or is
 * checked for an auth id. Next is enabled for any non-empty input, and its debounced tap sends the
 * text with the type. Each outcome LiveData of the VM is handed to VerifyCurrentPwdObserver with
 * its own index.
 */
package com.syletro.accountmanage.resetpassword

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.syletro.accountmanage.AccountManageActivity
import com.syletro.accountmanage.databinding.FragmentConfirmCurrentPasswordBinding
import com.syletro.common.base.NewBaseFragment
import com.syletro.strings.R.string as AccountManageStrings
import androidx.core.widget.doAfterTextChanged
import ext.setDebouncedClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.event.filter.BackInterceptable
import app.event.filter.NoSelectionCallback

class VerifyCurrentPwdFragment : NewBaseFragment<FragmentConfirmCurrentPasswordBinding>(), BackInterceptable {

    private val viewModel: VerifyCurrentPwdVM by viewModel()
    var type: String = "" // 用于存储 fragment 的类型

    override fun getScreenName() = "VerifyCurrentPwdFragment"

    /**
     * Any type other than the two named ones reports as DeleteNowPassword, including the empty
     * default before initViews.
     */
    override fun getEventName(): String {
        return when (type) {
            "RESET_PASSWORD" -> "ResetNowPassword"
            "MODIFY_EMAIL" -> "ChangeNowEmailPassword"
            else -> "DeleteNowPassword"
        }
    }

    /**
     * Back restores account_management after a reset or email change and delete_account otherwise;
     * hosts other than AccountManageActivity keep their title.
     */
    override fun onBackPressed(): Boolean {
        if (activity is AccountManageActivity) {
            (activity as AccountManageActivity).setToolbarTitle(
                if (type == "RESET_PASSWORD" || type == "MODIFY_EMAIL") {
                    getString(AccountManageStrings.account_management)
                } else {
                    getString(AccountManageStrings.delete_account)
                }
            )
        }
        return false
    }

    override fun initViews(binding: FragmentConfirmCurrentPasswordBinding) {
        // 获取 type 参数并设置
        type = requireArguments().getString("TYPE", "")

        // 根据 type 设置工具条标题
        if (activity is AccountManageActivity) {
            val title = when (type) {
                "DELETE_ACCOUNT" -> getString(AccountManageStrings.delete_account)
                "MODIFY_EMAIL"-> getString(AccountManageStrings.modify_email)
                else -> {
                    getString(AccountManageStrings.reset_password)
                }
            }
            (activity as AccountManageActivity).setToolbarTitle(title)
        }

        observeOnClick(VerifyCurrentPwdObserver(this, 2))
        binding.nextText.setConfirmEnable(false)
        // Only DELETE_ACCOUNT labels the button delete; every other type, empty included, shows
        // next_step.
        binding.nextText.setText(if (type == "DELETE_ACCOUNT") {
            AccountManageStrings.delete
        } else {
            AccountManageStrings.next_step
        })
        binding.nextText.setDebouncedClickListener {
            viewModel.onEvent(EnterPasswordEvent.EnterText(binding.etTypePassword.text.toString(), type))
        }
        binding.tvForgetPassword.setDebouncedClickListener(VerifyCurrentPwdObserver(this, 1))
        // 禁止长按事件
        binding.etTypePassword.customSelectionActionModeCallback = NoSelectionCallback(1)
        binding.etTypePassword.isLongClickable = false
        // There is no format check here: one character enables the button, and emptying the field
        // greys it again.
        binding.etTypePassword.doAfterTextChanged {
            binding.nextText.setConfirmEnable(!it.isNullOrEmpty())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 观察 LiveData
        observeLiveData(viewModel.typeState, VerifyCurrentPwdObserver(this, 0))
        observeLiveData(viewModel.inputState, VerifyCurrentPwdObserver(this, 3))
        observeLiveData(viewModel.loadingState, VerifyCurrentPwdObserver(this, 4))
        observeLiveData(viewModel.deletingState, VerifyCurrentPwdObserver(this, 5))
        observeLiveData(viewModel.successState, VerifyCurrentPwdObserver(this, 6))
        observeLiveData(viewModel.nextEnabledState, VerifyCurrentPwdObserver(this, 7))
        observeLiveData(viewModel.hintState, VerifyCurrentPwdObserver(this, 8))
        observeLiveData(viewModel.forgetPasswordState, VerifyCurrentPwdObserver(this, 9))
        observeLiveData(viewModel.navigateState, VerifyCurrentPwdObserver(this, 10))
        observeLiveData(viewModel.errorState, VerifyCurrentPwdObserver(this, 11))
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentConfirmCurrentPasswordBinding {
        return FragmentConfirmCurrentPasswordBinding.inflate(inflater, container, false)
    }

    // 使用 registerForActivityResult 启动新的 Activity
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The launcher is registered as a property initializer during construction, and
            // registerForActivityResult requires this to happen before the fragment is created. On
            // RESULT_OK it pops this fragment and finishes the host activity; any other result
            // leaves the screen as it is.
            parentFragmentManager.popBackStack()
            requireActivity().finish()
        }
    }

}

/*
 * Shows the sign-up form, turns each field's edits into boolean checks posted to RegisterVM, and
 * mirrors the VM's ValidState back as field errors and as the enabled state of the submit button.
 * The arguments decide the mode. With both a Facebook token and a user id, the password fields are
 * hidden and their checks preset to pass; otherwise the e-mail and password form is used. The
 * country code field cannot be typed into: it opens a bottom sheet whose pick comes back as a
 * fragment result. On submit, register gathers the field text and checks into a form object,
 * re-checks it, and only then launches the matching submit call in the VM's scope.
 */
package com.syletro.login.register

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.util.Patterns
import app.ui.util.ContextUtils
import com.syletro.common.R.drawable
import com.syletro.common.base.NewBaseFragment
import com.syletro.common.databinding.ViewToolbarBinding
import com.syletro.login.R
import com.syletro.login.databinding.FragmentRegisterBinding
import com.syletro.login.login.LoginFragmentVM
import com.syletro.strings.R.string
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.util.ViewHelper

/**
 * 註冊頁面
 */
class RegisterFragment : NewBaseFragment<FragmentRegisterBinding>() {

    /*Properties*/
    private val registerVmLazy = viewModel<RegisterVM>()
    /**
     * Resolves the Koin-provided RegisterVM lazily on the first call; every listener below reaches
     * the VM through this getter.
     */
    fun getViewModel(): RegisterVM = registerVmLazy.value

    /**
     * Its navigateEvent, loadingEvent and messageEvent are observed at the end of initViews
     * alongside the register VM's own events.
     */
    val loginVmLazy = viewModel<LoginFragmentVM>()
    private var fbToken: String? = null
    private var fbUserId: String? = null
    /**
     * True only when both the FB_TOKEN and FB_USER_ID arguments are non-null; set once in
     * initViews and read by the layout branches there.
     */
    private var isFbRegister = false
    /*Overrides*/

    override fun getScreenName(): String {
        return "RegisterFragment"
    }

    override fun getEventName(): String {
        return "SignUp"
    }

    /**
     * Order matters here: the arguments are read before the layout branches on isFbRegister, and
     * the Facebook presets at the end are posted after every observer is attached.
     */
    override fun initViews(bindBase: FragmentRegisterBinding) {
        val binding = bindBase as FragmentRegisterBinding
        fbToken = arguments?.getString("FB_TOKEN")
        fbUserId = arguments?.getString("FB_USER_ID")
        isFbRegister = (fbToken != null && fbUserId != null)
        val toolbarBinding = ViewToolbarBinding.bind(binding.root) // 找到 Toolbar 容器
        val toolbar = toolbarBinding.toolbar
        toolbar.title = getString(string.register)
        toolbar.setNavigationIcon(drawable.ic_toolbar_back)
        toolbar.setNavigationOnClickListener {
            // back action
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        //條款與隱私政策
        val serviceAndPolicy =
            getString(com.syletro.strings.R.string.service_and_policy)
        val tvServiceAndPolicyContent =
            getString(com.syletro.strings.R.string.member_registration_policy_service)
        // indexOf returns -1 when serviceAndPolicy does not contain the content string.
        val agreementClickStart =
            serviceAndPolicy.indexOf(tvServiceAndPolicyContent)
        // Exclusive end of the span: for a content string of 6 characters found at index 12, the
        // clickable range covers 12 up to 18.
        val agreementClickEnd =
            agreementClickStart + tvServiceAndPolicyContent.length

        // The same lookup for the privacy text; it gives -1 when that text is absent.
        val policyClickStart =
            serviceAndPolicy.indexOf(getString(com.syletro.strings.R.string.member_policy_privacy))
        val policyClickEnd =
            policyClickStart + getString(com.syletro.strings.R.string.member_policy_privacy).length

        // Makes the two ranges of one text clickable, each opening its own URL string resource
        // through ContextUtils.
        ViewHelper.setTwoClickableSpans(
            binding.tvServiceAndPolicy,
            serviceAndPolicy,
            agreementClickStart,
            agreementClickEnd,
            policyClickStart,
            policyClickEnd,
            {
                ContextUtils.openUri(
                    requireContext(),
                    getString(com.syletro.strings.R.string.syletro_URL_service)
                )
            },
            {
                ContextUtils.openUri(
                    requireContext(),
                    getString(com.syletro.strings.R.string.syletro_URL_policy)
                )
            }
        )
        //送出 - 註冊
        binding.ntvRegister.run {
            // The button starts disabled. Only ValidState.AllPass enables it; any other state
            // disables it again (AllPass follows every change while all six checks hold).
            setConfirmEnable(false)
            setText(com.syletro.strings.R.string.register)
            // The VM state and field text are read at click time, not at setup, so register sees
            // whatever the user typed last.
            setClick {
                getViewModel().register(
                    fbToken = fbToken,
                    fbUserId = fbUserId
                )
            }
        }
        //國碼
        // The country sheet posts its pick under "ONCLICK"; a fragment manager keeps one listener per key, so this
        // one also clears the focus, as the observeOnClick listener that replaced it did.
        childFragmentManager.setFragmentResultListener("ONCLICK", viewLifecycleOwner) { _, result ->
            binding.root.clearFocus()
            // Applies the sheet's result bundle to the binding; the country field's tag, which
            // register reads as the code, is filled from it.
            RegisterBindingUpdater(binding, 0).invoke(result)
        }
        //不可輸入的監聽
        binding.etRegisterCountryCode.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // The sheet opens only on ACTION_UP, so one tap shows one sheet rather than one
                // for each DOWN or MOVE event.
                com.syletro.login.login.CountryCodeBottomSheet().show(childFragmentManager, "CountryCodeBottomSheet")
            }
            // Consuming every touch keeps the field from handling taps itself; together with the
            // setFocusable calls below, it never takes focus.
            true
        }

        //電子郵件
        binding.etRegisterEmail.doAfterTextChanged {
            getViewModel().emailPass.postValue(Patterns.EMAIL_ADDRESS.matcher(it.toString()).matches())
        }
        arguments?.getString("EMAIL")?.let {
            // The listener above is already attached, so prefilling from the EMAIL argument also
            // posts emailPass for that text.
            binding.etRegisterEmail.setText(it)
        }
        binding.etRegisterEmail.setOnEditorActionListener { view, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_NEXT -> {
                    // Next moves from e-mail to phone; name goes to e-mail, so the focus order is
                    // name, e-mail, phone, then password.
                    binding.etRegisterPhone.requestFocus()
                    true
                }

                else -> false
            }
        }
        //姓名
        binding.etRegisterName.doAfterTextChanged {
            // Blank text such as "   " fails; any non-space character passes.
            getViewModel().namePass.postValue(it.toString().isNotBlank())
        }
        binding.etRegisterName.setOnEditorActionListener { view, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_NEXT -> {
                    binding.etRegisterEmail.requestFocus()
                    true
                }

                else -> false
            }
        }
        //手機號碼
        binding.etRegisterPhone.doAfterTextChanged {
            // Both bounds are inclusive and count characters: 7 or 15 pass, 6 or 16 fail. Length
            // and pattern are posted as separate checks.
            getViewModel().phoneLengthPass.postValue(it.toString().length in 7..15)
            getViewModel().phoneFormatPass.postValue(Patterns.PHONE.matcher(it.toString()).matches())
        }
        //國碼
        binding.etRegisterCountryCode.doAfterTextChanged {
            // Reads the field instead of the callback argument; any non-empty text, including a
            // name set from the sheet's result, passes.
            getViewModel().countryCodePass.postValue(binding.etRegisterCountryCode.text?.isNotEmpty() == true)
        }
        // Without focus the keyboard never opens, so the field changes only through the sheet
        // result.
        binding.etRegisterCountryCode.setFocusable(false)
        binding.etRegisterCountryCode.setFocusableInTouchMode(false)
        // Facebook sign-up takes no password, so those inputs are hidden and phone becomes the
        // last field, with a Done key.
        if (isFbRegister) {
            binding.tilRegisterPwd.visibility = View.GONE
            binding.tilRegisterPwdConfirm.visibility = View.GONE
            binding.etRegisterPhone.imeOptions =
                EditorInfo.IME_ACTION_DONE

        } else {
            binding.etRegisterPhone.setOnEditorActionListener { view, actionId, event ->
                when (actionId) {
                    EditorInfo.IME_ACTION_NEXT -> {
                        binding.etRegisterPwd.requestFocus()
                        true
                    }

                    else -> false
                }
            }
            //密碼
            binding.etRegisterPwd.doAfterTextChanged {
                // The whole string is matched against RegisterVM.PASSWORD_FORMAT.
                getViewModel().pwdPass.postValue(RegisterVM.PASSWORD_FORMAT.matches(it.toString()))
                // A password changed after confirming needs its confirmation again.
                getViewModel().confirmPwdPass.postValue(it.toString() == binding.etRegisterPwdConfirm.text.toString())
            }
            binding.etRegisterPwd.setOnEditorActionListener { v, actionId, event ->
                when (actionId) {
                    EditorInfo.IME_ACTION_NEXT -> {
                        binding.etRegisterPwdConfirm.requestFocus()
                        true
                    }

                    else -> false
                }
            }
            //密碼再確認
            binding.etRegisterPwdConfirm.doAfterTextChanged {
                // Compares with the password's current text, so editing either field keeps
                // confirmPwdPass in step with the other.
                getViewModel().confirmPwdPass.postValue(it.toString() == binding.etRegisterPwd.text.toString())
            }
            binding.etRegisterPwdConfirm.imeOptions =
                EditorInfo.IME_ACTION_DONE
        }



        /*Group 0. view model state*/
        observeLiveData(getViewModel().validState) {
            // The first when only drives the button and the second only the error texts, so
            // AllPass leaves any shown errors as they are.
            when (it) {

                RegisterVM.ValidState.AllPass -> {
                    binding.ntvRegister.setConfirmEnable(true)
                }

                else -> binding.ntvRegister.setConfirmEnable(false)
            }

            when (it) {
                is RegisterVM.ValidState.NameNotPass -> binding.tilRegisterName.error =
                    binding.root.context.getString(string.sign_up_style_wrong)
                RegisterVM.ValidState.NamePass -> binding.tilRegisterName.error = null
                is RegisterVM.ValidState.PhoneNotPass -> binding.tilRegisterPhone.error =
                    binding.root.context.getString(string.sign_up_style_wrong)
                RegisterVM.ValidState.PhonePass -> binding.tilRegisterPhone.error = null
                is RegisterVM.ValidState.EmailNotPass -> binding.tilRegisterEmail.error =
                    binding.root.context.getString(string.sign_up_style_wrong)
                RegisterVM.ValidState.EmailPass -> binding.tilRegisterEmail.error = null
                is RegisterVM.ValidState.PwdNotPass -> binding.tilRegisterPwd.error =
                    binding.root.context.getString(string.sign_up_style_wrong)
                RegisterVM.ValidState.PwdPass -> binding.tilRegisterPwd.error = null
                is RegisterVM.ValidState.ConfirmPwdNotPass -> binding.tilRegisterPwdConfirm.error =
                    binding.root.context.getString(string.sign_up_style_wrong_second)
                RegisterVM.ValidState.ConfirmPwdPass -> binding.tilRegisterPwdConfirm.error = null


                // Marks four fields at once; the confirmation field keeps whatever error it had,
                // since AllNotPass sets nothing for it.
                RegisterVM.ValidState.AllNotPass -> {
                    binding.tilRegisterName.error =
                        binding.root.context.getString(string.sign_up_style_wrong)
                    binding.tilRegisterPhone.error =
                        binding.root.context.getString(string.sign_up_style_wrong)
                    binding.tilRegisterEmail.error =
                        binding.root.context.getString(string.sign_up_style_wrong)
                    binding.tilRegisterPwd.error =
                        binding.root.context.getString(string.sign_up_style_wrong)
                }

                else -> {}
            }
        }

        /*Group 1. loading status*/
        observeLiveData(getViewModel().loading.value) { RegisterDialogHandler(this, 1).invoke(it) }
        // Only true reaches the handler; false and null are ignored here, unlike loading and
        // fbAccountExists, which pass every value on.
        observeLiveData(getViewModel().loginSuccess.value) {
            if (it == true) RegisterDialogHandler(this, 2).invoke(it)
        }
        observeLiveData(getViewModel().requestFailed.value) {
            if (it == true) RegisterDialogHandler(this, 3).invoke(it)
        }
        observeLiveData(getViewModel().emailExists.value) {
            if (it == true) RegisterDialogHandler(this, 4).invoke(it)
        }
        observeLiveData(getViewModel().fbAccountExists.value) { RegisterDialogHandler(this, 5).invoke(it) }
        /** loginViewModel*/
        observeLiveData(loginVmLazy.value.navigateEvent) { RegisterDialogHandler(this, 6).invoke(it) }
        observeLiveData(loginVmLazy.value.loadingEvent) { RegisterDialogHandler(this, 7).invoke(it) }
        observeLiveData(loginVmLazy.value.messageEvent) { RegisterDialogHandler(this, 8).invoke(it) }
        // Presets the phone-format and password checks to pass in Facebook mode; the password
        // fields stay hidden, so nothing else would post pwdPass.
        if (isFbRegister) {
            getViewModel().phoneFormatPass.postValue(true)
            getViewModel().pwdPass.postValue(true)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRegisterBinding {
        return FragmentRegisterBinding.inflate(inflater, container, false)
    }

    /** Registers with the typed form: by e-mail and password, or with the Facebook token and user id. */
    private fun RegisterVM.register(fbToken: String?, fbUserId: String?) {
        // Runs as an extension on RegisterVM, so the checks and validState are read directly while
        // binding still comes from the fragment.
        val email = binding.etRegisterEmail.text.toString()
        val name = binding.etRegisterName.text.toString()
        // The field shows the picked row's name; its code is the field's tag (RegisterBindingUpdater).
        val countryCode = binding.etRegisterCountryCode.tag?.toString().orEmpty()
        val phone = binding.etRegisterPhone.text.toString()
        // "value == true" treats a check that was never posted as failed. The form type follows
        // the same both-non-null rule as isFbRegister.
        val form: RegisterInputValidator = if (fbToken != null && fbUserId != null) {
            FbRegisterPass(emailPass.value == true, namePass.value == true, countryCodePass.value == true,
                phoneLengthPass.value == true, phoneFormatPass.value == true, email, name, countryCode, phone, fbToken, fbUserId)
        } else {
            RegisterPass(emailPass.value == true, namePass.value == true, countryCodePass.value == true,
                phoneLengthPass.value == true, phoneFormatPass.value == true, pwdPass.value == true, confirmPwdPass.value == true,
                email, name, countryCode, phone, binding.etRegisterPwd.text.toString(), binding.etRegisterPwdConfirm.text.toString())
        }
        // isNameValid holds only when every check of the form passes; when only the confirmation
        // fails, only it is marked.
        if (!form.isNameValid()) {
            // The copy forces only the confirmation to pass. For example, a valid form with
            // mismatched passwords passes the copy and gets ConfirmPwdNotPass, while a bad e-mail
            // fails both and gets AllNotPass.
            validState.value = if (form is RegisterPass && form.copy(isPwdConfirmPass = true).isNameValid())
                RegisterVM.ValidState.ConfirmPwdNotPass else RegisterVM.ValidState.AllNotPass
            return
        }
        // Submission runs in the VM's scope rather than the view's. The else branch only ever
        // holds the RegisterPass built above when the Facebook pair is incomplete.
        viewModelScope.launch {
            if (form is FbRegisterPass) submitFbRegister(this@register, form) else submitRegister(this@register, form as RegisterPass)
        }
    }
}

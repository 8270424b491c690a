/*
 * Sign-up form that checks its fields as the user types and hands the entered data to the hosting
 * activity. The arguments choose the mode: when both an access value and a user id are given, it
 * runs third-party sign-up and hides the password fields. The shared text watcher validates
 * whichever field has focus and stores the result in that input layout's isErrorEnabled flag, then
 * enables or disables the confirm button. The confirm handler reads those same flags before
 * calling doSignUp or doThirdSignUp on the listener, whose callback either reports success or
 * marks the error. The listener is set in onAttach and cleared in onDetach.
 */
package com.syletro.android.accupass.page.member

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.syletro.android.accupass.R
import kotlinx.android.synthetic.main.fragment_sign_up.*

private const val ARG_ACCESS = "access"
private const val ARG_USER_ID = "user_id"
private const val ARG_EMAIL = "email"
/**
 * Phone rule: 7 to 20 digits and nothing else, so a leading plus or any space fails.
 */
private const val REGEX_PHONE_NUMBER = "^[0-9]{7,20}$"

class SignUpFragment : Fragment() {

    /**
     * Hosting activity, set in onAttach; it is null after onDetach, so every `?.` call made
     * through it then does nothing.
     */
    private var listener: LoginContract.LoginActionListener? = null

    /**
     * Each of these is empty when the arguments are missing or lack the key.
     */
    private lateinit var fbAccess: String
    private lateinit var fbId: String
    private lateinit var fbEmail: String

    private var isThirdSignup = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        fbAccess = arguments?.getString("access") ?: ""
        fbId = arguments?.getString("user_id") ?: ""
        fbEmail = arguments?.getString("email") ?: ""

        // Both values must be non-empty; an email argument alone does not switch modes.
        isThirdSignup = fbAccess.isNotEmpty() && fbId.isNotEmpty()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sign_up, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passing true hides the password fields, so in third-party mode they are neither shown
        // nor required.
        showPasswordArea(isThirdSignup)

        setButtonAction()
        setInputComponent()

    }


    private fun showPasswordArea(show: Boolean) {

        password_inputlayout.visibility = if (show) View.GONE else View.VISIBLE
        password_confirm_inputlayout.visibility = if (show) View.GONE else View.VISIBLE

    }


    private fun setButtonAction() {

        confirm_button.setOnClickListener {

            if (!isThirdSignup) {
                // Password equality is checked only on tap, not while typing; a mismatch sets the
                // confirm layout's error flag, which blocks the submission below.
                val equalPasswords = password_input.text.toString() == password_confirm_input.text.toString()
                password_confirm_inputlayout.error = if (equalPasswords) "" else getString(R.string.passwords_entered_twice_are_inconsistent)
                password_confirm_inputlayout.isErrorEnabled = !equalPasswords
            }

            // These flags come from the text watcher and the mismatch check above, so a field that
            // was never edited while focused has not been validated here.
            if (!phone_inputlayout.isErrorEnabled &&
                            !email_inputlayout.isErrorEnabled &&
                            !password_confirm_inputlayout.isErrorEnabled) {

                val name = name_input.text.toString()
                // This is the picker's country name code, not the dial code shown in
                // countrycode_input.
                val countryCode = country_code_picker.selectedCountryNameCode.toString()
                val phone = phone_input.text.toString()
                val email = email_input.text.toString()
                // In third-party mode the field is hidden, so whatever it holds is passed on,
                // normally an empty string.
                val password = password_input.text.toString()

                if (isThirdSignup) {

                    listener?.doThirdSignUp(fbAccess, fbId, name, countryCode, phone, email, password, object: LoginContract.SignUpCallback {

                        override fun onSuccessful() {
                            listener?.onLoginSuccessful()
                        }

                        override fun onFailed(statusCode: Int, message: String, accountExist: Boolean) {

                            // Status 116 goes to the third-party login failure page instead of
                            // marking a form field.
                            if (statusCode == 116) { //第三方先前已註冊
                                listener?.intentToThirdPartyLoginFailed("Facebook 帳戶先前已註冊，請改用登入(待翻譯)", "Facebook")
                            } else if (accountExist) {
                                email_inputlayout.error = getString(R.string.this_email_has_been_used)
                                email_inputlayout.isErrorEnabled = true
                            } else {
                                showErrorDialog(message)
                            }

                        }

                    })

                } else {

                    listener?.doSignUp(name, countryCode, phone, email, password, object: LoginContract.SignUpCallback {
                        override fun onSuccessful() {
                            listener?.onLoginSuccessful()
                        }

                        override fun onFailed(statusCode: Int, message: String, accountExist: Boolean) {

                            if (accountExist) {
                                email_inputlayout.error = getString(R.string.this_email_has_been_used)
                                email_inputlayout.isErrorEnabled = true
                            } else {
                                showErrorDialog(message)
                            }

                        }

                    })

                }

            }

        }

    }


    fun showErrorDialog(message: String) {

        // `context!!` throws if the fragment is no longer attached when a failure callback reaches
        // here.
        AlertDialog.Builder(context!!)
            .setTitle("註冊失敗(待翻譯)")
            .setMessage(message)
            .setPositiveButton(R.string.first_page_confirm) { dialog, _ ->
                dialog?.dismiss()
            }
            .setCancelable(false)
            .create()
            .show()

    }


    private fun setInputComponent() {

        name_input.addTextChangedListener(textwatcher)
        phone_input.addTextChangedListener(textwatcher)
        email_input.addTextChangedListener(textwatcher)
        password_input.addTextChangedListener(textwatcher)
        password_confirm_input.addTextChangedListener(textwatcher)

        // Starts from the picker's default dial code; the change listener below keeps the field in
        // step with later picks.
        countrycode_input.setText(country_code_picker.defaultCountryCodeWithPlus)
        countrycode_input.setOnClickListener {
            country_code_picker.launchCountrySelectionDialog()
        }
        country_code_picker.setOnCountryChangeListener {
            countrycode_input.setText(country_code_picker.selectedCountryCodeWithPlus)
        }


        // The watchers are already attached, so this setText runs afterTextChanged, which
        // recomputes the confirm button state.
        email_input.setText(fbEmail.trim())

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting activity must implement the listener; any other host makes attaching throw.
        if (context is LoginContract.LoginActionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement LoginActionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }


    /**
     * One watcher serves all five inputs; afterTextChanged is not told which field changed, so it
     * uses focus to decide what to check.
     */
    private val textwatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {

            // Any 6 to 15 characters; content is not restricted.
            val pattPassword = Regex("^.{6,15}$")

            // Only the first focused field is checked; text set from code while none of these
            // fields has focus skips validation and only updates the button.
            when {

                phone_input.isFocused -> {

                    val pattPhone = Regex("^[0-9]{7,20}$")
                    val isError = !pattPhone.matches(phone_input.text.toString())

                    phone_inputlayout.error = if (isError) getString(R.string.incorrect_format_of_phone_number) else ""
                    phone_inputlayout.isErrorEnabled = isError

                }

                email_input.isFocused -> {

                    val isError = !Patterns.EMAIL_ADDRESS.matcher(email_input.text.toString()).matches()

                    email_inputlayout.error = if (isError) getString(R.string.incorrect_format_of_email) else ""
                    email_inputlayout.isErrorEnabled = isError

                }

                password_input.isFocused -> {

                    val isError = !pattPassword.matches(password_input.text.toString())

                    password_inputlayout.error = if (isError) getString(R.string.login_passwd_error_msg) else ""
                    password_inputlayout.isErrorEnabled = isError

                }

                password_confirm_input.isFocused -> {

                    val isError = !pattPassword.matches(password_confirm_input.text.toString())

                    password_confirm_inputlayout.error = if (isError) getString(R.string.login_passwd_error_msg) else ""
                    password_confirm_inputlayout.isErrorEnabled = isError

                }

            }


            // Name must be non-empty and phone and email error-free; in third-party mode the
            // password checks are skipped, so, for example, a name, "0912345678" and a valid email
            // are enough to enable it.
            confirm_button.isEnabled =
                    name_input.text.toString().isNotEmpty()
                    && !phone_inputlayout.isErrorEnabled
                    && !email_inputlayout.isErrorEnabled
                    && if (isThirdSignup) true else
                        (
                                password_input.text.toString().isNotEmpty() &&
                                password_confirm_input.text.toString().isNotEmpty() &&
                                !password_inputlayout.isErrorEnabled &&
                                !password_confirm_inputlayout.isErrorEnabled
                                )

        }

    }

    companion object {

        /**
         * Stores the values under the keys onCreate reads; the first parameter becomes fbAccess,
         * and non-empty access and user id values select third-party mode.
         */
        @JvmStatic
        fun newInstance(fdId: String, fbUserId: String, fbEmail: String) =
            SignUpFragment().apply {
                arguments = Bundle().apply {
                    putString("access", fdId)
                    putString("user_id", fbUserId)
                    putString("email", fbEmail)
                }
            }
    }
}

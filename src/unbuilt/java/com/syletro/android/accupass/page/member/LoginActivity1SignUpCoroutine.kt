/*
 * Runs one sign-up attempt for LoginActivity1. It reads the form fields and the stored UUID,
 * validates phone, email, password and name, and asks AccuAPIService whether the email already has
 * an account. It registers only when every check passes and no account exists, using Facebook
 * sign-up if fbRegisterEvent is set and password sign-up otherwise. The outcome is read from
 * AccuAPIService.userAccount, and view changes go through withContext(Dispatchers.Main).
 */
package com.syletro.android.accupass.page.member

import android.content.Context
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import com.syletro.android.accupass.R
import com.syletro.android.accupass.service.AccuAPIService
import com.syletro.android.accupass.service.AccupassSetting
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun LoginActivity1.signUpCoroutine() {
    val mailAddress = findViewById<EditText>(R.id.signup_email)
        .text.toString()
    val password = findViewById<EditText>(R.id.login_password_confirm)
        .text.toString()
    // This is the picker's country name code, such as "US", not the dialling prefix; it goes to
    // phoneValidate and to both register calls.
    val areaCode =
        findViewById<CountryCodePicker>(R.id.country_code_picker)
            .selectedCountryNameCode
    val cellPhone = findViewById<EditText>(R.id.login_phone_number)
        .text.toString()
    // Falls back to the literal "UUID FAILED" when no UUID is stored, so registration still gets a
    // value.
    val uuid = this.getSharedPreferences(
        "com.syletro.android.accupass",
        Context.MODE_PRIVATE
    )
        .getString(AccupassSetting.UUID.value, "UUID FAILED")!!
    val name = findViewById<EditText>(R.id.login_user_name)
        .text.toString()

    // validate cellphone
    val isPhoneValid = phoneValidate(areaCode, cellPhone)
    val isEmailAddressValid = Patterns.EMAIL_ADDRESS.matcher(mailAddress).matches()
    val isPasswdValid = passwdValidate(password)
    // Runs on every attempt, even when the form is invalid; its result both gates registration and
    // drives the email-exists error below.
    val accountCheck = AccuAPIService.checkAccountExist(mailAddress)
    withContext(Dispatchers.Main) {
        // show progress bar
        val progressBar = findViewById<RelativeLayout>(
            R.id.login_progress_bar
        )
        progressBar.visibility = View.VISIBLE
    }


    Logger.d(isPasswdValid)
    Logger.d(areaCode)

    // All four checks must pass; the name only has to be non-empty, so a blank name such as "  "
    // is accepted.
    if (isPasswdValid &&
        isPhoneValid &&
        isEmailAddressValid &&
        !name.isNullOrEmpty()
    ) {
        // If the account already exists, registration is skipped and control falls through to the
        // result check.
        if (!accountCheck!!.isExist) {
            if (fbRegisterEvent) {
                // The Facebook path sends the token and user id instead of the password.
                AccuAPIService.fbSignUp(
                    uuid, fbToken,
                    fbUserID, name,
                    mailAddress, areaCode, cellPhone
                )
            } else {
                Logger.d(isPhoneValid)
                AccuAPIService.accountRegister(
                    uuid, mailAddress, password,
                    name, areaCode, cellPhone
                )
            }
        }
    }

    // handle the sign-up result
    if (AccuAPIService != null &&
        AccuAPIService.userAccount?.statusCode == 200
    ) {
        updateSharePreference()

        withContext(Dispatchers.Main) {
            val progressBar = findViewById<RelativeLayout>(
                R.id.login_progress_bar
            )
            progressBar.visibility = View.GONE

            jumpToUserBrowserActivity()
        }
    } else {
        withContext(Dispatchers.Main) {
            val progressBar = findViewById<RelativeLayout>(
                R.id.login_progress_bar
            )
            // INVISIBLE keeps the bar's layout space, unlike GONE on the success path.
            progressBar.visibility = View.INVISIBLE

            // show the error message for each invalid field of the sign-up form
            val passwordLayout = findViewById<TextInputLayout>(R.id.login_password_confirm_layout)
            if (isPasswdValid) {
                // Setting null removes an error left over from an earlier attempt.
                passwordLayout.error = null
            } else {
                passwordLayout.error = resources.getText(R.string.login_passwd_error_msg)
            }

            val nameLayout = findViewById<TextInputLayout>(R.id.login_user_name_layout)
            if (name.isNullOrEmpty()) {
                nameLayout.error = resources.getText(R.string.login_name_error_msg)
            } else {
                nameLayout.error = null
            }

            val phoneLayout = findViewById<TextInputLayout>(R.id.login_phone_number_layout)
            if (isPhoneValid) {
                phoneLayout.error = null
            } else {
                phoneLayout.error = resources.getText(R.string.login_phone_error_msg)
            }

            val emailLayout = findViewById<TextInputLayout>(R.id.signup_email_layout)
            if (isEmailAddressValid) {
                emailLayout.error = null
                // The exists message shows only for a well-formed address and replaces the null
                // set just above.
                if (accountCheck!!.isExist) {
                    emailLayout.error = resources.getText(R.string.login_mail_exist_msg)
                }
            } else {
                emailLayout.error = resources.getText(R.string.login_mail_error_msg)
            }
        }
    }
}

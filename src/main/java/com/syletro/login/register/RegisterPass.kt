/*
 * Holds the result of each email-and-password registration check together with the entered email,
 * name, phone, password and confirmation, and answers RegisterInputValidator from these stored
 * flags; submitRegister copies its values into the register request.
 */
package com.syletro.login.register

/**
 * 會拿到 email 與手機號碼
 */
internal data class RegisterPass(
    val isEmailPass: Boolean,
    val isNamePass: Boolean,
    val isCountryCodePass: Boolean,
    val isPhoneNumberLengthPass: Boolean,
    val isPhoneNumberFormatPass: Boolean,
    val isPwdPass: Boolean,
    val isPwdConfirmPass: Boolean,
    val email: String,
    val name: String,
    val countryCode: String,
    val phoneNumber: String,
    val pwd: String,
    val pwdConfirm: String,
) : RegisterInputValidator {
    override fun isEmailValid(): Boolean = isEmailPass
    override fun isNameValid(): Boolean =
        isEmailPass && isNamePass && isCountryCodePass && isPhoneNumberLengthPass && isPhoneNumberFormatPass && isPwdPass && isPwdConfirmPass

    override fun isPasswordValid(): Boolean = isPhoneNumberLengthPass
    override fun isPhoneValid(): Boolean = isPhoneNumberFormatPass
    override fun isAgreementChecked(): Boolean = isNamePass
}

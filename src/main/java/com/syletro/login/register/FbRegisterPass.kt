/*
 * Holds the result of each Facebook registration form check together with the entered email, name
 * and phone and the Facebook token and user id; each RegisterInputValidator method answers from
 * these stored flags, so nothing is checked again here.
 */
package com.syletro.login.register

/**
 * 串接第三方登入
 */
data class FbRegisterPass(
    val isEmailPass: Boolean,
    val isNamePass: Boolean,
    val isCountryCodePass: Boolean,
    val isPhoneNumberLengthPass: Boolean,
    val isPhoneNumberFormatPass: Boolean,
    val email: String,
    val name: String,
    val countryCode: String,
    val phoneNumber: String,
    val fbToken: String,
    val fbUserId: String
) : RegisterInputValidator {
    override fun isEmailValid(): Boolean = isEmailPass
    override fun isNameValid(): Boolean =
        isEmailPass && isNamePass && isCountryCodePass && isPhoneNumberLengthPass && isPhoneNumberFormatPass
    override fun isPasswordValid(): Boolean = isPhoneNumberLengthPass
    override fun isPhoneValid(): Boolean = isPhoneNumberFormatPass
    override fun isAgreementChecked(): Boolean = isNamePass
}

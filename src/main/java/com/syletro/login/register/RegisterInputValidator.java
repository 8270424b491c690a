/*
 * Declares five boolean checks for the register form's inputs and its agreement box.
 */
package com.syletro.login.register;

public interface RegisterInputValidator {
    boolean isAgreementChecked();

    boolean isEmailValid();

    boolean isNameValid();

    boolean isPasswordValid();

    boolean isPhoneValid();
}

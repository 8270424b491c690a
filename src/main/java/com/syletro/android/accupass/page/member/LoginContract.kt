/*
 * Declares the callback and action interfaces for the login and sign-up screens, grouped under one
 * object. LoginActionListener receives each login or sign-up request together with a callback that
 * reports success or a status code and message. Its other methods cover page navigation, login
 * results and the progress view.
 */
package com.syletro.android.accupass.page.member

object LoginContract {

    interface LoginCallback {
        fun onSuccessful()

        fun onFailed(statusCode: Int, message: String)
    }

    interface SignUpCallback {
        fun onSuccessful()

        /**
         * Besides the status code and message, this reports whether the account already exists.
         */
        fun onFailed(statusCode: Int, message: String, accountExist: Boolean)
    }

    interface FacebookLoginCallback {
        fun onSuccessful(token: String)

        /**
         * A failure still returns the Facebook token and user id along with the error.
         */
        fun onFacebookFailed(token: String, userId: String, statusCode: Int, message: String)
    }

    interface FacebookAccessCallback {
        fun onSuccessful(token: String, userId: String, email: String)
    }

    interface LoginActionListener {
        fun doGeneralLogin(account: String, password: String, callback: LoginCallback)

        fun doFacebookLogin(fbToken: String, fbUserId: String, callback: FacebookLoginCallback)

        fun doSignUp(name: String, countryCode: String, phone: String, email: String, password: String, callback: SignUpCallback)

        /**
         * Takes the same fields as doSignUp, plus the Facebook token and user id.
         */
        fun doThirdSignUp(
            fbToken: String,
            fbUserId: String,
            name: String,
            countryCode: String,
            phone: String,
            email: String,
            password: String,
            callback: SignUpCallback
        )

        fun accessFacebook(callback: FacebookAccessCallback)

        fun onLoginSuccessful()

        fun onLoginFailed(message: String)

        fun intentToWaysToLoginPage()

        fun intentToWaysToSignupPage()

        fun intentToLoginPage()

        fun intentToForgotPasswordPage()

        fun intentToSignUpPage(fbAccess: String, fbUserId: String, email: String)

        fun intentToThirdPartyLoginFailed(errorMessage: String, loginType: String)

        fun showProgressView(show: Boolean)
    }
}

/*
 * Carries an email and verification code, and toString prints both under Parameters.
 */
package app.account

data class VerifyCodeParams (val email: String, val verifyCode: String) {
    override fun toString() = "Parameters(email=$email, verifyCode=$verifyCode)"
}

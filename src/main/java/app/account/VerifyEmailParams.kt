/*
 * Carries an email and verify type, and toString prints both under Parameters.
 */
package app.account

data class VerifyEmailParams (val email: String, val verifyType: String) {
    override fun toString() = "Parameters(email=$email, verifyType=$verifyType)"
}

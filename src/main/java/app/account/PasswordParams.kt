/*
 * Pairs a pwd string with a VerifyPwdType, and toString prints both under Parameters.
 */
package app.account

import com.syletro.core.model.VerifyPwdType

data class PasswordParams(
    val pwd: String,
    val verifyPwdType: VerifyPwdType
) {
    override fun toString() = "Parameters(pwd=$pwd, verifyPwdType=$verifyPwdType)"
}

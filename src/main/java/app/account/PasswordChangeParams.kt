/*
 * Holds the auth id and new password passed to PasswordChangeUseCase.
 */
package app.account

// ✅ 密碼變更參數
data class PasswordChangeParams(
    val authId: String,
    val newPwd: String
) {
    override fun toString(): String = "Parameters(authId=$authId, newPwd=$newPwd)"
}

/*
 * Holds the auth id and new email passed to EmailChangeUseCase.
 */
package app.account

// ✅ Email 變更參數
data class EmailChangeParams(
    val authId: String,
    val newEmail: String
) {
    override fun toString(): String = "Parameters(authId=$authId, newEmail=$newEmail)"
}

/*
 * Carries Facebook credentials plus user name, email and phone fields, which
 * FacebookRegisterUseCase passes to linkAccount in this order.
 */
package auth

data class FacebookRegisterParams(
    val fbAccessToken: String,
    val fbUserId: String,
    val userName: String,
    val email: String,
    val phoneCountryCode: String,
    val phoneNumber: String,
) {
    override fun toString(): String =
        "Parameters(fbAccessToken=$fbAccessToken, fbUserId=$fbUserId, userName=$userName, email=$email, " +
            "phoneCountryCode=$phoneCountryCode, phoneNumber=$phoneNumber)"
}

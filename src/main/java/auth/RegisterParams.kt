/*
 * Input for RegisterUseCase, passed to registerAccount in declared field order; unlike
 * FacebookRegisterParams it has no email.
 */
package auth

data class RegisterParams(
    val account: String,
    val password: String,
    val userName: String,
    val phoneCountryCode: String,
    val phoneNumber: String,
) {
    override fun toString(): String =
        "Parameters(account=$account, password=$password, userName=$userName, " +
            "phoneCountryCode=$phoneCountryCode, phoneNumber=$phoneNumber)"
}

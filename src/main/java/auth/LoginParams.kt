/*
 * Account and password that LoginUseCase passes to loginWithPassword.
 */
package auth

data class LoginParams(val account: String, val password: String) {
    override fun toString(): String = "Parameters(account=$account, pwd=$password)"
}

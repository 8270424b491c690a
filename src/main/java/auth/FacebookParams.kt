/*
 * Holds the Facebook token and user id that FacebookUseCase sends.
 */
package auth

data class FacebookParams(val fbAccessToken: String, val fbUserId: String) {
    override fun toString(): String = "Parameters(fbAccessToken=$fbAccessToken, fbUserId=$fbUserId)"
}

package facebook

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

/**
 * Passes a successful Facebook sign-in on as (access token, Facebook user id, e-mail). The sign-in
 * result carries no e-mail, so an empty one is passed and the register form asks for it.
 * Cancel and error leave the screen as it is.
 */
class FacebookLoginCallback(private val onSignedIn: Function3<String, String, String, *>) :
    FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) {
        onSignedIn(result.accessToken.token, result.accessToken.userId, "")
    }

    override fun onCancel() {}

    override fun onError(error: FacebookException) {}
}

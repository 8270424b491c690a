package facebook

import com.facebook.CallbackManager

/**
 * Holds the Facebook SDK callback manager of one screen; the screen forwards its activity results
 * to [manager] so the callback registered with LoginManager receives the sign-in result.
 */
class FacebookCallbackManager {
    val manager: CallbackManager = CallbackManager.Factory.create()
}

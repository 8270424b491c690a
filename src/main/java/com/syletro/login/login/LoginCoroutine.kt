package com.syletro.login.login

import auth.LoginParams
import com.syletro.core.model.Resource
import com.google.firebase.analytics.FirebaseAnalytics

// login flow start //
suspend fun LoginFragmentVM.loginCoroutine(username: String, password: String) {
    val loginParams = LoginParams(username, password)
    val result = loginUseCase.execute(loginParams)
    // Loading is closed before branching, so it is dismissed on both success and error.
    messageEvent.postValue(false)  //close loading
    when (result) {
        is Resource.Success -> {
            val account = result.data
            // A success without data posts nothing and does not navigate.
            account?.let {
                val userId = it.userData.id
                // sets the analytics user id and marks the user as logged in
                FirebaseAnalytics.getInstance(getApplication()).setUserId(userId)
                analyticsTracker.setUserProperty("is_login", "TRUE")
                navigateEvent.postValue(true)
            }
        }
        is Resource.Error -> {
            // Only this exact message shows the login error with the username; every other error
            // goes to loadingEvent.
            if (result.errorMsg == "ERROR_LOGIN_FAIL") { //login fail
                errorEvent.postValue(username)
            } else {
                loadingEvent.postValue(true)
            }
        }
        else -> {}
    }
}

/** The login request as the block LoginButtonBinder launches in the view model's scope. */
class LoginCoroutine(
    private val vm: LoginFragmentVM,
    private val username: String,
    private val password: String,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = vm.loginCoroutine(username, password)
}

package com.syletro.login.login

import auth.FacebookParams
import com.syletro.core.model.Resource
import com.syletro.login.register.LoginInfo
import com.google.firebase.analytics.FirebaseAnalytics

suspend fun LoginFragmentVM.checkAccountCoroutine(id: String, token: String, name: String) {
    // Loading wraps the request and is dismissed whatever the result.
    messageEvent.postValue(true) //loading show
    val facebookParams = FacebookParams(id, token)
    val result = contractUseCase.execute(facebookParams)
    messageEvent.postValue(false) //loading dismiss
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
            // A missing account hands on the Facebook id, token and name; any other error sets
            // loadingEvent.
            if (result.errorMsg == "ERROR_ACCOUNT_NOT_EXIST") { // account not exist
                // Set directly rather than posted, unlike the success branch.
                dismissEvent.value = LoginInfo(id,token,name)
            } else {
                loadingEvent.value = true
            }
        }
        else -> {}
    }
}

/** The Facebook account check as the block its callers launch in the view model's scope. */
class CheckAccountCoroutine(
    private val vm: LoginFragmentVM,
    private val id: String?,
    private val token: String?,
    private val name: String?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = vm.checkAccountCoroutine(id.orEmpty(), token.orEmpty(), name.orEmpty())
}

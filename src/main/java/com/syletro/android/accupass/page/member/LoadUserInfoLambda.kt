/*
 * Fetches the user resource from the view model's settings repository and turns the result into a
 * UserInfo posted to userInfoLiveData, using postValue so the suspend call can run off the main
 * thread.
 */
package com.syletro.android.accupass.page.member

import com.syletro.core.model.Resource
import com.syletro.core.service.SampleUserInfo

/**
 * Loads the user info and posts it; on error posts [MemberVM.getUserInfo] instead.
 */
class LoadUserInfoLambda(private val vm: MemberVM) {
    suspend operator fun invoke() {
        // A result that is neither Error nor Success posts nothing, so observers keep their
        // previous value.
        vm.settingsRepo.fetchResource().let { result ->
            if (result is Resource.Error<*>) {
                vm.userInfoLiveData.postValue(vm.getUserInfo())
            } else if (result is Resource.Success<*>) {
                // A success always yields isUserLogin = true, with the payload's photoUrl copied
                // into url.
                val user = result.data as SampleUserInfo
                vm.userInfoLiveData.postValue(
                    UserInfo(
                        isUserLogin = true,
                        name = user.name,
                        email = user.email,
                        url = user.photoUrl,
                    )
                )
            }
        }
    }
}

package com.syletro.android.accupass.page.member

import androidx.compose.runtime.State
import com.syletro.core.model.Resource

/**
 * Once the resource has a value, stops loading and resets the login method.
 */
class MemberResourceLambda(private val fragment: MemberFragment, private val resource: State<Resource<*>?>) {
    operator fun invoke() {
        // Null means no result yet; any non-null resource, success or error, ends loading.
        resource.value?.let {
            fragment.memberViewModel.isLoading.postValue(false)
            fragment.memberViewModel.loginMethod.postValue(LoginMethod(0))
        }
    }
}

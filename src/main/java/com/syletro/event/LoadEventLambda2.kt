/*
 * Copies a successful registration result into messageLiveData, and any other result leaves it
 * unchanged.
 */
package com.syletro.event

import com.syletro.core.model.Resource

suspend fun EventVM.loadEventLambda2() {
    val resource = registrationRepository.fetchResource()
    if (resource is Resource.Success) {
        this.messageLiveData.value = resource
    }
}

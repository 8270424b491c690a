/*
 * Flips the follow state of the profile held in loadState, changes followCount by one, republishes
 * the profile, then sends the new state to orgRepository; if loadState is empty, nothing happens.
 */
package com.syletro.organizer.orgpage

import app.organizer.FollowParams

suspend fun ToggleFollow(vm: OrganizerVM) {
    vm.loadState.value?.let { organizerPage ->
        organizerPage.run {
            followCount = if (isFollow) followCount.minus(1) else followCount.plus(1)
            if (followCount < 0) {
                followCount = 0
            }
            isFollow = !isFollow
            vm.loadState.value = this
            val params = FollowParams(orgId = id, isFollow = isFollow)
            vm.orgRepository.fetchResource(params)
        }
    }
}

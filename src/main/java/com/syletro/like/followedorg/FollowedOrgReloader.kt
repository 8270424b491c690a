package com.syletro.like.followedorg

/**
 * Starts loading followed organizers without the reload indicator.
 */
class FollowedOrgReloader(val activity: FollowedOrgActivity) {
    fun run() {
        // relaunch = false turns on isLoading rather than isReloadLoading.
        activity.viewModel.loadFollowedOrgs(relaunch = false)
    }
}

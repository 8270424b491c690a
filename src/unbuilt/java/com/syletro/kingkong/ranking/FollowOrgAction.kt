/*
 * Follows or unfollows one organizer through the repository, then launches a click-tracking record
 * in the view model's scope. The record starts only after the follow call returns, and invoke does
 * not wait for it.
 */
package com.syletro.kingkong.ranking

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class FollowOrgAction(
    private val viewModel: RankVM,
    private val organizerId: String,
    private val follow: Boolean
) {
    suspend operator fun invoke() {
        viewModel.repository.followOrganizer(organizerId, follow)
        viewModel.viewModelScope.launch {
            val params = HashMap<String, String>()
            params["Page"] = "OrgPage"
            params["Block"] = "DetailHeaderBlock"
            params["Component"] = "Button"
            params["Action"] = "Click"
            params["TargetType"] = if (follow) "FollowOrg" else "CancelFollowOrg"
            params["OrganizerIdNumber"] = organizerId
            viewModel.accountRepository.runCacheTask(false, params)
        }
    }
}

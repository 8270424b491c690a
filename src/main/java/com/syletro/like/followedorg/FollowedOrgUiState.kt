/*
 * Immutable screen state for the followed-organizer list and its loading flags.
 */
package com.syletro.like.followedorg

import app.follow.ui.FollowOrgVo

data class FollowedOrgUiState(val isInit: Boolean, val isLoading: Boolean, val isReloadLoading: Boolean, val list: List<FollowOrgVo>)

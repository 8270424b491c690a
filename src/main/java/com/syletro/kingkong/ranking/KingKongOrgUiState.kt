/*
 * Holds the ranking screen's login flag and organizer list, both empty by default.
 */
package com.syletro.kingkong.ranking

import app.follow.ui.FollowOrgVo

data class KingKongOrgUiState(
    val isLogin: Boolean = false,
    val list: List<FollowOrgVo> = emptyList()
)

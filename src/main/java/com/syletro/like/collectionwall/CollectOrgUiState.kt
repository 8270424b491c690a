/*
 * Holds the wall's login, loading and init flags plus its event rows.
 */
package com.syletro.like.collectionwall

import app.follow.ui.OrgAndEventVo

data class CollectOrgUiState(
    val isLogin: Boolean,
    val isLoading: Boolean,
    val list: List<OrgAndEventVo>,
    val isInit: Boolean = false,
)

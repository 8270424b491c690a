/*
 * Renders one row of a lazy list by passing the OrgAndEventVo at index i, together with the page
 * navigation, follow and expand callbacks, to surfaceContainer. The layout flag is read from
 * remote config on every call, so a changed config value applies the next time a row is composed.
 */
package com.syletro.like.collectionwall

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.analytics.RemoteConfigs
import app.follow.ui.OrgAndEventVo
import follow.surfaceContainer

internal class ItemContentLambda(
	private val items: List<OrgAndEventVo>,
	private val remoteConfigs: RemoteConfigs,
	private val gotoEventPage: (Any?) -> Unit,
	private val gotoOrgPage: (Any?) -> Unit,
	private val onFollowClick: (Any?, Any?) -> Unit,
	private val onExpandClick: (Any?) -> Unit,
) {
	@Composable
	operator fun invoke(scope: LazyItemScope, i: Int) {
		// i must be a valid index into items, so the lazy list has to be sized from this same
		// list.
		val item = items[i]
		// The remote config value "b" selects the alternative item layout
		surfaceContainer(
			remoteConfigs.getConfigString("favoriteOrganizerTest") == "b",
			item,
			gotoEventPage,
			gotoOrgPage,
			onFollowClick,
			onExpandClick
		)
	}
}

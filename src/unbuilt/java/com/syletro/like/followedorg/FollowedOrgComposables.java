/*
 * Holds one shared, untracked composable lambda built once from the FollowedOrgSpacerItem
 * singleton, for use as a lazy-list item.
 */
package com.syletro.like.followedorg;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FollowedOrgComposables {
    public static final ComposableLambda spacerItemLambda = ComposableLambdaKt.composableLambdaInstance(-1151924702, false, FollowedOrgSpacerItem.INSTANCE);
}

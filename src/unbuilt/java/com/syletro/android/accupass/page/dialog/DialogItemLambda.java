/*
 * A lazy-list item body with two variants. Each variant takes the item scope, a Composer and
 * change flags, and ignores the scope. Variant 0 renders the CitySelectionActivity empty footer
 * with the stored context. Any other variant shows the FollowedOrgActivity loading indicator only
 * while the stored FollowedOrgUiState reports loading.
 */
package com.syletro.android.accupass.page.dialog;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.syletro.like.followedorg.FollowedOrgActivity;
import com.syletro.like.followedorg.FollowedOrgUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class DialogItemLambda implements Function3 {
    public final int variant;
    /**
     * A CitySelectionActivity for variant 0, a FollowedOrgUiState otherwise.
     */
    public final Object owner;
    /**
     * In the default variant this holds a FollowedOrgActivity and is cast back to call
     * LoadingIndicator.
     */
    public final Context context;

    public DialogItemLambda(Object obj, Context context, int i) {
        this.variant = i;
        this.owner = obj;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                LazyItemScope lazyItem = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                // Flags of 16 give 16 & 81 = 16, so a skipping composer skips the item. Flags of 0
                // give 0, and the item is rendered.
                int intValue = ((Number) obj3).intValue();
                // Skip when nothing changed and the composer allows skipping
                if ((intValue & 81) != 16 || !composer.getSkipping()) {
                    ((CitySelectionActivity) this.owner).renderEmptyFooter(this.context, composer, 72);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            default:
                LazyItemScope item = (LazyItemScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                if ((intValue2 & 81) != 16 || !composer2.getSkipping()) {
                    // When isLoading is false, the item draws nothing.
                    if (((FollowedOrgUiState) this.owner).isLoading) {
                        ((FollowedOrgActivity) this.context).LoadingIndicator(composer2, 8);
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}

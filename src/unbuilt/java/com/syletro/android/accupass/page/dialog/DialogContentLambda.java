/*
 * A two-argument function with three behaviours, chosen by variant. Variant 1 wraps AppTheme
 * around a remembered lambda, which is a new instance of this class with variant 0. Variant 0 then
 * renders the city list from two ArrayLists. Any other variant takes an organisation id and a
 * follow flag, and routes them either to two callbacks or to the FollowedOrgActivity view model.
 */
package com.syletro.android.accupass.page.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.syletro.common.compose.ThemeLocals;
import com.syletro.like.followedorg.FollowedOrgActivity;

import java.util.ArrayList;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogContentLambda implements Function2 {
    public final int variant;
    /**
     * Its type depends on variant: the activity for 0 and 1, a Function1 otherwise. The second and
     * third fields vary in the same way.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public DialogContentLambda(Object obj, Object obj2, int i, Object obj3) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // The group is skipped only when the flags masked with 11 equal 2 and the composer
                // reports skipping. Flags of 2 give 2 & 11 = 2, so a skipping composer jumps to
                // the group end. Flags of 0 give 0, so the list is rendered.
                if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {
                    ((CitySelectionActivity) this.first).renderCityList((ArrayList) this.second, (ArrayList) this.third, composer, 584);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer2.getSkipping()) {
                    // The first, second and third fields pass into the inner lambda in the same
                    // order, so they must be the activity and two ArrayLists in both variants.
                    ThemeLocals.AppTheme(ComposableLambdaKt.rememberComposableLambda(1715857283, true, new DialogContentLambda((CitySelectionActivity) this.first, (ArrayList) this.second, 0, (ArrayList) this.third), composer2, 54), composer2, 6);
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
            default:
                String orgId = (String) obj;
                Boolean followed = (Boolean) obj2;
                // A null Boolean fails here with NullPointerException while unboxing.
                boolean booleanValue = followed;
                // A false flag is not applied directly. The id and false go as a Pair to the first
                // callback, and true goes to the second. A true flag goes straight to
                // updateFollow.
                if (!booleanValue) {
                    ((Function1) this.first).invoke(TuplesKt.to(orgId, followed));
                    ((Function1) this.second).invoke(Boolean.TRUE);
                } else {
                    ((FollowedOrgActivity) this.third).getViewModel().updateFollow(orgId, booleanValue);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}

/*
 * Wraps a Function0 that runs when this object is invoked. Kind 0 passes the action to
 * NavControllerImpl.h and returns its result. Kinds 1 to 22, and any value outside 0 to 22, call
 * the action directly and return Unit. Only kind 4 checks the action for null before calling it.
 */
package androidx.navigation.internal;

import com.syletro.kingkong.ranking.RankActivity;
import com.syletro.like.followedorg.FollowedOrgActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class d implements Function0 {
    public final int a;
    /**
     * May be null only under kind 4 or kind 0. Every other branch calls it directly and throws
     * NullPointerException on null.
     */
    public final Function0 c;

    public d(Function0 action, int kind) {
        this.a = kind;
        this.c = action;
    }

    @Override
    public final Object invoke() {
        Function0 action = this.c;
        switch (a) {
            case 0:
                // This branch does not call the action itself: it passes the action to h and
                // returns h's result instead of Unit.
                return NavControllerImpl.h(action);
            case 1:
                action.invoke();
                return Unit.INSTANCE;
            case 2:
                action.invoke();
                return Unit.INSTANCE;
            case 3:
                action.invoke();
                return Unit.INSTANCE;
            case 4:
                // With a null action, kind 4 does nothing and still returns Unit.
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            case 5:
                action.invoke();
                return Unit.INSTANCE;
            case 6:
                int noFlags = RankActivity.NO_FLAGS;
                action.invoke();
                return Unit.INSTANCE;
            case 7:
                int noFlags1 = RankActivity.NO_FLAGS;
                action.invoke();
                return Unit.INSTANCE;
            case 8:
                action.invoke();
                return Unit.INSTANCE;
            case 9:
                action.invoke();
                return Unit.INSTANCE;
            case 10:
                int followedOrgValue = FollowedOrgActivity.NO_FLAGS;
                action.invoke();
                return Unit.INSTANCE;
            case 11:
                int followedOrgValue1 = FollowedOrgActivity.NO_FLAGS;
                action.invoke();
                return Unit.INSTANCE;
            case 12:
                action.invoke();
                return Unit.INSTANCE;
            case 13:
                action.invoke();
                return Unit.INSTANCE;
            case 14:
                action.invoke();
                return Unit.INSTANCE;
            case 15:
                action.invoke();
                return Unit.INSTANCE;
            case 16:
                action.invoke();
                return Unit.INSTANCE;
            case 17:
                action.invoke();
                return Unit.INSTANCE;
            case 18:
                action.invoke();
                return Unit.INSTANCE;
            case 19:
                action.invoke();
                return Unit.INSTANCE;
            case 20:
                action.invoke();
                return Unit.INSTANCE;
            case 21:
                action.invoke();
                return Unit.INSTANCE;
            case 22:
                action.invoke();
                return Unit.INSTANCE;
            // Negative kinds and kinds above 22 land here and act like kinds 1 to 22: they run the
            // action and return Unit.
            default:
                action.invoke();
                return Unit.INSTANCE;
        }
    }
}

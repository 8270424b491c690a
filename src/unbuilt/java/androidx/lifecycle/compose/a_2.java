/*
 * Bundles ten zero-argument callbacks into one Function0 whose invoke dispatches on the integer
 * kind given at construction and casts the three stored objects to whatever that branch needs.
 * Each branch relies on the caller putting the right types in the right slots, and a mismatch only
 * fails with ClassCastException when invoke runs. Kinds 0, 1 and 8 return the result of another
 * call, while the rest do dialog, navigation, coroutine or state work and return Unit. Any kind
 * other than 0 through 8 runs the location-permission branch.
 */
package androidx.lifecycle.compose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.MutableState;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.room.BaseRoomConnectionManager;

import com.syletro.accountmanage.databinding.FragmentTypeEmailBinding;
import com.syletro.accountmanage.forgetpwd.ForgetPwdActivity;
import com.syletro.accountmanage.forgetpwd.TypeEmailFragment;
import com.syletro.accountmanage.forgetpwd.VerifyCodeFragment;
import com.syletro.common.NextTextView;
import com.syletro.common.dialog.OneActionDialog;
import com.syletro.eventhistory.EventHistoryVM;
import com.syletro.eventhistory.SheetHideAction;
import com.syletro.eventmap.MapVM;
import com.syletro.eventmap.maps.MapClusterLambda;
import com.syletro.kingkong.ranking.RankActivity;
import com.syletro.like.collectionevent.CollectionEventFragment;
import com.syletro.like.collectionevent.CollectionEventVM;
import com.syletro.like.collectionevent.HideAfterDelayTask;
import com.syletro.like.collectionwall.CollectionWallFragment;
import com.syletro.like.collectionwall.CollectionWallHideTipLambda;
import com.syletro.like.collectionwall.CollectionWallVM;
import com.syletro.organizer.orgpage.OrganizerActivity;
import com.syletro.strings.R;
import app.base.AppHelpers;
import com.google.maps.android.compose.MapApplier;

import app.follow.ui.FollowOrgVo;
import app.ui.util.ContextUtils;
import page.params.OrgPageParams;

import kotlinx.coroutines.CoroutineScope;
import coroutine.CoroutineLauncher;

import fb.e0_2;
import fb.i_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Several zero-argument callbacks merged into one class; {@link #a} selects the body to run.
 */
public final class a_2 implements Function0 {
    /**
     * Selects the branch in invoke: values 0 to 8 pick a numbered case, and every other value
     * falls through to the permission check.
     */
    public final int a;
    /**
     * First object slot; its type depends on the kind, for example a LifecycleOwner for kind 0 or
     * a Context for the default branch.
     */
    public final Object c;
    /**
     * Second object slot, for example the NextTextView whose context resolves dialog strings in
     * kind 2, or the fine-location MutableState in the default branch.
     */
    public final Object d;
    /**
     * Third object slot, for example the FragmentTypeEmailBinding read in kind 2 or the refreshing
     * flag in kinds 6 and 7.
     */
    public final Object g;

    /**
     * The kind is the third parameter while the objects are the first, second and fourth, so call
     * sites must keep this interleaved order.
     */
    public a_2(Object first, Object second, int kind, Object third) {
        this.a = kind;
        this.c = first;
        this.d = second;
        this.g = third;
    }

    @Override
    public final Object invoke() {
        // Starts false, so only a granted coarse-location check in the default branch makes it
        // true; the other branches never read it.
        boolean coarseGranted = false;
        Object third = this.g;
        Object second = this.d;
        Object first = this.c;
        switch (this.a) {
            case 0:
                // Returns whatever the helper produces, so for kinds 0 and 1 the result is not
                // Unit.
                return DropUnlessLifecycleKt.a((LifecycleOwner) first, (Lifecycle.State) second, (Function0) third);
            case 1:
                return BaseRoomConnectionManager.DriverWrapper.a((BaseRoomConnectionManager) first, (BaseRoomConnectionManager.DriverWrapper) second, (String) third);
            case 2:
                TypeEmailFragment typeEmailFragment = (TypeEmailFragment) first;
                // With no network the flow stays on this screen and shows a one-button error
                // dialog instead of moving on to code verification.
                if (!ContextUtils.isNetworkAvailable(typeEmailFragment.requireActivity())) {
                    Context context = ((NextTextView) second).getContext();
                    FragmentManager childFragmentManager = typeEmailFragment.getChildFragmentManager();
                    Bundle bundle = new Bundle();
                    // The dialog takes its title, description and button text from these bundle
                    // keys, with the strings resolved through the view's context.
                    bundle.putString("title", context.getString(R.string.dialog_error_title));
                    bundle.putString("description", context.getString(R.string.pls_check_network_and_try_again));
                    bundle.putString("action", context.getString(R.string.back_previous_step));
                    OneActionDialog oneActionDialog = new OneActionDialog();
                    oneActionDialog.setArguments(bundle);
                    // errorMode is set before show, so it is already in place when the dialog is
                    // displayed.
                    oneActionDialog.errorMode = true;
                    oneActionDialog.show(childFragmentManager, "OneBtnDialog");
                } else {
                    // If the host activity is not a ForgetPwdActivity, nothing is shown or added
                    // and Unit is still returned.
                    if (typeEmailFragment.getActivity() instanceof ForgetPwdActivity) {
                        ForgetPwdActivity forgetPwdActivity = (ForgetPwdActivity) typeEmailFragment.getActivity();
                        // The email is read when the callback runs, not when it was built, and is
                        // handed to the verify step under the EMAIL key.
                        String email = ((FragmentTypeEmailBinding) third).emailInput.getText().toString();
                        VerifyCodeFragment verifyCodeFragment = new VerifyCodeFragment();
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("EMAIL", email);
                        verifyCodeFragment.setArguments(bundle2);
                        ForgetPwdActivity.addFragment(forgetPwdActivity, verifyCodeFragment, "VerifyCodeFragment");
                    }
                }
                return Unit.INSTANCE;
            case 3:
                // The sheet work runs in a coroutine launched on the supplied scope, so invoke
                // returns before that work finishes.
                CoroutineLauncher.launch((CoroutineScope) first, null, null, new SheetHideAction((EventHistoryVM) second, (ModalBottomSheetState) third, null), 3);
                return Unit.INSTANCE;
            case 4:
                CoroutineLauncher.launch((CoroutineScope) first, null, null, new MapClusterLambda((i_2) third, null), 3);
                // The map state is updated right after the cluster coroutine is launched, without
                // waiting for it; updateState$default fills the omitted arguments according to the
                // trailing mask.
                MapVM.updateState$default((MapVM) second, null, Boolean.FALSE, false, null, null, null, Boolean.TRUE, null, null, null, null, Integer.valueOf(1), false, 14269);
                return Unit.INSTANCE;
            case 5:
                RankActivity rankActivity = (RankActivity) second;
                String source = rankActivity.trackingSource;
                String prefix = rankActivity.trackingPrefix;
                String eventId = ((FollowOrgVo) third).id;
                Intent intent = new Intent(rankActivity, OrganizerActivity.class);
                // An empty source is replaced by an organic UTM built from the prefix; for
                // example, the prefix "home" gives organicUtm("home_kingkong_orgfollowgrowth"). A
                // non-empty source is passed through unchanged.
                if (source.length() == 0) {
                    source = AppHelpers.organicUtm(prefix + "_kingkong_orgfollowgrowth");
                }
                // The FollowOrgVo id and the chosen source go into OrgPageParams under PARAMS, and
                // the intent is started through the result launcher rather than startActivity.
                intent.putExtra("PARAMS", new OrgPageParams(eventId, "KingKong_Ranking", null, source, 4));
                ((ManagedActivityResultLauncher) first).launch(intent);
                return Unit.INSTANCE;
            case 6:
                MutableState eventRefreshing = (MutableState) third;
                // The refreshing flag acts as a guard: while it is true, another pull returns at
                // once, so repeated pulls do not start a second reload.
                if (((Boolean) eventRefreshing.getValue()).booleanValue()) {
                    return Unit.INSTANCE;
                } else {
                    eventRefreshing.setValue(Boolean.TRUE);
                    CollectionEventFragment collectionEventFragment = (CollectionEventFragment) first;
                    // Reset paging before reloading from the first page
                    CollectionEventVM eventViewModel = collectionEventFragment.getViewModel();
                    eventViewModel.page = 1;
                    eventViewModel.totalCount = 0;
                    eventViewModel.events.clear();
                    collectionEventFragment.getViewModel().loadEvents();
                    // The flag is handed to the launched task, and nothing in this branch sets it
                    // back to false.
                    CoroutineLauncher.launch((CoroutineScope) second, null, null, new HideAfterDelayTask(eventRefreshing, null), 3);
                    return Unit.INSTANCE;
                }
            case 7:
                MutableState wallRefreshing = (MutableState) third;
                if (((Boolean) wallRefreshing.getValue()).booleanValue()) {
                    return Unit.INSTANCE;
                } else {
                    // This follows the same guard pattern as kind 6, but here paging is
                    // cursor-based: hasMore, isLoading and nextCursor are reset instead of a page
                    // number.
                    wallRefreshing.setValue(Boolean.TRUE);
                    CollectionWallFragment collectionWallFragment = (CollectionWallFragment) first;
                    // Reset paging before reloading from the start
                    CollectionWallVM wallViewModel = collectionWallFragment.getViewModel();
                    wallViewModel.hasMore = true;
                    wallViewModel.isLoading = false;
                    wallViewModel.nextCursor = "";
                    collectionWallFragment.getViewModel().refreshEvents();
                    CoroutineLauncher.launch((CoroutineScope) second, null, null, new CollectionWallHideTipLambda(wallRefreshing, null), 3);
                    return Unit.INSTANCE;
                }
            case 8:
                // Builds and returns a new object from the applier's field and the remaining two
                // slots, instead of returning Unit.
                return new e0_2(((MapApplier) first).a, (Function2) second, third);
            default:
                Context context = (Context) first;
                // checkSelfPermission returns 0, PERMISSION_GRANTED, when the permission is held,
                // so each boolean is true only for a granted permission.
                boolean fineGranted = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0;
                if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                    coarseGranted = true;
                }
                ((MutableState) second).setValue(Boolean.valueOf(fineGranted));
                ((MutableState) third).setValue(Boolean.valueOf(coarseGranted));
                ((Boolean) ((MutableState) second).getValue()).booleanValue();
                ((Boolean) ((MutableState) third).getValue()).booleanValue();
                // Both permission results are written to their MutableState slots before
                // returning, so observers of those states see the current grant status.
                return Unit.INSTANCE;
        }
    }

}

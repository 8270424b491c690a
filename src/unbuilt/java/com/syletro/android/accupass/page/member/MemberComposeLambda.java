/*
 * Shared composable body: kind selects which composable or instance method is called again, and
 * the four Object fields carry that call's arguments. The general constructor takes kind directly.
 * Three typed constructors fix kinds 5, 3 and 7 for argument sets that do not fit its
 * Function-typed slots. Each invoke casts the fields back to the types its kind expects and passes
 * the captured flags, with the lowest bit set, through updateChangedFlags.
 */
package com.syletro.android.accupass.page.member;

import android.graphics.Bitmap;

import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.analytics.AnalyticsTracker;
import app.eventmap2.EventMapFinishAction;
import dialogs.AlertDialogs;

import com.syletro.eventhistory.EventHistoryActivity;
import com.syletro.eventhistory.EventHistoryCallbacks;
import com.syletro.eventhistory.EventHistoryVM;
import com.syletro.eventhistory.SheetLaunchAction;
import com.syletro.eventmap.MapVM;
import com.syletro.eventmap.maps.EventMapScreensKt;
import com.syletro.profile.ProfileComposables;
import com.syletro.profile.aboutme.AboutMeFragment;
import com.syletro.profile.aboutme.AboutMeStateUpdater;
import com.syletro.profile.aboutme.AboutMeUiState;
import com.syletro.profile.career.CareerLambda;

import java.util.ArrayList;
import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MemberComposeLambda implements Function2 {
    /**
     * Chooses the branch in invoke. Kinds 0 to 6 have their own cases, and every other value, 7
     * included, takes the default ConfirmDialog branch.
     */
    public final int kind;
    /**
     * For kinds 1, 4, 5 and 6 this is the object whose method is called. In the other kinds it is
     * one more argument, such as the List in kind 0.
     */
    public final Object receiver;
    public final Object argument;
    public final Object primary;
    public final Object secondary;
    public final int changed;

    /**
     * Kinds 0, 1, 2, 4 and 6 can come only from this constructor, so whatever invoke casts primary
     * and secondary to in those kinds must also be a kotlin Function.
     */
    public MemberComposeLambda(Object receiver, Object argument, Function primary, Function secondary, int changed, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
        this.primary = primary;
        this.secondary = secondary;
        this.changed = changed;
    }

    /**
     * Fixes kind 5. Modifier and Bitmap go in primary and secondary, which the general
     * constructor's Function parameters would not accept.
     */
    public MemberComposeLambda(AboutMeFragment receiver, Modifier primary, Bitmap secondary, String argument, int changed) {
        this.kind = 5;
        this.receiver = receiver;
        this.primary = primary;
        this.secondary = secondary;
        this.argument = argument;
        this.changed = changed;
    }

    /**
     * Fixes kind 3. The ArrayList lands in secondary and the Function1 in primary, matching the
     * order in which CountryCodeSheet reads them.
     */
    public MemberComposeLambda(String argument, ModalBottomSheetState receiver, ArrayList secondary, Function1 primary, int changed) {
        this.kind = 3;
        this.argument = argument;
        this.receiver = receiver;
        this.secondary = secondary;
        this.primary = primary;
        this.changed = changed;
    }

    /**
     * Fixes kind 7, which reaches ConfirmDialog through the default branch with three strings and
     * a Function0.
     */
    public MemberComposeLambda(String argument, String receiver, String primary, Function0 secondary, int changed) {
        this.kind = 7;
        this.argument = argument;
        this.receiver = receiver;
        this.primary = primary;
        this.secondary = secondary;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        int changed = this.changed;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Example: captured flags 6 become 7 before updateChangedFlags sees them.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // In this kind receiver holds the List and argument holds the String. Objects of
                // other types fail with ClassCastException at these casts.
                MemberComposablesKt.LanguageDropdown((List) this.receiver, (String) this.argument, (Function1) this.primary, (Function0) this.secondary, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // reads EventHistoryActivity's static field; the value is not used
                int defaultFlags = EventHistoryActivity.defaultFlags;
                // The method that follows runs on the captured EventHistoryActivity itself, not
                // through a static entry point.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ((EventHistoryActivity) this.receiver).ScreenContent((EventHistoryVM) this.argument, (com.syletro.common.ClickAction) this.primary, (EventHistoryCallbacks) this.secondary, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                EventMapScreensKt.MapScreen((MapVM) this.receiver, (AnalyticsTracker) this.argument, (CareerLambda) this.primary, (EventMapFinishAction) this.secondary, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ProfileComposables.CountryCodeSheet((String) this.argument, (ModalBottomSheetState) this.receiver, (ArrayList) this.secondary, (Function1) this.primary, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // primary and secondary are both read as SheetLaunchAction, so their order decides
                // which action goes to which parameter.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ((AboutMeFragment) this.receiver).AddressSection((AboutMeUiState) this.argument, (SheetLaunchAction) this.primary, (SheetLaunchAction) this.secondary, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ((AboutMeFragment) this.receiver).Avatar((Modifier) this.primary, (Bitmap) this.secondary, (String) this.argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Both updaters share a type, so swapping primary and secondary would still
                // compile yet hand each parameter the other's callback.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ((AboutMeFragment) this.receiver).PhoneField((String) this.argument, (AboutMeStateUpdater) this.primary, (AboutMeStateUpdater) this.secondary, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Reached by kind 7 and any unknown kind. A non-String in argument, receiver or
                // primary throws ClassCastException here.
                AlertDialogs.ConfirmDialog((String) this.argument, (String) this.receiver, (String) this.primary, (Function0) this.secondary, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Two restartable composables each show an Android Dialog whose content is a shared lambda from
 * ComposableSingletons. Each skips its body when nothing changed and the composer allows skipping.
 * Each then registers a SettingScreenComposable with the same flags, so the scope can restart the
 * dialog later.
 */
package com.syletro.common.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;

import com.syletro.android.accupass.page.member.LiveDataFactory;
import com.syletro.android.accupass.page.member.setting.SettingScreenComposable;

import kotlin.jvm.functions.Function2;

public abstract class DialogComposables {
    public static final void showDialog(Composer composer, int i) {
        Composer startRestartGroup = composer.startRestartGroup(1594495743);
        // The body is skipped only when the changed flags are 0 and the composer is skipping, and
        // any nonzero flag forces the dialog call.
        if (i != 0 || !startRestartGroup.getSkipping()) {
            // The three booleans are dismissOnBackPress, dismissOnClickOutside and
            // usePlatformDefaultWidth, so back and outside taps dismiss and the platform width is
            // not used.
            AndroidDialog_androidKt.Dialog(new LiveDataFactory(8), new DialogProperties(true, true, false), (Function2) ComposableSingletons.dialogContent, startRestartGroup, 438, 0);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        // endRestartGroup returns null when this group needs no restart scope, and then nothing is
        // registered.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new SettingScreenComposable(i, 1));
        }
    }

    public static final void showDialogNoDismiss(Composer composer, int i) {
        Composer startRestartGroup = composer.startRestartGroup(-1609492206);
        if (i != 0 || !startRestartGroup.getSkipping()) {
            // This variant spells out SecureFlagPolicy.Inherit and the later flags instead of
            // taking the three-argument defaults.
            AndroidDialog_androidKt.Dialog(new LiveDataFactory(9), new DialogProperties(true, true, androidx.compose.ui.window.SecureFlagPolicy.Inherit, false, false, ""), (Function2) ComposableSingletons.dialogPropertiesContent, startRestartGroup, 438, 0);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new SettingScreenComposable(i, 2));
        }
    }
}

package com.syletro.profile.aboutme;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.ActivityResultLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LauncherAction implements Function0 {
    public final int kind;
    public final ManagedActivityResultLauncher launcher;

    public LauncherAction(ManagedActivityResultLauncher managedActivityResultLauncher, int kind) {
        this.kind = kind;
        this.launcher = managedActivityResultLauncher;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ActivityResultLauncher activityResultLauncher = this.launcher;
        switch (this.kind) {
            case 0:
                // The raw launcher type means the String input is not checked at compile time; the
                // launcher's contract must accept a String.
                activityResultLauncher.launch("image/*");
                return Unit.INSTANCE;
            default:
                activityResultLauncher.launch("android.permission.ACCESS_FINE_LOCATION");
                return Unit.INSTANCE;
        }
    }
}

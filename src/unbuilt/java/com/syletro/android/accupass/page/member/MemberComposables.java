/*
 * Holds one static composable lambda, created once at class load around
 * CompanyInfoFooter.INSTANCE.
 */
package com.syletro.android.accupass.page.member;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MemberComposables {
    public static final ComposableLambda composable = ComposableLambdaKt.composableLambdaInstance(969320872, false, CompanyInfoFooter.INSTANCE);
}

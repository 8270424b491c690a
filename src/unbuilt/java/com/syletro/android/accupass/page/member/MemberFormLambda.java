/*
 * Captures the arguments of one LanguageSelectorRow call and replays it with the Composer it is
 * invoked with, returning Unit.
 */
package com.syletro.android.accupass.page.member;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MemberFormLambda implements Function2 {
    public final LanguageOption languageOption;
    public final String selectedLanguage;
    public final Function1 onSelected;
    public final String[] languages;
    public final Function0 onDismiss;
    public final Function1 onChanged;
    public final int changed;

    /**
     * The constructor takes the languages third, but the fields are passed in the order selected
     * language, languages, onSelected, onChanged, onDismiss. The first Function1 given always
     * becomes onSelected.
     */
    public MemberFormLambda(LanguageOption languageOption, String str, String[] strArr, Function1 function1, Function1 function12, Function0 function0, int i) {
        this.languageOption = languageOption;
        this.selectedLanguage = str;
        this.languages = strArr;
        this.onSelected = function1;
        this.onChanged = function12;
        this.onDismiss = function0;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The integer argument is read and dropped. The changed flags get 1 ORed in before
        // updateChangedFlags, so every replay passes the same adjusted flags.
        MemberComposablesKt.LanguageSelectorRow(this.languageOption, this.selectedLanguage, this.languages, this.onSelected, this.onChanged, this.onDismiss, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}

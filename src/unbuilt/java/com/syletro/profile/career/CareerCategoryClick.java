/*
 * Acts as a click callback for four tag categories on the career screen, with the selector picking
 * the UserTagCategory: 0 Company, 1 JobTitle, 2 School, anything else Major. Each branch stores
 * the category's value in the given MutableState before CareerFragment.openTagSearch runs with
 * that same value and the launcher. As a result, the state already names the category by the time
 * the search is opened.
 */
package com.syletro.profile.career;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import com.syletro.core.model.UserTagCategory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CareerCategoryClick implements Function0 {
    public final int selector;
    public final CareerFragment fragment;
    /**
     * Handed unchanged to openTagSearch; this class never launches it itself.
     */
    public final ManagedActivityResultLauncher launcher;
    public final MutableState state;

    public CareerCategoryClick(CareerFragment careerFragment, ManagedActivityResultLauncher managedActivityResultLauncher, MutableState mutableState, int i) {
        this.selector = i;
        this.fragment = careerFragment;
        this.launcher = managedActivityResultLauncher;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Remembers the picked tag category, then opens the tag search for it.
        switch (this.selector) {
            case 0: {
                UserTagCategory category = UserTagCategory.Company;
                this.state.setValue(category.getValue());
                this.fragment.openTagSearch(category.getValue(), this.launcher);
                return Unit.INSTANCE;
            }
            case 1: {
                UserTagCategory category = UserTagCategory.JobTitle;
                this.state.setValue(category.getValue());
                this.fragment.openTagSearch(category.getValue(), this.launcher);
                return Unit.INSTANCE;
            }
            case 2: {
                UserTagCategory category = UserTagCategory.School;
                this.state.setValue(category.getValue());
                this.fragment.openTagSearch(category.getValue(), this.launcher);
                return Unit.INSTANCE;
            }
            // Default covers selector 3 and every other value, so a selector of 4 or -1 also opens
            // the Major search instead of failing.
            default: {
                UserTagCategory category = UserTagCategory.Major;
                this.state.setValue(category.getValue());
                this.fragment.openTagSearch(category.getValue(), this.launcher);
                return Unit.INSTANCE;
            }
        }
    }
}

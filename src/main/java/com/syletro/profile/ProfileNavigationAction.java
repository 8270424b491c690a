/*
 * Runs one profile navigation step chosen by kind: kind 0 finishes the host activity, kind 1 opens
 * AboutMeFragment and any other kind opens CareerFragment. Both open paths begin a transaction on
 * the activity's support fragment manager, set transition 4099, add the new fragment with a tag,
 * record it on the back stack and commit.
 */
package com.syletro.profile;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syletro.profile.aboutme.AboutMeFragment;
import com.syletro.profile.career.CareerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProfileNavigationAction implements Function0<Unit> {
    public final int kind;
    public final ProfileFragment fragment;

    public ProfileNavigationAction(ProfileFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // instead of returning null.
                this.fragment.requireActivity().finish();
                return Unit.INSTANCE;
            case 1:
                ProfileFragment profileFragment = this.fragment;
                // The host must be a ProfileActivity or the cast throws ClassCastException; a
                // detached fragment gives null here, which then fails on
                // getSupportFragmentManager.
                FragmentActivity profileActivity = (ProfileActivity) profileFragment.getActivity();
                AboutMeFragment aboutMeFragment = new AboutMeFragment();
                FragmentManager supportFragmentManager = profileActivity.getSupportFragmentManager();
                FragmentTransaction fragmentTransactionBeginTransaction = supportFragmentManager.beginTransaction();
                fragmentTransactionBeginTransaction.setTransition(4099);
                // Uses add, not replace, so any fragment already in the container stays under the
                // new one; the tag allows lookup with findFragmentByTag.
                fragmentTransactionBeginTransaction.add(R.id.fContainer, aboutMeFragment, "AboutMeFragment");
                // Recording the transaction lets Back undo the add; the null name means it can be
                // popped by position only.
                fragmentTransactionBeginTransaction.addToBackStack(null);
                fragmentTransactionBeginTransaction.commit();
                return Unit.INSTANCE;
            default:
                ProfileFragment profileFragment2 = this.fragment;
                FragmentActivity profileActivity2 = (ProfileActivity) profileFragment2.getActivity();
                CareerFragment careerFragment = new CareerFragment();
                FragmentManager supportFragmentManager2 = profileActivity2.getSupportFragmentManager();
                FragmentTransaction fragmentTransactionBeginTransaction2 = supportFragmentManager2.beginTransaction();
                fragmentTransactionBeginTransaction2.setTransition(4099);
                fragmentTransactionBeginTransaction2.add(R.id.fContainer, careerFragment, "CareerFragment");
                fragmentTransactionBeginTransaction2.addToBackStack(null);
                fragmentTransactionBeginTransaction2.commit();
                return Unit.INSTANCE;
        }
    }
}

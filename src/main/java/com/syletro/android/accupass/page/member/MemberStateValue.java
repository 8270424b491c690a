/*
 * A member state carrying one int value fixed at construction.
 */
package com.syletro.android.accupass.page.member;

public final class MemberStateValue extends MemberState {
    public final int value;

    public MemberStateValue(int i) {
        this.value = i;
    }
}

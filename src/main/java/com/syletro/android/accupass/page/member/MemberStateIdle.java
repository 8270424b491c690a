/*
 * A member state with no data, reached through the shared INSTANCE.
 */
package com.syletro.android.accupass.page.member;

public final class MemberStateIdle extends MemberState {
    public static final MemberStateIdle INSTANCE = new MemberStateIdle();
}

/*
 * An empty abstract base type that MemberStateIdle and MemberStateValue extend.
 */
package com.syletro.android.accupass.page.member;

public abstract class MemberState {
}

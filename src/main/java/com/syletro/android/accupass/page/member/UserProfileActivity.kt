/*
 * Declares one top-level mutable Int, UserProfileBack, starting at 19999.
 */
package com.syletro.android.accupass.page.member

var UserProfileBack = 19999

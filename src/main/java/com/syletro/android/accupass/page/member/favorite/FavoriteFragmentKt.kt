/*
 * Declares two private bundle-key constants visible only inside this file.
 */
@file:JvmName("FavoriteFragmentKt")

package com.syletro.android.accupass.page.member.favorite

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

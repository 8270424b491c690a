/*
 * Private string keys naming the member pages, visible only inside this file.
 */
package com.syletro.android.accupass.page.member

private const val PAGE_LOGIN = "login"
private const val PAGE_SIGNUP = "signup"
private const val PAGE_FORGOTPASSWORD = "forgotpassword"
private const val PAGE_WAYS_TO_SIGNUP = "waystosignup"
private const val PAGE_THIRD_ERROR = "third_error"

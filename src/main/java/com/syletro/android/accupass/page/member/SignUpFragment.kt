package com.syletro.android.accupass.page.member

private const val ARG_ACCESS = "access"
private const val ARG_USER_ID = "user_id"
private const val ARG_EMAIL = "email"
/**
 * Only 7 to 20 digits match. A plus sign, spaces or dashes fail.
 */
private const val REGEX_PHONE_NUMBER = "^[0-9]{7,20}$"

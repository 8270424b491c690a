package com.syletro.android.accupass

/**
 * Private to this file, so other files cannot use these argument keys.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

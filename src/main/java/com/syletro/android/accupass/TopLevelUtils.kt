@file:JvmName("TopLevelUtils")

package com.syletro.android.accupass

var CHECK_APP_RESTART = true

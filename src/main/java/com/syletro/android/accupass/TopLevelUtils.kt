@file:JvmName("TopLevelUtils")

package com.syletro.android.accupass

import core.AppGlobals

// One flag with the launch state the current MainActivity clears (AppGlobals.launchFlag).
var CHECK_APP_RESTART
    get() = AppGlobals.launchFlag
    set(value) { AppGlobals.launchFlag = value }

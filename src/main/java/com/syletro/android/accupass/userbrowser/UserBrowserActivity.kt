package com.syletro.android.accupass.userbrowser

import androidx.appcompat.app.AppCompatActivity

/** Compile stand-in for the home shell until the start part brings the real UserBrowserActivity into the build. */
class UserBrowserActivity : AppCompatActivity() {
    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }
}

package com.syletro.android.accupass.userbrowser

import androidx.appcompat.app.AppCompatActivity

/** Compile stand-in for the home shell until the start part brings the real UserBrowserActivity into the build. */
class UserBrowserActivity : AppCompatActivity() {
    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    // What the search tab reads when it opens (the real class keeps them too)
    var pendingSearchPair: Pair<String, String>? = null
    var pendingKeyword: String = ""
    var pendingFilterTypes: ArrayList<Pair<String, String>> = ArrayList()
}

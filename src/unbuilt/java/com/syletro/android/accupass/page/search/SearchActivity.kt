/*
 * Runs a search screen that offers a hot-keyword hint and chips, fetched on a background
 * coroutine, along with past searches stored as a JSON string array in shared preferences.
 * Pressing the keyboard's done key with non-blank text, or tapping any chip, calls doSearch.
 * doSearch records the keyword, hides the keyboard, logs the screen and opens the result activity.
 * historyList and the history chip group are rebuilt together whenever history changes.
 * hotSearchJob parents every hot-keyword fetch and is cancelled in onDestroy.
 */
package com.syletro.android.accupass.page.search

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar

import com.syletro.android.accupass.BaseActivity
import com.syletro.android.accupass.R
import com.syletro.android.accupass.makeClearableEditText
import com.syletro.android.accupass.onRightDrawableClicked
import com.syletro.android.accupass.service.AccuAPIService
import com.syletro.android.accupass.service.AccupassSetting
import com.google.android.material.chip.Chip
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

import kotlinx.android.synthetic.main.activity_search.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchActivity : BaseActivity() {

    /**
     * Found in progressInitial and only toggled by progressSwitch, so its visibility flips on each
     * call.
     */
    private var progress: ProgressBar? = null
    /**
     * Holds the text of the last submitted search, stored untrimmed.
     */
    private var searchKeyWord: String = ""
    /**
     * Parent of each fetch coroutine, so cancelling it in onDestroy stops a pending fetch before
     * its Main block touches views.
     */
    private val hotSearchJob = Job()
    val hotList = ArrayList<String>()
    /**
     * Ordered oldest first and newest last, matching the JSON saved in preferences.
     */
    val historyList = ArrayList<String>()
    /**
     * Each completed hot-keyword load appends the editor text as it was at that moment.
     */
    var currentSearchHistory = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        progressInitial()

        // onNewIntent opens the same preferences file, so both paths read and write the same
        // history.
        val appSetting = getSharedPreferences("com.syletro.android.accupass", Context.MODE_PRIVATE)

        // History chips come from local storage, so they appear before the network fetch finishes.
        historyInitial(appSetting)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        getHotSearch(appSetting)

        // Returning true consumes every editor action. Only DONE with non-blank text searches, so
        // input like "  " is ignored.
        search_content.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val insertText = search_content.text.toString()
                if (insertText.trim().isNotEmpty()) {
                    doSearch(v, appSetting)
                }
            }
            true
        }

        search_content.makeClearableEditText(null, null)

        // doSearch blanks the hint, and regaining focus puts the search hint back.
        search_content.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                search_content.hint = getString(R.string.search_accupass)
            }
        }

        search_content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Non-empty text shows a cancel icon on the right, which the click handler below
            // clears. Empty text moves a search icon to the left.
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    search_content.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.ic_cancel_black_24dp), null)
                } else {
                    search_content.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_search_gery_24dp), null, null, null)
                }
            }
        })

        search_content.onRightDrawableClicked {
            it.text.clear()
        }

        history_clear.setOnClickListener {
            clearHistory(appSetting)
        }

    }

    override fun setScreenName(): String = "Search"

    /**
     * v only supplies the window token for hiding the keyboard. The keyword goes into history as
     * typed, so " cat" and "cat" become separate entries.
     */
    internal fun doSearch(v: View, appSetting: SharedPreferences) {
        search_content.clearFocus()
        search_content.hint = ""
        searchKeyWord = search_content.text.toString()

        updateHistory(appSetting, searchKeyWord)

        var imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)

        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "SearchResult_${searchKeyWord}_Search", null /* class override */)

        // The intent carries no extras, so the keyword is not passed along with it.
        val intent = Intent(this, SearchResultAcitvity::class.java)
        startActivity(intent)
    }

    private fun getHotSearch(appSetting: SharedPreferences) {
        // This toggle shows the spinner, and the matching toggle after the chips are built hides
        // it again.
        progressSwitch()
        CoroutineScope(Dispatchers.IO + hotSearchJob).launch {
            val hotWords = AccuAPIService.old_newmktkeywords()

            withContext(Dispatchers.Main) {
                // The hint falls back to an empty string when the response or its searchKeyword is
                // null.
                search_content.hint = hotWords?.searchKeyword?.toString() ?: ""
                currentSearchHistory.add(search_content.text.toString())

                // Clearing first keeps repeated fetches, such as those from onNewIntent, from
                // duplicating chips.
                hotList.clear()
                search_keyword_chip_group.removeAllViews()
                hotWords?.hotKeywords?.forEach {
                    // Skips both real nulls and the literal text "null".
                    if (it != null && it != "null") {
                        hotList.add(it)
                    }
                }

                hotList.forEach { hot ->
                    val chip = Chip(search_keyword_chip_group.context).apply {
                        text = hot
                        isClickable = true
                        setOnClickListener {
                            search_content.setText(this.text)
                            doSearch(it, appSetting)
                        }
                    }
                    search_keyword_chip_group.addView(chip)
                }
                progressSwitch()
            }
        }
    }

    private fun historyInitial(appSetting: SharedPreferences) {
        val gson = Gson()
        historyList.clear()
        // With no saved history the default is an empty string, for which Gson returns null, hence
        // the check below.
        val his = gson.fromJson(appSetting.getString(AccupassSetting.SEARCH_HISTORY_ARRAY.name, ""), Array<String>::class.java)
        if (his != null) {
            historyList.addAll(his)
        }

        historyList.forEach { history ->
            val chip = Chip(search_history_chip_group.context).apply {
                text = history
                isClickable = true
                setOnClickListener {
                    search_content.setText(this.text)
                    doSearch(it, appSetting)
                }
            }
            search_history_chip_group.addView(chip)
        }
    }

    private fun clearHistory(appSetting: SharedPreferences) {
        // commit writes synchronously before the in-memory list and chips are emptied.
        appSetting.edit().remove(AccupassSetting.SEARCH_HISTORY_ARRAY.name).commit()
        historyList.clear()
        search_history_chip_group.removeAllViews()
    }

    /**
     * Removing before adding moves a repeated keyword to the end: [a,b,c] plus b becomes [a,c,b].
     * If the list reaches 16, index 0, the oldest, is dropped.
     */
    private fun updateHistory(appSetting: SharedPreferences, newKeyWord: String) {
        val gson = Gson()
        historyList.remove(newKeyWord)
        historyList.add(newKeyWord)
        if (historyList.size > 15) {
            historyList.removeAt(0)
        }
        var HistoryJson = gson.toJson(historyList)
        appSetting.edit().putString(AccupassSetting.SEARCH_HISTORY_ARRAY.name, HistoryJson).commit()

        // Rebuilds every chip from scratch so the order on screen matches historyList.
        search_history_chip_group.removeAllViews()
        historyList.forEach { history ->
            val chip = Chip(search_history_chip_group.context).apply {
                text = history
                isClickable = true
                setOnClickListener {
                    search_content.setText(this.text)
                    doSearch(it, appSetting)
                }
            }
            search_history_chip_group.addView(chip)
        }

    }

    private fun progressInitial() {
        progress = findViewById(R.id.search_progress)
        progress?.visibility = View.GONE
        progress?.isIndeterminate = true
        progress?.progress = 25
    }

    /**
     * Progress starts GONE, so the first call shows it and the next hides it. Calls must stay
     * paired.
     */
    internal fun progressSwitch() {
        progress?.run {
            this.visibility = if (this.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        }
        currentFocus
    }

    /**
     * Only the hot keywords are fetched again. History stays as already loaded.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val appSetting = getSharedPreferences("com.syletro.android.accupass", Context.MODE_PRIVATE)
        getHotSearch(appSetting)
    }

    override fun onDestroy() {
        hotSearchJob.cancel()
        super.onDestroy()
    }
}

/*
 * A search dialog where the user types a keyword, taps a stored search record or taps a
 * hot-keyword chip. Each choice is sent as a fragment result with the word, a UTM type and an
 * empty ADID, and then the keyboard is hidden and the dialog dismissed. In onViewCreated, stored
 * records are loaded into the view model's mutable list and published through its LiveData. That
 * LiveData drives the record title, the list's visibility and the adapter. Hot keywords come from
 * the HOT_KEYWORD_LIST argument.
 */
package com.search.search.keyword

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.event.filter.FilterUnit
import app.ui.util.ViewHelper
import app.ui.util.setDebouncedClickListener
import com.syletro.common.base.BaseDialogFragment
import com.search.search.R
import com.search.search.adapter.SearchRecordAdapter
import com.search.search.databinding.FragmentKeyWordBinding
import com.google.gson.Gson

class KeyWordFragment : BaseDialogFragment<FragmentKeyWordBinding>() {

    private val viewModel: SearchKeyWordVM by viewModel()
    override fun getTrackingCategory(): String {
        return "KeyWordFragment"
    }

    override fun getScreenName(): String {
        return "SearchKeyword"
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentKeyWordBinding {
        return FragmentKeyWordBinding.inflate(inflater, container, false)
    }

    override fun setupViews(binding: FragmentKeyWordBinding) {
        binding.ivBack.setDebouncedClickListener { closeSearch() }

        binding.etSearch.apply {
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
                // A null text becomes an empty string, so an empty trimmed query is still sent
                // with type 1.
                val query = binding.etSearch.text ?: ""

                sendSearchResult(this@KeyWordFragment, query.trim().toString(), 1)
                closeSearch()
                true
            }

            // Hiding the keyboard this way also dismisses the dialog, but sends no result.
            onKeyboardHide = {
                ViewHelper.hideKeyboard(this)
                dismiss()
            }

            // selects the whole query when the field is touched
            val onFocused: (EditText) -> Unit = { it.selectAll() }
            setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    onFocused(this)
                }
                // Returning false keeps the EditText's normal touch handling, such as focus and
                // cursor placement, and the select-all runs on release.
                false
            }
            requestFocus()

            // The keyboard is requested 250 ms after focus rather than at once. If no input method
            // service is found, the request is skipped.
            postDelayed({
                val inputMethodManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            }, 250)
        }
        // With no item animator, list changes such as deletions appear without animation.
        binding.rvSearchRecord.itemAnimator = null
        // A deleted record is removed from the shared list and the stored records, and then that
        // same list is republished so the observer runs again.
        val adapter = SearchRecordAdapter(onClick = {
            sendSearchResult(this@KeyWordFragment, it, 1)
            closeSearch()
        }, onDelete = {
            viewModel.records.remove(it)
            viewModel.repository.preferences.putString("SEARCH_RECORD", Gson().toJson(viewModel.records))
            viewModel.recordsLiveData.value = viewModel.records
        })
        binding.rvSearchRecord.adapter = adapter

        // hot
        val searchWords = requireArguments().getStringArrayList(HOT_KEYWORD_LIST) ?: arrayListOf()
        val filterUnits = mutableListOf<FilterUnit>()
        for (i in searchWords) {
            filterUnits.add(FilterUnit(i, i))
        }
        // Each hot word is both label and value of its chip. Tapping one sends UTM type 2 and
        // closes the dialog.
        ViewHelper.addChips(binding.cgHotSearch, filterUnits, R.layout.view_search_filter_chip_textszie_15, { unit, _ ->
            sendSearchResult(this@KeyWordFragment, unit.key, 2)
            closeSearch()
        }, { _, _ -> }, { _, _ -> })
    }

    /**
     * Shared by all three selection paths and by the back button. The keyboard is hidden before
     * the dialog goes away.
     */
    fun closeSearch() {
        ViewHelper.hideKeyboard(binding.etSearch)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // The title and list are hidden whenever there are no records. The list gets a copy,
            // since the adapter skips a list it already holds.
            observe(viewModel.recordsLiveData) {
                tvSearchRecordTitle.isVisible = it.isNotEmpty()
                rvSearchRecord.isVisible = it.isNotEmpty()
                (rvSearchRecord.adapter as SearchRecordAdapter).submitList(it.toList())
            }
            val vm = viewModel
            // Each time the view is created, the view model's list is replaced with the stored
            // records. Publishing it then triggers the observer registered just above.
            vm.records = vm.repository.getSearchRecords() as MutableList<String>
            vm.recordsLiveData.value = vm.records
        }
    }

    companion object {
        private const val KEY_WORD_FRAGMENT = "KeyWordFragment"
        private const val ADID = "ADID"
        private const val HOT_KEYWORD_LIST = "HOT_KEYWORD_LIST"

        private const val SEARCH_WORD = "SEARCH_WORD"
        private const val UTM_TYPE = "UTM_TYPE"
        /**
         * All results use the single key KEY_WORD_FRAGMENT. Typed queries and tapped records use
         * type 1, hot chips use type 2, and ADID is always empty here.
         */
        fun sendSearchResult(fragment: KeyWordFragment, word: String, type: Int = 1) {
            fragment.setFragmentResult(
                KEY_WORD_FRAGMENT, bundleOf(
                    SEARCH_WORD to word, UTM_TYPE to type, ADID to ""
                )
            )
        }
    }
}

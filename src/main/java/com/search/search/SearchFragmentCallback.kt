/*
 * Builds the fragment's observer callbacks, one branch per type code, each casting the untyped
 * data to what that branch expects. The hot-keyword branch fills the search field and loads the
 * banner with Glide; non-SVG images feed their bitmap back through branch 0, whose Palette result
 * goes to applyPalette. Branch 3 rebuilds the filter chip row from a FilterModel.
 */
package com.search.search

import android.graphics.Bitmap
import android.graphics.drawable.PictureDrawable
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette
import com.syletro.core.model.HotKeyWord
import com.syletro.core.model.Resource
import com.syletro.core.model.SearchKeywordUtm
import com.syletro.strings.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.search.search.databinding.FragmentSearchBinding
import app.event.filter.FilterModel
import app.event.filter.FilterUnit
import app.ui.handlers.UiActionLambda
import util.BitmapCallbackTarget
import util.onClick
import util.setVisible

// 0: banner bitmap, 1: background color, 2: keyword from a link, 3: filter chips, else: hot keyword
fun SearchFragment.callback(type: Int): (data: Any?) -> Unit = { data ->
    when (type) {
        0 -> {
            val bitmap = data as Bitmap
            // Palette generation is asynchronous; the lambda runs once colors are extracted.
            Palette.from(bitmap).generate { palette -> applyPalette(palette) }
        }

        1 -> {
            val color = data as Int
            (binding as FragmentSearchBinding).apply {
                // One color animates the coordinator, header background and scroll view so they
                // stay matched.
                SearchFragment.animateBackgroundColor(color, coordinatorLayout)
                SearchFragment.animateBackgroundColor(color, headerBackground)
                SearchFragment.animateBackgroundColor(color, searchContent.scrollView)
            }
        }

        2 -> {
            val searchKeywordUtm = data as SearchKeywordUtm
            (binding as FragmentSearchBinding).etSearch.setText(searchKeywordUtm.keyword)
            setupSearchBar()
        }

        3 -> {
            // Data is a pair of a selected flag and a FilterModel; when the flag is false nothing
            // changes.
            val pair = data as Pair<*, *>
            val selected = pair.first as Boolean
            val selection = pair.second as FilterModel
            if (selected) {
                (binding as FragmentSearchBinding).filterChipGroup.removeAllViews()
                // Chip views and the filterChips list are both cleared first so chips are not
                // duplicated on repeated selections.
                filterChips.clear()

                if (selection.eventPlaceType.isNotEmpty()) {
                    // Name and key are both taken at index 1 of their parallel arrays to build the
                    // online-type unit.
                    val filterTypeName = resources.getStringArray(R.array.filter_event_type_name).toList()[1]
                    val filterTypeKey = resources.getStringArray(R.array.filter_event_type_key).toList()[1]
                    val onlineType = FilterUnit(filterTypeName, filterTypeKey)
                    val types = selection.eventPlaceType.toList()
                    addFilterChips(types, 1, UiActionLambda(6, selection, types, this, onlineType))
                }

                // A sort chip appears only when sortBy differs from the Relevance default built
                // from the keyword; removing it resets to that default and reapplies filters.
                if (selection.sortBy != FilterUnit(viewModel.keyword, "Relevance")) {
                    addFilterChip(selection.sortBy, { selection.sortBy = FilterUnit(viewModel.keyword, "Relevance"); applyFilters(selection) }, -1, 0)
                }

                if (selection.dateType.isNotEmpty()) {
                    // Only the first date type becomes a chip.
                    val date = selection.dateType.toList()[0]
                    addFilterChip(date, UiActionLambda(7, selection, date, this, selection), -1, 0)
                }

                // Each list below is copied with toList and passed to both the chips and their
                // remover, with a distinct remover index from 0 to 3.
                val language = selection.ticketPriceType.toList()
                addFilterChips(language, 0, FilterItemRemover(selection, language, this, selection, 0))

                val countryCity = selection.categoryTypeList.toList()
                addFilterChips(countryCity, 0, FilterItemRemover(selection, countryCity, this, selection, 1))

                val recommended = selection.cityList.toList()
                addFilterChips(recommended, 2, FilterItemRemover(selection, recommended, this, selection, 2))

                val tags = selection.cityListMore.toList()
                addFilterChips(tags, 2, FilterItemRemover(selection, tags, this, selection, 3))

                (binding as FragmentSearchBinding).apply {
                    // The filter row is shown only if at least one chip was added.
                    if (filterChipGroup.childCount > 0) filterLayout.setVisible(true) else filterLayout.visibility = View.GONE
                }
            }
        }

        else -> {
            // Any other type expects a Resource whose Success carries a nullable HotKeyWord; the
            // progress bar follows the loading state.
            val resource = data as Resource<*>?
            when (resource) {
                is Resource.Error -> {
                    (binding as FragmentSearchBinding).progressBar.visibility = View.GONE
                }
                is Resource.Loading -> {
                    (binding as FragmentSearchBinding).progressBar.setVisible(true)
                }
                is Resource.Success -> {
                    (binding as FragmentSearchBinding).progressBar.visibility = View.GONE
                    val hotKeyWord = resource.data as HotKeyWord?
                    if (hotKeyWord != null) {
                        val searchBinding = binding as FragmentSearchBinding
                        val searchKeyword = hotKeyWord.searchKeyword
                        searchBinding.etSearch.setText(searchKeyword)
                        searchBinding.etSearch.setSelection(searchKeyword.length)
                        val banner = searchBinding.bannerImage
                        // SVG banners load as a PictureDrawable with no palette step; other images
                        // go through BitmapCallbackTarget, which is given callback(0).
                        if (hotKeyWord.searchPageBanner.endsWith(".svg")) {
                            val searchPageBanner = hotKeyWord.searchPageBanner
                            Glide.with(banner.context).`as`(PictureDrawable::class.java).load(searchPageBanner).into(banner)
                        } else {
                            val searchPageBanner = hotKeyWord.searchPageBanner
                            val onBitmap = callback(0)
                            Glide.with(banner.context).load(searchPageBanner)
                                .transition(DrawableTransitionOptions.withCrossFade(25))
                                .into(BitmapCallbackTarget(banner, onBitmap))
                        }
                        // With an event id, tracking is deferred to keyboard hide once resumed,
                        // the search text is cleared and the banner becomes clickable.
                        if (hotKeyWord.eventIdNumber.isNotEmpty()) {
                            lifecycleScope.launchWhenResumed { ApplyHotKeyWord(this@callback, hotKeyWord)() }
                            searchEditText.setText("")
                            banner.onClick { onBannerClick(hotKeyWord, searchKeyword) }
                        }
                        // The search button is wired on every successful load, even without an
                        // event id.
                        searchBinding.btnSearch.onClick { onSearchClick(searchBinding) }
                    }
                }
                else -> Unit
            }
        }
    }
}

package com.search.search

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette
import com.syletro.core.model.HotKeyWord
import com.syletro.core.model.Resource
import com.syletro.core.model.SearchKeywordUtm
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.search.search.databinding.FragmentSearchBinding
import app.event.filter.FilterModel
import app.event.filter.FilterUnit
import util.BitmapCallbackTarget
import util.setDebouncedClickListener
import util.setVisibleOrInvisible

// 0: banner bitmap, 1: background color, 2: keyword from a link, 3: filter chips, else: hot keyword
fun SearchFragment.callback(type: Int): (data: Any?) -> Unit = { data ->
    when (type) {
        0 -> {
            // Type 0 must be given a Bitmap, or the cast throws.
            val bitmap = data as Bitmap
            // Palette generates asynchronously, so applyPalette runs later from the listener.
            Palette.from(bitmap).generate { palette -> applyPalette(palette) }
        }

        1 -> {
            // A null color is passed on as is, and all three views animate to the same value.
            val color = data as Int?
            (binding as FragmentSearchBinding).apply {
                SearchFragment.animateBackgroundColor(color ?: Color.WHITE, coordinatorLayout)
                SearchFragment.animateBackgroundColor(color ?: Color.WHITE, headerBackground)
                SearchFragment.animateBackgroundColor(color ?: Color.WHITE, searchContent.scrollView)
            }
        }

        2 -> {
            val searchKeywordUtm = data as SearchKeywordUtm
            (binding as FragmentSearchBinding).etSearch.setText(searchKeywordUtm.keyword)
            setupSearchBar()
        }

        3 -> {
            // Data is a Pair of a selected flag and a FilterModel; when the flag is false the
            // chips stay as they are.
            val pair = data as Pair<*, *>
            val selected = pair.first as Boolean
            val selection = pair.second as FilterModel
            if (selected) {
                (binding as FragmentSearchBinding).filterChipGroup.removeAllViews()
                filterChips.clear()

                if (selection.eventPlaceType.isNotEmpty()) {
                    // toList copies each set, so the remove lambdas work on a snapshot taken
                    // before any removal.
                    val types = selection.eventPlaceType.toList()
                    addFilterChips(types, 1) { item -> removeTypeFilter(selection, types, item) }
                }

                // Relevance is the default sort; a chip appears only for another choice.
                if (selection.sortBy != FilterUnit(viewModel.keyword, "Relevance")) {
                    addFilterChip(selection.sortBy, { resetTicketType(selection) }, -1, 0)
                }

                if (selection.dateType.isNotEmpty()) {
                    // Only the first date gets a chip.
                    val date = selection.dateType.toList()[0]
                    addFilterChip(date, { removeDateFilter(selection, date) }, -1, 0)
                }

                val prices = selection.ticketPriceType.toList()
                addFilterChips(prices, 0) { item -> removeFilterItem(selection, prices, item, 0) }

                val categories = selection.categoryTypeList.toList()
                addFilterChips(categories, 0) { item -> removeFilterItem(selection, categories, item, 1) }

                val cities = selection.cityList.toList()
                addFilterChips(cities, 2) { item -> removeFilterItem(selection, cities, item, 2) }

                val moreCities = selection.cityListMore.toList()
                addFilterChips(moreCities, 2) { item -> removeFilterItem(selection, moreCities, item, 3) }

                (binding as FragmentSearchBinding).apply {
                    // The filter row is hidden when no chip was added.
                    if (filterChipGroup.childCount > 0) filterLayout.setVisibleOrInvisible(true) else filterLayout.visibility = View.GONE
                }
            }
        }

        else -> {
            // A null resource matches no branch and changes nothing.
            val resource = data as Resource<*>?
            when (resource) {
                is Resource.Error -> {
                    (binding as FragmentSearchBinding).loadingView.root.visibility = View.GONE
                }
                is Resource.Loading -> {
                    (binding as FragmentSearchBinding).loadingView.root.setVisibleOrInvisible(true)
                }
                is Resource.Success -> {
                    (binding as FragmentSearchBinding).loadingView.root.visibility = View.GONE
                    val hotKeyWord = resource.data as HotKeyWord?
                    if (hotKeyWord != null) {
                        val searchBinding = binding as FragmentSearchBinding
                        val searchKeyword = hotKeyWord.searchKeyword
                        searchBinding.etSearch.setText(searchKeyword)
                        // Puts the cursor at the end of the keyword.
                        searchBinding.etSearch.setSelection(searchKeyword.length)
                        val banner = searchBinding.bannerImage
                        // SVG banners load straight into the view; other images go through a bitmap
                        // target.
                        if (hotKeyWord.searchPageBanner.endsWith(".svg")) {
                            val searchPageBanner = hotKeyWord.searchPageBanner
                            Glide.with(banner.context).load(searchPageBanner).into(banner)
                        } else {
                            val searchPageBanner = hotKeyWord.searchPageBanner
                            // The loaded bitmap is fed into the palette branch, which drives the
                            // background colors.
                            val onBitmap = callback(0)
                            Glide.with(banner.context).load(searchPageBanner)
                                .transition(DrawableTransitionOptions.withCrossFade(25))
                                .into(BitmapCallbackTarget(banner, onBitmap))
                        }
                        if (hotKeyWord.eventIdNumber.isNotEmpty()) {
                            // Applying waits until the fragment is resumed, while the search text
                            // is cleared at once; this only happens when eventIdNumber is set.
                            lifecycleScope.launchWhenResumed { ApplyHotKeyWord(this@callback, hotKeyWord)() }
                            searchBinding.searchEditText.setText("")
                            banner.setDebouncedClickListener { onBannerClick(hotKeyWord, searchKeyword) }
                        }
                        // The search button listener is set again on every success.
                        searchBinding.btnSearch.setDebouncedClickListener { onSearchClick(searchBinding) }
                    }
                }
                else -> Unit
            }
        }
    }
}

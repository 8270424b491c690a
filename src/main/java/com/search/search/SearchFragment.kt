/*
 * Runs a search results screen: it sizes a banner header, sets up a paged results list, a keyword
 * field and removable filter chips, and reacts to view-model LiveData and fragment results.
 * initViews seeds the view model's sort keyword and filter LiveData before laying out views.
 * onViewCreated then builds the combined result, registers the observers, shows the loading
 * shimmer and starts a search from whatever the hosting browser activity left pending. Paging runs
 * through onLoadMore, which reads and writes counters kept in the shared view model (history,
 * pageIndex, pageSize, initialized, searchState).
 */
package com.search.search

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.viewModelScope
import androidx.navigation.serialization.NavigateActions
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.event.filter.FilterModel
import app.event.filter.FilterUnit
import app.ui.handlers.RoundedOutlineProvider
import app.ui.handlers.UiActionLambda
import androidx.palette.graphics.Palette
import com.syletro.core.model.HotKeyWord
import com.syletro.core.model.SearchEventListVo
import com.syletro.event.EventActivity
import app.ui.util.ContextUtils
import app.ui.util.ViewHelper
import app.ui.util.radius
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.common.PagingScrollListener
import com.syletro.common.R as CommonR
import com.syletro.common.base.NewBaseFragment
import com.syletro.event.EventTouchListener
import com.syletro.profile.titlesearch.TagActionInvoker
import com.syletro.strings.R as StringsR
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.chip.Chip
import com.search.search.adapter.SearchAdapter
import com.search.search.databinding.FragmentSearchBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Views are reached through the base class's binding property, cast to FragmentSearchBinding in
 * each method that needs it.
 */
class SearchFragment : NewBaseFragment<FragmentSearchBinding>() {

    override fun getScreenName() = "SearchFragment"

    override fun getEventName() = "SearchResultList"

    /**
     * Resolved through Koin's viewModel delegate, so it is created on first access and scoped to
     * this fragment's ViewModel store.
     */
    val viewModel: SearchActivityVM by viewModel()

    /**
     * Only chips added with searchType 2 are collected here; chips of other types go into the chip
     * group without being tracked.
     */
    val filterChips = mutableListOf<Chip>()

    /**
     * Starts at -1; applyPalette overwrites it with the banner's dominant ARGB colour, so after
     * that it holds a colour rather than a position.
     */
    @JvmField
    var selectedIndex = -1

    companion object {
        /**
         * Animates the view's backgroundColor property from white to toColor; ofArgb interpolates
         * each colour channel separately rather than the packed integer.
         */
        fun animateBackgroundColor(toColor: Int, view: View) {
            val animator = ObjectAnimator.ofArgb(
                view,
                "backgroundColor",
                Color.WHITE,
                toColor
            )
            animator.duration = animator.duration

            if (!view.isAttachedToWindow) {
                animator.cancel()
            } else {
                // cancel the animation once the view leaves the window
                view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) = Unit
                    // The listener removes itself on the first detach, so a view that is attached
                    // again is no longer watched.
                    override fun onViewDetachedFromWindow(v: View) {
                        animator.cancel()
                        view.removeOnAttachStateChangeListener(this)
                    }
                })
            }

            animator.start()
        }

    }

    /**
     * attachToRoot is false because a fragment's view must not be added to the container during
     * inflation.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSearchBinding =
        FragmentSearchBinding.inflate(inflater, container, false)

    /**
     * filter_sort_key must contain "Relevance" and filter_sort_name must run parallel to it, since
     * the index found in one array picks the name from the other.
     */
    override fun initViews(binding: FragmentSearchBinding) {
        with(viewModel) {
            val indexProject = resources.getStringArray(StringsR.array.filter_sort_key).toList()
                .indexOf("Relevance")
            keyword = resources.getStringArray(StringsR.array.filter_sort_name)[indexProject]
            // Setting value directly requires the main thread; observers of the filter LiveData
            // receive false together with the built params.
            getFilterLiveData().value = Pair(
                false,
                buildSearchParams()
            )
        }

        with(this.binding as FragmentSearchBinding) {
            setupSearchBar()

            // keywordLiveData holds a LiveData, so value is read twice: once for the inner
            // LiveData and once for its current keyword.
            val keywordLiveData = viewModel.keywordLiveData.value
            keywordLiveData.value?.let {
                etSearch.setText(it.keyword)
                // The cursor goes after the last character, so further typing appends to the
                // restored keyword.
                etSearch.setSelection(it.keyword.length)
            }
        }

        binding.apply {
            // The banner spans the screen width at a 2:1 ratio, e.g. 1080 px wide gives 540 px
            // tall; the toolbar adds ContextUtils.dpToPx's result for 61 to that height.
            val imageWidth = ContextUtils.getScreenWidth(requireActivity())
            val imageHeight = (imageWidth / 2)
            val toolbarHeight: Int = ContextUtils.dpToPx(requireContext(), 61) + imageHeight

            // These params give the banner an exact pixel size and expect a RelativeLayout parent.
            val bannerLp = RelativeLayout.LayoutParams(imageWidth, imageHeight)
            ivBanner.layoutParams = bannerLp

            val contentLP =
                CollapsingToolbarLayout.LayoutParams(
                    imageWidth,
                    toolbarHeight
                )

            // The background behind the banner takes the full toolbar height, so it reaches 61 dp
            // below the image.
            vBannerBg.layoutParams = contentLP

            val top5_margin = CommonR.dimen.top10_margin
            ivBanner.radius(top5_margin)

            val colorLoadingEmpty = Color.parseColor("#CCE7F6")
            // A flat colour placeholder fills the banner until an image is set on it.
            ivBanner.setImageDrawable(ColorDrawable(colorLoadingEmpty))

            clSearch.outlineProvider = RoundedOutlineProvider(3)

            appBar.addOnOffsetChangedListener(AppBarOffsetListener(this@SearchFragment, this))

            val recyclerView = rvSearch
            // Fixed size lets RecyclerView skip measuring itself again when items change, which
            // holds only while rvSearch's size does not depend on its content.
            recyclerView.setHasFixedSize(true)

            // The adapter starts with an empty list.
            recyclerView.adapter =
                SearchAdapter(
                    arrayListOf(),
                    NavigateActions(this@SearchFragment, 4),
                    TagActionInvoker(this@SearchFragment, 4)
                )

            // The cast requires a LinearLayoutManager set from the layout; if it is null or
            // another type, the cast throws.
            val loadLayoutManager = recyclerView.layoutManager
            recyclerView.addOnScrollListener(object :
                PagingScrollListener(loadLayoutManager as LinearLayoutManager) {
                // Loads only when history.size is below pageIndex, initialized is false, the
                // network is reachable and combinedResult has a value. For example, history.size 2
                // with pageIndex 3 passes, while 3 with 3 does not.
                override fun onLoadMore() {
                    with(viewModel) {
                        val sizeValid = history.size < pageIndex
                        if (sizeValid && !initialized && ContextUtils.isNetworkAvailable(requireContext())) viewModel.combinedResult.value?.let { model ->
                            // the first page restarts any running search
                            if (pageSize == 0) {
                                searchState?.cancel()
                                initialized = false
                            }
                            // The outer check already required initialized to be false, so this
                            // branch always runs and stores the new job in searchState for later
                            // cancellation.
                            if (!initialized) {
                                // LoadSearchEvents is built and invoked at once inside
                                // viewModelScope, so the job also ends when the view model is
                                // cleared.
                                searchState = viewModelScope.launch { LoadSearchEvents(viewModel, model)() }
                            }
                        }
                    }
                }
            })

            // Debounced so fast repeated taps open the filter sheet once.
            ViewHelper.setDebouncedClickListener(vFilterClick, SearchViewAction(this, this@SearchFragment, 0))

        }

    }


    /**
     * searchType 1 restyles the chip grey with white text and a white close icon, and searchType 2
     * records it in filterChips. Closing it goes through ChipRemoveListener with the given index.
     */
    fun addFilterChip(
        filterUnit: FilterUnit,
        onRemoved: (Int) -> Any?,
        index: Int,
        searchType: Int
    ) {

        val localBinding = binding as FragmentSearchBinding
        // The inflated root is cast to Chip, so view_search_filter_chip must have a Chip as its
        // root.
        val chip = ViewHelper.inflateView(
            localBinding.cgFilter,
            R.layout.view_search_filter_chip
        ) as Chip

        if (searchType == 1) {
            chip.chipBackgroundColor =
                ContextCompat.getColorStateList(chip.context, CommonR.color.colorGrey2)
            chip.setTextColor(ContextCompat.getColor(chip.context, CommonR.color.white))
            chip.closeIconTint = ContextCompat.getColorStateList(chip.context, CommonR.color.white)

        }
        if (searchType == 2) {
            filterChips.add(chip)
        }
        chip.text = filterUnit.name
        chip.setOnCloseIconClickListener(
            ChipRemoveListener(
                localBinding,
                this,
                chip,
                onRemoved,
                index
            )
        )
        // addView throws if the chip already has a parent, so inflateView must return it
        // unattached.
        localBinding.cgFilter.addView(chip)
    }

    /**
     * Each chip gets its position in filterUnits, so the third unit gets 2. Indices restart at 0
     * on every call even though chips are appended after existing ones.
     */
    fun addFilterChips(
        filterUnits: List<FilterUnit>, searchType: Int, onRemoved: (Int) -> Any?
    ) {
        filterUnits.forEachIndexed { index, info ->
            addFilterChip(filterUnit = info, onRemoved = onRemoved, index = index, searchType = searchType)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // combinedResult is created before the observers are added, since it is the last source
        // they register.
        viewModel.createCombinedResult()
        with(viewModel) {

                // tagsLiveData and keywordLiveData hold LiveData, so the inner LiveData is what
                // gets observed. callback(n) and searchObserver(this, n) pick a handler by number.
                observeLiveData(tagsLiveData.value, callback(1))
                observeLiveData(getSuggestionLiveData(), searchObserver(this, 0))
                observeLiveData(keywordLiveData.value, callback(2))
                observeLiveData(getFilterLiveData(), callback(3))
                observeLiveData(getResultLiveData(), callback(4))
                observeLiveData(combinedResult, searchObserver(this, 1))

                // The shimmer stays on and the list stays hidden until setLoading(false) runs.
                setLoading(true)


            (activity as? UserBrowserActivity)?.let { activity ->

                val types = activity.pendingFilterTypes

                // Pending hand-offs from the browser activity are used in order of priority:
                // filter types, then a search pair, then the keyword. Each is cleared after use so
                // it is not replayed when the view is created again.
                if (types.isNotEmpty()) {
                    viewModel.addFilterTags(types)
                    // addFilterTags receives whole pairs, while the search receives only the
                    // second element of each.
                    launchSearch(keyword = "", filterTypes = types.map { it.second })
                    activity.pendingFilterTypes.clear()
                } else {
                    val searchPair = activity.pendingSearchPair
                    if (searchPair != null) {
                        viewModel.addFilterTag(searchPair)
                        launchSearch(keyword = "", categoryTypes = listOf(searchPair.second))
                        activity.pendingSearchPair = null
                    }else{
                        // search by the keyword handed over from the browser
                        val keyword = activity.pendingKeyword
                        (binding as FragmentSearchBinding).etSearch.setText(keyword)
                        // An empty pending keyword is passed as null.
                        launchSearch(keyword = keyword.takeIf { it.isNotEmpty() })
                        activity.pendingKeyword = ""
                    }

                }
            }

            // Results posted under the FilterFragment and KeyWordFragment keys go to the same
            // handler class, distinguished by 0 and 1.
            setFragmentResultListener("FilterFragment", SearchBundleHandler(this@SearchFragment, 0))
            setFragmentResultListener("KeyWordFragment", SearchBundleHandler(this@SearchFragment, 1))

        }


    }

    /**
     * The field starts unfocused with its cursor hidden, and touches go first to
     * EventTouchListener.
     */
    fun setupSearchBar() {
        val editText = (binding as FragmentSearchBinding).etSearch
        editText.clearFocus()
        editText.isCursorVisible = false
        editText.setTextColor(ContextCompat.getColor(requireContext(), CommonR.color.black))

        editText.setOnTouchListener(EventTouchListener(this, 3))
        // If the fragment is detached, activity is null and no start drawable is set.
        editText.setCompoundDrawablesWithIntrinsicBounds(activity?.getDrawable(R.drawable.ic_search1), null,null,null)
    }




    /**
     * Loading hides rvSearch with GONE and shows the shimmer. Finishing hides the shimmer root
     * with GONE, shows the list and then stops the animation.
     */
    fun setLoading(loading: Boolean) {
        (binding as FragmentSearchBinding).apply {
            if (loading) {
                vLoading.shimmerFrameLayout.startShimmer()

                ViewHelper.setVisibleOrInvisible(vLoading.root, true)
                rvSearch.visibility = View.GONE
            } else {
                vLoading.root.visibility = View.GONE
                ViewHelper.setVisibleOrInvisible(rvSearch, true)
                vLoading.shimmerFrameLayout.stopShimmer()
            }
        }
    }


    fun applyFilters(filterModel: FilterModel) {

        // The filter model is posted with false as the second argument before chip visibility is
        // decided.
        viewModel.postResult(filterModel, false)

        with(binding as FragmentSearchBinding) {
            // The chip scroller is shown only when cgFilter holds at least one chip; with none it
            // is removed from layout.
            val anyChipActive = cgFilter.childCount > 0
            if (anyChipActive) {
                ViewHelper.setVisibleOrInvisible(hsvFilter, true)
            } else {
                hsvFilter.visibility = View.GONE
            }
        }
    }

    /**
     * Re-read from the binding on every access rather than cached.
     */
    val searchEditText: ClearFocusEditText
        get() = (binding as FragmentSearchBinding).searchEditText

    /** Shows or hides the loading row under the results. */
    fun setRefresh(refresh: Boolean) = AdapterFlagUpdater(this, if (refresh) 1 else 0).run()

    /** Shows the loaded results; the list holds every page loaded so far. */
    fun setData(data: SearchEventListVo) {
        // Posted from the search answer, it may run after the fragment is detached.
        if (!isAdded) return
        val adapter = (binding as FragmentSearchBinding).resultsRecyclerView.adapter as SearchAdapter
        adapter.sourceType = data.utmType
        adapter.emptyKeyword = data.searchKeyword
        adapter.hasResults = data.hasSearchResult
        adapter.events.clear()
        adapter.events.addAll(data.list)
        // The whole list is replaced, so every row is redrawn rather than only the changed ones.
        adapter.notifyDataSetChanged()
    }

    /** The banner's dominant colour becomes the header background and the collapsed toolbar colour. */
    fun applyPalette(palette: Palette?) {
        // A null palette returns early; a palette without a dominant swatch yields white.
        val color = palette?.getDominantColor(Color.WHITE) ?: return
        selectedIndex = color
        // The colour is published through the inner LiveData held by tagsLiveData, which
        // onViewCreated observes with callback(1); setting value requires the main thread.
        viewModel.tagsLiveData.value.value = color
    }

    fun trackHotKeyWord(hotKeyWord: HotKeyWord) {
        // Only the hot keyword's search text is logged, under search_term.
        tracker.logEvent("search_hotkey", Bundle().apply { putString("search_term", hotKeyWord.searchKeyword) })
    }

    fun onBannerClick(hotKeyWord: HotKeyWord, keyword: String) {
        // The click is logged even when no activity is attached; only the EventActivity launch is
        // skipped in that case.
        tracker.logClickEvent(Bundle().apply {
            putString("Slot", "search_banner")
            putString("AdId", hotKeyWord.advertIdNumber)
        }, hotKeyWord.eventIdNumber)
        activity?.let {
            // The keyword is appended to search_searchkeybanner_, so each keyword gets its own
            // tag.
            ContextUtils.startActivityWith(it, EventActivity::class.java,
                UiActionLambda(8, hotKeyWord.eventIdNumber, "SearchBanner", "search_searchkeybanner_$keyword", hotKeyWord.advertIdNumber))
        }
    }

    fun onSearchClick(binding: FragmentSearchBinding) {
        // The raw field text is passed untrimmed, so an empty field sends an empty string.
        viewModel.setSearchKeyword(binding.etSearch.text.toString())
    }
}

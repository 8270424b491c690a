/*
 * Shows a filter dialog where the user picks event categories, cities grouped by region and one
 * sort option, then returns the choice to the caller as a fragment result. onCreate reads the
 * pre-selected keys, the type and the sort index from the arguments. onViewCreated copies
 * categories and regions from the injected SessionHeaders, flags the entries whose keys were
 * passed in, and renderRegions builds chip views from those flags. Chip taps flip the flag on the
 * model object and redraw, while the sort RecyclerView updates sortBy and the sortItems flags.
 * Reset clears every flag; send gathers the flagged keys and the sort position into one bundle.
 */
package com.syletro.kingkong

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.syletro.common.base.BaseDialogFragment
import com.syletro.common.base.BindingViewHolder
import com.syletro.core.model.City
import com.syletro.core.model.EventCategory
import com.syletro.core.model.Region
import com.syletro.kingkong.databinding.DialogKingkongFilterBinding
import com.syletro.kingkong.databinding.ItemFilterSortBinding
import com.syletro.kingkong.model.KingKongSortBy
import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import livedatautils.observeValue
import org.koin.android.ext.android.inject
import config.AppPreferences
import app.session2.SessionHeaders
import sorting.FilterSortItem
import app.ui.util.ImageLoader
import viewutils.setDebouncedClickListener
import viewutils.setVisibilityOnly

class SearchParameterDialog : BaseDialogFragment<DialogKingkongFilterBinding>(),
    View.OnClickListener {

    /**
     * Keys to pre-select, replaced in onCreate by the CATEGORY_TYPE_KEY argument and matched
     * against each category's key in onViewCreated.
     */
    @JvmField var categoryKeys: ArrayList<String> = ArrayList()
    /**
     * City keys from the CITY_TYPE_KEY argument, matched against cities found both directly under
     * a region and under its areas.
     */
    @JvmField var cityKeys: ArrayList<String> = ArrayList()
    /**
     * Assigned in onCreate and changed by reset or a sort-row tap; getSortBy reads it, so nothing
     * may call getSortBy before onCreate.
     */
    private lateinit var sortBy: KingKongSortBy
    @JvmField var defaultSortBy: Int = 0
    @JvmField var configHelper: AppPreferences? = null
    /**
     * Chooses settingKey and the default sort, and the value 5 hides the Taiwan main-region and
     * more-city views.
     */
    private var kingKongType = 1
    /**
     * Filled in onViewCreated; the list is new but its elements are the same objects held by
     * SessionHeaders, so selection lives in their defaultSeleted flags.
     */
    private var categoryList: List<EventCategory> = mutableListOf()
    private var regionList: List<Region> = mutableListOf()
    /**
     * One row per entry of the grid_filter_sort string array; rows are indexed by
     * KingKongSortBy.position, and a tapped row index is passed to fromInt, so the array order
     * must match those positions.
     */
    private val sortItems: ArrayList<FilterSortItem> = arrayListOf()
    private val config: SessionHeaders by inject()
    private val loadingState = MutableLiveData<Boolean>()

    override fun getTrackingCategory(): String {
        return "SearchParameterDialog"
    }

    override fun getScreenName(): String {
        // settingKey is set in onCreate from kingKongType and is held in the companion object.
        return settingKey
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = DialogKingkongFilterBinding.inflate(inflater, container, false)

    override fun setupViews(viewBinding: DialogKingkongFilterBinding) {
        val binding = viewBinding as DialogKingkongFilterBinding
        // The order of this array fixes the order of the sort rows.
        val stringArray =
            resources.getStringArray(com.syletro.strings.R.array.grid_filter_sort)

        stringArray.forEach { stringValue ->
            sortItems.add(
                FilterSortItem(
                    label = stringValue,
                    selected = false
                )
            )
        }

        // Relies on onCreate having set sortBy; marks the current sort row and shows its label in
        // the header.
        sortItems[getSortBy().position].selected = true
        binding.tvSelectEventName.text = sortItems[getSortBy().position].label

        this.binding.lyFilter.rvSort
            .apply {
                layoutManager = LinearLayoutManager(context)
                adapter = ItemAdapter(sortItems)
            }
        // For type 5 the Taiwan main-region block and its more-city toggle are hidden.
        if (kingKongType == 5) {
            binding.run {
                lyTaiwanMainRegion.visibility = View.GONE
                lyMoreCity.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both key lists are required arguments; the !! throws if either is missing.
        categoryKeys = requireArguments().getStringArrayList(CATEGORY_TYPE_KEY)!!
        cityKeys = requireArguments().getStringArrayList(CITY_TYPE_KEY)!!
        kingKongType = requireArguments().getInt(KING_KONG_TYPE)
        defaultSortBy = requireArguments().getInt(DEFAULT_SORT_BY)
        // Bundle.getInt returns 0 for a missing key, so only an explicitly negative index falls
        // back to the default sort below.
        val sortIndex = requireArguments().getInt(SORT_INDEX)
        // Types other than 1, 3 and 4 share the last branch.
        settingKey = when (kingKongType) {
            1 -> "KingKong_New_Setting"
            3 -> "KingKong_EarlyBird_Setting"
            4 -> "KingKong_Free_Setting"
            else -> "KingKong_Online_Setting"
        }

        // A negative index means no stored choice: type 1 defaults to fromInt(1), every other type
        // to fromInt(0); for example type 3 with index -1 gives fromInt(0), and index 2 gives
        // fromInt(2) for any type.
        sortBy = if (sortIndex < 0) {
            if (kingKongType == 1) {
                KingKongSortBy.fromInt(1)
            } else {
                KingKongSortBy.fromInt(0)
            }
        } else {
            KingKongSortBy.fromInt(sortIndex)
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            // Makes the window transparent and full-screen so the layout draws its own background;
            // the !! throws if the dialog has no window.
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCanceledOnTouchOutside(true)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            btnBack.setOnClickListener(this@SearchParameterDialog)
            // Reset clears the flag on every category, region city and area city, then rebuilds
            // all chips from those flags.
            tvReset.setDebouncedClickListener {
                categoryList.forEach {
                    it.defaultSeleted = false
                }
                regionList.forEach {
                    it.cityList.forEach {
                        it.defaultSeleted = false
                    }
                    it.areaList.forEach {
                        it.cityList.forEach {
                            it.defaultSeleted = false
                        }
                    }
                }
                renderRegions()

                // Uses the same per-type default sort as onCreate's negative-index path.
                val sort =
                    if (kingKongType == 1)
                        KingKongSortBy.fromInt(1)
                    else
                        KingKongSortBy.fromInt(0)
                sortBy = sort
                sortItems.forEach {
                    it.selected = false
                }
                sortItems[sort.position].selected = true
                tvSelectEventName.text = sortItems[sort.position].label
                // Rebinding every row moves the check mark to the restored default.
                lyFilter.rvSort.adapter?.notifyDataSetChanged()
            }
            // Toggles the sort option list
            lySelectEvent.setDebouncedClickListener {
                lyFilter.root.isVisible = !lyFilter.root.isVisible
            }
            // Toggles the remaining Taiwan cities
            lyMoreCity.setDebouncedClickListener {
                lyTaiwanOtherCity.isVisible = !lyTaiwanOtherCity.isVisible
            }
            // The result bundle reuses the argument keys read in onCreate and is posted under
            // KingKongControlRequestKey.
            lyBtnSend.setDebouncedClickListener {
                setFragmentResult(
                    KingKongControlRequestKey,
                    bundleOf(
                        CATEGORY_TYPE_KEY to getSelectedCategoryKeys(),
                        CITY_TYPE_KEY to getSelectedCityKeys(),
                        SORT_INDEX to getSortBy().position
                    )
                )
                SearchParameterDialogLambda(this@SearchParameterDialog, 0).invoke(it)
            }
        }

        // Each + builds a new list, so categoryList is reassigned rather than mutated.
        config.pendingList.forEach {
            categoryList = categoryList + it
        }

        // A category is flagged only when some passed key equals its key, so unknown keys are
        // ignored; for example keys ["a"] against categories a and b flag only a.
        categoryList.forEach {
            it.defaultSeleted = false
            categoryKeys.forEach { cat ->
                if (cat.equals(it.key)) {
                    it.defaultSeleted = true
                }
            }
        }
        // When openApp or its region list is null, regionList stays empty and no region chips are
        // drawn.
        val openApp = config.openApp
        openApp?.regionList?.forEach {
            regionList = regionList + it
        }
        // Restores city flags at both levels: cities directly in the region and cities in each of
        // its areas.
        regionList.forEach {
            it.cityList.forEach {
                it.defaultSeleted = false
                cityKeys.forEach { cit ->
                    if (cit.equals(it.key)) {
                        it.defaultSeleted = true
                    }
                }
            }
            it.areaList.forEach {
                it.cityList.forEach {
                    it.defaultSeleted = false
                    cityKeys.forEach { cit ->
                        if (cit.equals(it.key)) {
                            it.defaultSeleted = true
                        }
                    }
                }
            }
        }

        renderRegions()

        loadingState.observeValue(viewLifecycleOwner) {
        }
        loadingState.value = true
    }

    /**
     * Holds the same list as sortItems, so flag changes here are seen by setupViews and reset.
     */
    inner class ItemAdapter(private val items: ArrayList<FilterSortItem>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val itemBinding =
                ItemFilterSortBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemViewHolder = holder as ItemViewHolder

            val item = items[position]
            itemViewHolder.binding.tvSort.text = item.label
            // The selected row gets blue7 text and a tinted check; others get text_black and a
            // hidden check.
            if (item.selected) {
                itemViewHolder.binding.run {
                    tvSort.setTextColor(resources.getColor(com.syletro.common.R.color.blue7))
                    imgCheck.setVisibilityOnly(true)
                    ImageLoader.setTint(imgCheck, com.syletro.common.R.color.blue7)
                }
            } else {
                itemViewHolder.binding.run {
                    tvSort.setTextColor(resources.getColor(com.syletro.common.R.color.text_black))
                    imgCheck.isVisible = false
                }
            }

            // The listener is reset on each bind with that bind's position; tapping a different
            // row, for example row 2 while sort position is 0, sets sortBy to fromInt(2), flags
            // only that row, updates the header and rebinds all rows.
            holder.itemView.setDebouncedClickListener {
                if (getSortBy().position != position) {
                    sortBy = KingKongSortBy.fromInt(position)

                    items.forEach {
                        it.selected = false
                    }
                    item.selected = true
                    binding.tvSelectEventName.text = item.label
                    notifyDataSetChanged()
                }
                // The list closes on any tap, including one on the row already selected.
                binding.lyFilter.root.isVisible = false
            }
        }

        override fun getItemCount(): Int = items.size

        inner class ItemViewHolder(val binding: ItemFilterSortBinding) :
            BindingViewHolder(binding.root)

    }

    override fun onClick(v: View) {
        when (v.id) {
            // Only btnBack is given this listener in onViewCreated.
            R.id.btnBack -> dismiss()
        }
    }

    /**
     * The first five keys name both the arguments and the returned result bundle.
     */
    companion object {
        const val CATEGORY_TYPE_KEY = "CATEGORY_KEYS"
        const val CITY_TYPE_KEY = "CITY_KEYS"
        const val KING_KONG_TYPE = "KING_KONG_TYPE"
        const val SORT_INDEX = "SORT_INDEX"
        const val DEFAULT_SORT_BY = "DEFAULT_SORT_BY"
        const val KingKongControlRequestKey = "KingKongControlRequestKey"

        private var settingKey = ""

    }

    /**
     * Public read access to sortBy; throws if called before onCreate assigns it.
     */
    fun getSortBy(): KingKongSortBy {
        return sortBy
    }

    /**
     * Removes all chips and inflates one per category, styled from its defaultSeleted flag.
     */
    private fun addCategoryChips() {
        binding.flexCategory.removeAllViews()
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        categoryList.forEach { category ->
            val layout: View = View.inflate(
                context,
                com.syletro.common.R.layout.item_feedback_type,
                null
            )
            with(layout) {
                val typeName = findViewById<TextView>(com.syletro.common.R.id.tvFeedbackType)
                val lp = FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT
                )
                // Converts 10dp to pixels for the right and bottom gaps; at density 2.75 this is
                // round(27.5) = 28 px.
                val o = Math.round(10 * this@SearchParameterDialog.context!!.resources.displayMetrics.density)
                lp.setMargins(0, 0, o, o)
                layoutParams = lp
                typeName.text = category.label
                // The tap flips the flag on the shared model object and redraws all category chips
                // so styling matches the new state.
                setDebouncedClickListener {
                    category.defaultSeleted = !category.defaultSeleted
                    addCategoryChips()
                }
                if (category.defaultSeleted) {
                    setBackgroundResource(com.syletro.common.R.drawable.bg_round_button_blue)
                    typeName.setTextColor(Color.parseColor("#ffffff"))
                } else {
                    setBackgroundResource(com.syletro.common.R.drawable.bg_round_button_gray)
                    typeName.setTextColor(Color.parseColor("#88919e"))
                }
                binding.flexCategory.addView(layout)
            }
        }
    }

    /**
     * Adds a section title and a wrapping row container, then fills it with one chip per city.
     */
    private fun addRegionSection(
        parent: LinearLayout,
        title: String,
        cities: List<City>
    ) {
        val titleView = TextView(context).apply {
            setTextColor(this@SearchParameterDialog.resources.getColor(com.syletro.common.R.color.text_black))
            textSize = 15f
            text = title
        }
        parent.addView(titleView)

        val chipContainer = FlexboxLayout(context).apply {
            alignContent = AlignContent.FLEX_START
            alignItems = AlignItems.CENTER
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START

            val lp = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Gives the chip row a 10dp gap above and below, the same conversion as the chip
                // margins.
                val padding = Math.round(10 * this@SearchParameterDialog.context!!.resources.displayMetrics.density)
                setMargins(0, padding, 0, padding)
            }
            layoutParams = lp
        }
        parent.addView(chipContainer)
        addCityChips(chipContainer, cities)
    }

    /**
     * Works like addCategoryChips, but only the container passed in is cleared and redrawn.
     */
    private fun addCityChips(parent: FlexboxLayout, citys: List<City>) {
        parent.removeAllViews()
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        citys.forEach { city ->
            val layout: View = View.inflate(
                context,
                com.syletro.common.R.layout.item_feedback_type,
                null
            )
            with(layout) {
                val typeName = findViewById<TextView>(com.syletro.common.R.id.tvFeedbackType)
                val lp = FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT
                )
                val o = Math.round(10 * this@SearchParameterDialog.context!!.resources.displayMetrics.density)
                lp.setMargins(0, 0, o, o)
                layoutParams = lp
                typeName.text = city.label
                // The closure keeps parent and citys, so a tap redraws only this region's row.
                setDebouncedClickListener {
                    city.defaultSeleted = !city.defaultSeleted
                    addCityChips(parent, citys)
                }
                if (city.defaultSeleted) {
                    setBackgroundResource(com.syletro.common.R.drawable.bg_round_button_blue)
                    typeName.setTextColor(Color.parseColor("#ffffff"))
                } else {
                    setBackgroundResource(com.syletro.common.R.drawable.bg_round_button_gray)
                    typeName.setTextColor(Color.parseColor("#88919e"))
                }
                parent.addView(layout)
            }
        }
    }

    /**
     * Returns keys in categoryList order; the list is empty when no category is flagged.
     */
    fun getSelectedCategoryKeys(): ArrayList<String> {
        val selectedKeys: ArrayList<String> = ArrayList()
        categoryList.forEach {
            if (it.defaultSeleted) {
                selectedKeys.add(it.key)
            }
        }
        return selectedKeys
    }

    /**
     * Within each region, area cities are collected before the region's own cities.
     */
    fun getSelectedCityKeys(): ArrayList<String> {
        val selectedKeys = ArrayList<String>()
        regionList.forEach {
            it.areaList.forEach {
                it.cityList.forEach {
                    if (it.defaultSeleted) {
                        selectedKeys.add(it.key)
                    }
                }
            }
            it.cityList.forEach {
                if (it.defaultSeleted) {
                    selectedKeys.add(it.key)
                }
            }
        }
        return selectedKeys
    }

    /**
     * Rebuilds every chip: categories first, then the three region containers are emptied so
     * repeated calls do not stack sections.
     */
    private fun renderRegions() {
        binding.run {
        addCategoryChips()

        lyTaiwanMainRegion.removeAllViews()
        lyTaiwanOtherCity.removeAllViews()
        lyOtherRegion.removeAllViews()
        regionList.forEach {
            // Regions are matched by comparing their label with localized strings, so a label that
            // matches none of the four strings gets no section.
            when(it.label){
                // Taiwan's own cities form the main section, and each of its areas becomes a
                // section in the container toggled by lyMoreCity.
                getString(com.syletro.strings.R.string.taiwan) -> {
                    addRegionSection(lyTaiwanMainRegion, getString(
                        com.syletro.strings.R.string.taiwan), it.cityList)
                    it.areaList.forEach {
                        addRegionSection(lyTaiwanOtherCity, it.label, it.cityList)
                    }
                }
                getString(com.syletro.strings.R.string.hongkong) -> {
                    addRegionSection(lyOtherRegion, getString(
                        com.syletro.strings.R.string.hongkong),
                        it.cityList)
                }
                getString(com.syletro.strings.R.string.malaysia) -> {
                    addRegionSection(lyOtherRegion, getString(
                        com.syletro.strings.R.string.malaysia),
                        it.cityList)
                }
                // Singapore's section goes into the same container as Taiwan's areas, not into
                // lyOtherRegion.
                getString(com.syletro.strings.R.string.singapore) -> {
                    addRegionSection(lyTaiwanOtherCity, getString(
                        com.syletro.strings.R.string.singapore),
                        it.cityList)
                }
            }
        }
        }
    }

}

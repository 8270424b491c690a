/*
 * Runs a dialog where the user picks event categories, cities and a sort order, then hands the
 * choices back through OnSendListener. newInstance packs the previous keys and sort values into
 * arguments, onCreate turns sortBy/sortType into a sort row index, and onViewCreated builds the
 * sort list before wiring the handlers. Selection state is held in the defaultSeleted flags of the
 * category and city objects taken from AccuAPIService.getOpenApp(), and the chip views are rebuilt
 * from those flags after every toggle or reset. On send, the flags are gathered back into key
 * lists, the sort index is mapped back to sortBy/sortType, and the dialog dismisses itself.
 */
package com.syletro.android.accupass.page.dialog

import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syletro.android.accupass.AccuTools
import com.syletro.android.accupass.R
import com.syletro.android.accupass.data.EventCategory
import com.syletro.android.accupass.data.Region
import com.syletro.android.accupass.data.City
import com.syletro.android.accupass.service.AccuAPIService
import com.syletro.android.accupass.widget.customDialog.BaseDialog
import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent

// 分類分區篩選 dialog
class SearchParameterDialog : BaseDialog(), View.OnClickListener {
    /**
     * Receives the selected keys plus sortBy/sortType in the same encoding newInstance accepts, so
     * a caller can pass them straight back in when it opens the dialog again.
     */
    interface OnSendListener {
        fun onSend(
            categoryKeys: ArrayList<String>,
            cityKeys: ArrayList<String>,
            sortBy: Int,
            sortType: Int
        )
    }

    /**
     * Set through setOnSendListener; while it is null, the send button only dismisses the dialog.
     */
    private var onSendListener: OnSendListener? = null
    /**
     * Read from the "defaultType" argument: 5 hides the more-city button and the main region row,
     * and 3 or 4 make reset select sort row 0 instead of 1.
     */
    var dafaultType = 1
    /**
     * Index into dataSet for the chosen sort row; onCreate, reset and row clicks set it, and the
     * send handler only reports indexes 0, 1 and 2.
     */
    var selectSortIndex: Int = 1
    /**
     * Filled from the getOpenApp category list in initAction; each item's defaultSeleted flag is
     * the selection state of its chip.
     */
    var selectCategory: List<EventCategory> = arrayListOf()
    /**
     * Regions from getOpenApp; a city's selection lives in defaultSeleted, both for cities
     * directly in cityList and for those inside each area's cityList.
     */
    var selectRegion: List<Region> = arrayListOf()

    /**
     * Hold the incoming keys used to preselect chips; the send handler clears them and refills
     * them from the flags.
     */
    var categoryKeys: ArrayList<String> = arrayListOf()
    var cityKeys: ArrayList<String> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws when the dialog was built without these arguments, so it must be created
        // through newInstance.
        categoryKeys = requireArguments().getStringArrayList("categoryKeys")!!
        cityKeys = requireArguments().getStringArrayList("cityKeys")!!
        dafaultType = requireArguments().getInt("defaultType")
        val sortBy = requireArguments().getInt("sortBy")
        val sortType = requireArguments().getInt("sortType")

        // sortBy takes priority: sortBy=1 gives row 0 whatever sortType is; otherwise sortType=1
        // gives row 1 and any other value gives row 2.
        if (sortBy == 1) {
            selectSortIndex = 0
        } else if (sortType == 1) {
            selectSortIndex = 1
        } else {
            selectSortIndex = 2
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_kingkong_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initAction()
    }

    /**
     * Builds the sort rows from the string array, marks the current index and shows that row's
     * label in the header.
     */
    fun initView() {
        val sortList = resources.getStringArray(R.array.grid_filter_sort)
        sortList.forEach {
            dataSet.add(SelectSort(it, false))
        }
        // The array must have more than selectSortIndex entries, or this lookup throws.
        dataSet[selectSortIndex].selected = true

        val tvSelectEventName: TextView = view!!.findViewById(R.id.tvSelectEventName)
        tvSelectEventName.text = dataSet[selectSortIndex].label

        val rvSort: RecyclerView = view!!.findViewById(R.id.rvSort)
        val viewManager = LinearLayoutManager(rvSort.context)
        val viewAdapter = ItemAdapter(dataSet)

        rvSort.apply {
            layoutManager = viewManager
            adapter = viewAdapter
        }

        // With this type the region rows stay hidden, although resetAllFlexbox still fills them.
        if (dafaultType == 5) {
            view!!.findViewById<LinearLayout>(R.id.lyMoreCity).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.lyTaiwanMainRegion).visibility = View.GONE
        }
    }

    /**
     * Registers every click handler, then loads the filter data and draws the chips once; it
     * expects initView to have filled dataSet and the adapter first.
     */
    fun initAction() {
        view!!.findViewById<RelativeLayout>(R.id.btnBack).setOnClickListener(this)

        view!!.findViewById<TextView>(R.id.tvReset).setOnClickListener {
            dataSet.forEach {
                it.selected = false
            }

            // Reset picks row 0 for types 3 and 4, and row 1 for every other type.
            selectSortIndex = when (dafaultType) {
                3 -> {
                    0
                }
                4 -> {
                    0
                }
                else -> {
                    1
                }
            }

            dataSet[selectSortIndex].selected = true

            val tvSelectEventName: TextView = view!!.findViewById(R.id.tvSelectEventName)
            tvSelectEventName.text = dataSet[selectSortIndex].label
            val rvSort: RecyclerView = view!!.findViewById(R.id.rvSort)
            // The selected flags changed outside the adapter, so it has to rebind every row to
            // redraw the check marks.
            rvSort.adapter!!.notifyDataSetChanged()

            // 重設 flexbox
            selectCategory.forEach {
                it.defaultSeleted = false
            }
            selectRegion.forEach { region ->
                region.areaList.forEach { reg ->
                    reg.cityList.forEach {
                        it.defaultSeleted = false
                    }
                }
                region.cityList.forEach {
                    it.defaultSeleted = false
                }
            }
            // Rebuilds all chips so they show the cleared flags.
            resetAllFlexbox()
        }

        // Opens the sort list overlay; the outside area listener registered here hides the overlay
        // again.
        view!!.findViewById<ConstraintLayout>(R.id.lySelectEvent).setOnClickListener {
            val lyFilter: View = view!!.findViewById(R.id.lyFilter)
            lyFilter.visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.lyFilterOutSite).setOnClickListener {
                view!!.findViewById<View>(R.id.lyFilter).visibility = View.GONE
            }
        }

        // Reveals the area blocks and hides the button itself; nothing in this dialog shows the
        // button again.
        view!!.findViewById<LinearLayout>(R.id.lyMoreCity).setOnClickListener {
            view!!.findViewById<LinearLayout>(R.id.lyMoreCity).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.lyTaiwanOtherCity).visibility = View.VISIBLE
        }

        // Collects the current flags into key lists, reports them with the mapped sort values,
        // then closes the dialog.
        view!!.findViewById<RelativeLayout>(R.id.lyBtnSend).setOnClickListener {
            // 整理 categoryKeys
            categoryKeys.clear()
            cityKeys.clear()
            // Only flagged categories are added, in list order.
            selectCategory.forEach {
                if (it.defaultSeleted) {
                    categoryKeys.add(it.key)
                }
            }

            // 整理 cityKeys
            selectRegion.forEach { region ->
                region.areaList.forEach { reg ->
                    reg.cityList.forEach {
                        if (it.defaultSeleted) {
                            cityKeys.add(it.key)
                        }
                    }
                }

                // Direct region cities are added after the area cities; duplicate keys are not
                // filtered out.
                region.cityList.forEach {
                    if (it.defaultSeleted) {
                        cityKeys.add(it.key)
                    }
                }
            }

            // The mapping undoes the one in onCreate: row 0 sends (1,1), row 1 sends (2,1) and row
            // 2 sends (2,2). For example, an incoming sortBy=1, sortType=2 comes back as (1,1).
            when (selectSortIndex) {
                0 -> onSendListener?.onSend(categoryKeys, cityKeys, 1, 1)
                1 -> onSendListener?.onSend(categoryKeys, cityKeys, 2, 1)
                2 -> onSendListener?.onSend(categoryKeys, cityKeys, 2, 2)
            }
            // Runs after the callback, so the listener sees the lists while the dialog is still
            // attached.
            dismiss()
        }

        // init filter data
        AccuAPIService.getOpenApp()?.eventCategoryList!!.forEach {
            // plus returns a new list each time. If getOpenApp() returns null, the ?. yields null
            // and the !! throws.
            selectCategory = selectCategory.plus(it)
        }

        // Each category ends up flagged only if its key appears in categoryKeys; the flag is
        // cleared first, so earlier values do not carry over.
        selectCategory.forEach {
            it.defaultSeleted = false
            categoryKeys.forEach { key ->
                if (key == it.key) {
                    it.defaultSeleted = true
                }
            }
        }

        // As with categories, a null getOpenApp() or region list makes the !! throw.
        AccuAPIService.getOpenApp()?.regionList!!.forEach {
            selectRegion = selectRegion.plus(it)
        }

        // Matching runs over both levels, so a key preselects a direct city or an area city alike.
        selectRegion.forEach {
            it.cityList.forEach { city ->
                city.defaultSeleted = false
                cityKeys.forEach { key ->
                    if (key == city.key) {
                        city.defaultSeleted = true
                    }
                }
            }

            it.areaList.forEach { region ->
                region.cityList.forEach { city ->
                    city.defaultSeleted = false
                    cityKeys.forEach { key ->
                        if (key == city.key) {
                            city.defaultSeleted = true
                        }
                    }
                }
            }
        }
        // First render of every chip group, using the flags just set.
        resetAllFlexbox()
    }

    /**
     * Clears the three region containers and redraws them. Only regions whose label equals one of
     * the three string resources are drawn, and any other region is skipped.
     */
    fun resetAllFlexbox() {
        addCategoryView()
        view!!.findViewById<LinearLayout>(R.id.lyTaiwanMainRegion).removeAllViews()
        view!!.findViewById<LinearLayout>(R.id.lyTaiwanOtherCity).removeAllViews()
        view!!.findViewById<LinearLayout>(R.id.lyOtherRegion).removeAllViews()

        selectRegion.forEach {
            // For the region labelled taiwan, its direct cities form one titled block in the main
            // row, and each area becomes its own titled block in the other-city row.
            if (it.label == getString(R.string.taiwan)) {
                addRegionView(
                    view!!.findViewById(R.id.lyTaiwanMainRegion),
                    getString(R.string.taiwan),
                    it.cityList
                )
                it.areaList.forEach {
                    addRegionView(view!!.findViewById(R.id.lyTaiwanOtherCity), it.label, it.cityList)
                }
            } else if (it.label == getString(R.string.hongkong)) {
                addRegionView(
                    view!!.findViewById(R.id.lyOtherRegion),
                    getString(R.string.hongkong),
                    it.cityList
                )
            } else if (it.label == getString(R.string.malaysia)) {
                addRegionView(
                    view!!.findViewById(R.id.lyOtherRegion),
                    getString(R.string.malaysia),
                    it.cityList
                )
            }
        }
    }

    /**
     * Rebuilds the category flexbox from the flags. A chip click flips its flag and rebuilds the
     * whole group, so styling always follows the flags.
     */
    fun addCategoryView() {
        view!!.findViewById<FlexboxLayout>(R.id.flexCategory).removeAllViews()
        // 取得螢幕尺寸
        val dm = DisplayMetrics()
        val wm = requireActivity().windowManager
        wm.defaultDisplay.getMetrics(dm)
        selectCategory.forEachIndexed { _, category ->
            val feedbackTypeView = View.inflate(context, R.layout.item_feedback_type, null)
            val tvFeedbackType = feedbackTypeView.findViewById<TextView>(R.id.tvFeedbackType)
            val flexboxLayoutParams = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
            )

            // Right and bottom margins of 10dp space the chips apart within and between wrapped
            // lines.
            val padding = AccuTools().dpToPixel(context, 10)
            flexboxLayoutParams.setMargins(0, 0, padding, padding)
            feedbackTypeView.layoutParams = flexboxLayoutParams
            tvFeedbackType.text = category.label

            feedbackTypeView.setOnClickListener {
                category.defaultSeleted = !category.defaultSeleted
                addCategoryView()
            }

            // Selected and unselected chips differ in background drawable and text color.
            if (category.defaultSeleted) {
                feedbackTypeView.setBackgroundResource(R.drawable.bg_round_button_blue)
                tvFeedbackType.setTextColor(Color.parseColor("#ffffff"))
            } else {
                feedbackTypeView.setBackgroundResource(R.drawable.bg_round_button_gray)
                tvFeedbackType.setTextColor(Color.parseColor("#88919e"))
            }

            view!!.findViewById<FlexboxLayout>(R.id.flexCategory).addView(feedbackTypeView)
        }
    }

    /**
     * Appends a title and a new wrapping flexbox to the container without clearing it, so callers
     * must empty the container first, as resetAllFlexbox does.
     */
    fun addRegionView(view: LinearLayout, title: String, citys: List<City>) {
        val titleView = TextView(context)
        titleView.setTextColor(resources.getColor(R.color.text_black))
        titleView.textSize = 15F
        titleView.text = title
        view.addView(titleView)

        val flexboxLayout = FlexboxLayout(context)
        flexboxLayout.alignContent = AlignContent.FLEX_START
        flexboxLayout.alignItems = AlignItems.CENTER
        flexboxLayout.flexWrap = FlexWrap.WRAP
        flexboxLayout.flexDirection = FlexDirection.ROW
        flexboxLayout.justifyContent = JustifyContent.FLEX_START

        val flexboxLayoutParams = FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.WRAP_CONTENT,
            FlexboxLayout.LayoutParams.WRAP_CONTENT
        )
        val padding = AccuTools().dpToPixel(context, 10)
        // Vertical margins of 10dp separate this block from the title and from the next block.
        flexboxLayoutParams.setMargins(0, padding, 0, padding)
        flexboxLayout.layoutParams = flexboxLayoutParams
        view.addView(flexboxLayout)

        addRegionView(flexboxLayout, citys)
    }

    /**
     * Draws one chip per city into the given flexbox; a click flips that city's flag and redraws
     * only this flexbox.
     */
    fun addRegionView(view: FlexboxLayout, citys: List<City>) {
        view.removeAllViews()
        // 取得螢幕尺寸
        val dm = DisplayMetrics()
        val wm = requireActivity().windowManager
        wm.defaultDisplay.getMetrics(dm)
        // The closure captures this flexbox and list, so a later click re-renders the same group.
        citys.forEachIndexed { _, itm ->
            val feedbackTypeView = View.inflate(context, R.layout.item_feedback_type, null)
            val tvFeedbackType = feedbackTypeView.findViewById<TextView>(R.id.tvFeedbackType)
            val flexboxLayoutParams = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
            )

            val padding = AccuTools().dpToPixel(context, 10)
            flexboxLayoutParams.setMargins(0, 0, padding, padding)
            feedbackTypeView.layoutParams = flexboxLayoutParams
            tvFeedbackType.text = itm.label

            feedbackTypeView.setOnClickListener {
                itm.defaultSeleted = !itm.defaultSeleted
                addRegionView(view, citys)
            }

            if (itm.defaultSeleted) {
                feedbackTypeView.setBackgroundResource(R.drawable.bg_round_button_blue)
                tvFeedbackType.setTextColor(Color.parseColor("#ffffff"))
            } else {
                feedbackTypeView.setBackgroundResource(R.drawable.bg_round_button_gray)
                tvFeedbackType.setTextColor(Color.parseColor("#88919e"))
            }

            view.addView(feedbackTypeView)
        }
    }

    /**
     * Sort rows shared by initView, the reset handler and the adapter, which holds the same list
     * instance.
     */
    val dataSet: ArrayList<SelectSort> = arrayListOf()

    /**
     * Adapter for the sort list; it marks the selected row with the blue text color and a visible
     * check image.
     */
    inner class ItemAdapter(private val myDataset: ArrayList<SelectSort>) :
        RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

        inner class ItemViewHolder(cardView: View) : RecyclerView.ViewHolder(cardView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_filter_sort, parent, false)
            return ItemViewHolder(view)
        }

        override fun getItemCount() = myDataset.size

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = myDataset[position]
            holder.itemView.findViewById<TextView>(R.id.tvSort).text = item.label
            if (item.selected) {
                holder.itemView.findViewById<TextView>(R.id.tvSort).setTextColor(resources.getColor(R.color.colorDodgerBlue))
                holder.itemView.findViewById<ImageView>(R.id.imgCheck).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<TextView>(R.id.tvSort).setTextColor(resources.getColor(R.color.text_black))
                holder.itemView.findViewById<ImageView>(R.id.imgCheck).visibility = View.GONE
            }

            // Single choice: clears every flag, selects this row and stores its position as the
            // sort index.
            holder.itemView.setOnClickListener {
                dataSet.forEach {
                    it.selected = false
                }
                item.selected = true
                selectSortIndex = position

                notifyDataSetChanged()
                // Hides the overlay and copies the chosen label into the header.
                view!!.findViewById<View>(R.id.lyFilter).visibility = View.GONE

                val tvSelectEventName: TextView = view!!.findViewById(R.id.tvSelectEventName)
                tvSelectEventName.text = item.label
            }
        }
    }

    /**
     * Only the back button uses this listener, and it closes the dialog without reporting
     * anything.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.btnBack) {
            dismiss()
        }
    }

    /**
     * Must be called before send is tapped, or the selection is lost.
     */
    fun setOnSendListener(l: OnSendListener) {
        onSendListener = l
    }

    companion object {
        /**
         * The argument keys must match those read in onCreate; "defaultType" is stored under that
         * spelling, while the field is spelled dafaultType.
         */
        fun newInstance(
            categoryKeys: ArrayList<String>,
            cityKeys: ArrayList<String>,
            sortBy: Int,
            sortType: Int,
            defaultType: Int
        ): SearchParameterDialog {
            val fragment = SearchParameterDialog()
            val args = Bundle()
            args.putStringArrayList("categoryKeys", categoryKeys)
            args.putStringArrayList("cityKeys", cityKeys)
            args.putInt("sortBy", sortBy)
            args.putInt("sortType", sortType)
            args.putInt("defaultType", defaultType)

            fragment.arguments = args
            return fragment
        }
    }
}

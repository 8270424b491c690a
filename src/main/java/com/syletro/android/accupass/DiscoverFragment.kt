/*
 * Lists events from a paged search and lets the user narrow them with four popup filters: type,
 * time, price and sort. The fragment shares state between its parts: the searchDataSet list, which
 * the adapter shows directly, the page counter searchIndex, the server total searchTotal and the
 * filter indexes. Choosing a filter or pulling to refresh clears the list, resets the page and
 * calls searchRun. searchRun cancels any running job, fetches on IO and applies the results on
 * Main. Binding the last row asks for the next page until the list size equals the total. The time
 * filter's date-range entry opens two date pickers, and the search runs once an end date is set.
 */
package com.syletro.android.accupass

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.syletro.android.accupass.data.SearchItem
import com.syletro.android.accupass.service.AccuAPIService
import com.syletro.android.accupass.service.SearchFilter
import com.syletro.event.EventActivity
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.orhanobut.logger.Logger

import java.util.Calendar

import page.params.EventPageParams

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class DiscoverFragment : Fragment() {
    private lateinit var recyclerListView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private var progressBar: ProgressBar? = null

    /**
     * Page number sent to old_search. It goes back to 0 when a filter changes or the list is
     * refreshed, and goes up by one after each response that isn't empty, so after the first page
     * loads it is 1.
     */
    var searchIndex = 0
    val searchDataSet = arrayListOf<SearchItem>()
    /**
     * Total reported by the server. The adapter compares it with searchDataSet.size to decide if
     * more pages remain, and 0 switches to the empty view.
     */
    var searchTotal = 0
    /**
     * spinnerArray, spinnerIconArray and spinnerPopupArray are parallel lists in the order type,
     * time, price, sort; changeFilterColor uses one index for all three, so they must be filled in
     * the same order.
     */
    private var spinnerArray = arrayListOf<TextView>()
    private var spinnerIconArray = arrayListOf<ImageView>()
    private var spinnerPopupArray = arrayListOf<PopupWindow>()

    /**
     * Start and end dates from the date pickers, built as year + two-digit month + two-digit day.
     * They stay empty unless the date-range entry is used, and every time-filter pick clears them.
     */
    var startTime = ""
    var endTime = ""
    /**
     * The running search. It is cancelled before each new search and in onDestroyView, so at most
     * one result is applied at a time.
     */
    private var job: Job? = null

    companion object {

        fun newInstance(): DiscoverFragment {
            return DiscoverFragment()
        }

        /**
         * The indexes are kept as strings because they are used as keys into the SearchFilter
         * maps. They live in the companion, so they outlast this fragment instance, and
         * filterInitial shows the saved choice again.
         */
        private var typeIndex = "0"
        private var timeIndex = "0"
        private var priceIndex = "0"
        private var sortIndex = "0"
    }

    private var isLoadMore = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_discover, container, false)
        progressBar = rootView.findViewById(R.id.discover_progress)
        progressBar?.isIndeterminate = true
        progressBar?.elevation = 500f
        progressBar?.progress = 25
        recyclerListView = rootView.findViewById<RecyclerView>(R.id.discover_item).apply {
            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            setHasFixedSize(true)
            val recyclerViewLayoutManager = LinearLayoutManager(rootView.context)

            // use a linear layout manager
            layoutManager = recyclerViewLayoutManager
            // The adapter holds the same list object as searchDataSet, so changing that list and
            // then calling notifyDataSetChanged updates the rows.
            adapter = ItemAdapter(searchDataSet)
        }
        swipeRefreshLayout = rootView.findViewById(R.id.discover_swipe_container)
        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                searchDataSet.clear()
                searchTotal = 0
                searchIndex = 0
                recyclerListView.adapter?.notifyDataSetChanged()
                searchRun()
                // The swipe spinner stops at once; the progress bar set in searchRun shows the
                // loading state instead.
                swipeRefreshLayout.isRefreshing = false
            }
        })
        activity?.title = "Discover"
        filterInitial(rootView)
        // progressSwitch flips the current visibility; searchRun on the next line then forces the
        // bar visible until results arrive.
        progressSwitch()
        searchRun()
        return rootView
    }

    /**
     * Builds one popup list per filter with the same steps each time. The three arrays are cleared
     * first, so a view created again for this same fragment does not add a second set of entries
     * behind the old ones.
     */
    private fun filterInitial(rootView: View) {
        val typeSpinner =
            rootView.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.filter_type_text)
        val timeSpinner =
            rootView.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.filter_time)
        val priceSpinner =
            rootView.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.filter_price)
        val sortSpinner =
            rootView.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.filter_sort)
        spinnerArray.clear()
        spinnerIconArray.clear()
        spinnerPopupArray.clear()
        spinnerArray.add(typeSpinner)
        spinnerArray.add(timeSpinner)
        spinnerArray.add(priceSpinner)
        spinnerArray.add(sortSpinner)

        val typeIcon =
            rootView.findViewById<ImageView>(R.id.filter_type_icon)
        val timeIcon =
            rootView.findViewById<ImageView>(R.id.filter_time_icon)
        val priceIcon =
            rootView.findViewById<ImageView>(R.id.filter_price_icon)
        val sortIcon =
            rootView.findViewById<ImageView>(R.id.filter_sort_icon)
        spinnerIconArray.add(typeIcon)
        spinnerIconArray.add(timeIcon)
        spinnerIconArray.add(priceIcon)
        spinnerIconArray.add(sortIcon)

        val filterTypeArray = resources.getStringArray(R.array.filter_event_type_array)

        val popupView = layoutInflater.inflate(R.layout.region_select, null)
        val typeAdapter = ArrayAdapter<String>(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item
        )
        val typeListView = popupView.findViewById<ListView>(R.id.region_list_view)
        val metrics = resources.displayMetrics
        // Only the type list is capped at half the screen height, e.g. 2000 px tall gives a 1000
        // px list; the other lists keep their layout height.
        val popupListHeight = metrics.heightPixels * 0.5
        typeListView.layoutParams.height = popupListHeight.toInt()
        // -1 is MATCH_PARENT, so the popup spans the full width under the filter bar.
        val typePopupWindow = PopupWindow(popupView, -1, ViewGroup.LayoutParams.WRAP_CONTENT)
        val outsideClick = popupView.findViewById<View>(R.id.touch_outside)
        // Outside touches are turned off on the window, so the touch_outside view inside the popup
        // layout is what closes it and resets the filter colors.
        outsideClick.setOnClickListener {
            resetFilterColor()
            typePopupWindow.dismiss()
        }
        typePopupWindow.isOutsideTouchable = false
        typeAdapter.addAll(filterTypeArray.toList())
        typeListView.adapter = typeAdapter
        // The steps after a pick are: store the index, reset paging, empty the list and search
        // again, so results from the old filter are not mixed with the new ones.
        typeListView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            typeSpinner.text = filterTypeArray[position]
            typeIndex = position.toString()
            searchIndex = 0
            searchDataSet.clear()
            recyclerListView.adapter?.notifyDataSetChanged()
            searchRun()
            resetFilterColor()
            typePopupWindow.dismiss()
        }
        // Shows the label for the saved index, which may come from an earlier instance.
        typeSpinner.text = filterTypeArray[typeIndex.toInt()]

        typeSpinner.setOnClickListener {
            changeFilterColor(0)
        }

        //filter Time Spinner
        val filterTimeArray = resources.getStringArray(R.array.filter_time_array)
        val tTypePopupView = layoutInflater.inflate(R.layout.region_select, null)
        val tTypeAdapter = ArrayAdapter<String>(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item
        )
        val typeTListView = tTypePopupView.findViewById<ListView>(R.id.region_list_view)
        val timePopupWindow = PopupWindow(tTypePopupView, -1, ViewGroup.LayoutParams.WRAP_CONTENT)
        tTypePopupView.findViewById<View>(R.id.touch_outside)
            .setOnClickListener {
            resetFilterColor()
                timePopupWindow.dismiss()
        }
        timePopupWindow.isOutsideTouchable = false
        tTypeAdapter.addAll(filterTimeArray.toList())
        typeTListView.adapter = tTypeAdapter
        typeTListView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            timeSpinner.text = filterTimeArray[position]
            timeIndex = position.toString()
            searchDataSet.clear()
            recyclerListView.adapter?.notifyDataSetChanged()
            startTime = ""
            endTime = ""
            searchIndex = 0
            // Position 6 opens the date pickers instead of searching at once; the search then runs
            // from the end picker's callback.
            if (position == 6) {
                datePicker(requireView())
            } else {
                searchRun()
            }
            resetFilterColor()
            timePopupWindow.dismiss()
        }
        timeSpinner.text = filterTimeArray[timeIndex.toInt()]

        timeSpinner.setOnClickListener {
            changeFilterColor(1)
        }

        //filter price Spinner
        val filterPriceArray = resources.getStringArray(R.array.filter_price_array)
        val priceTypePopupView = layoutInflater.inflate(R.layout.region_select, null)
        val priceTypeAdapter = ArrayAdapter<String>(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item
        )
        val priceListView = priceTypePopupView.findViewById<ListView>(R.id.region_list_view)
        val pricePopupWindow =
            PopupWindow(priceTypePopupView, -1, ViewGroup.LayoutParams.WRAP_CONTENT)
        priceTypePopupView.findViewById<View>(R.id.touch_outside).setOnClickListener {
            resetFilterColor()
            pricePopupWindow.dismiss()
        }
        pricePopupWindow.isOutsideTouchable = false
        priceTypeAdapter.addAll(filterPriceArray.toList())
        priceListView.adapter = priceTypeAdapter
        priceListView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            priceSpinner.text = filterPriceArray[position]
            priceIndex = position.toString()
            searchIndex = 0
            searchDataSet.clear()
            recyclerListView.adapter?.notifyDataSetChanged()
            searchRun()
            resetFilterColor()
            pricePopupWindow.dismiss()
        }
        priceSpinner.text = filterPriceArray[priceIndex.toInt()]

        priceSpinner.setOnClickListener {
            changeFilterColor(2)
        }

        //filter sort Spinner
        val filterSortArray = resources.getStringArray(R.array.filter_sort_array)
        val sortPopupView = layoutInflater.inflate(R.layout.region_select, null)
        val sortTypeAdapter = ArrayAdapter<String>(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item
        )
        val sortListView = sortPopupView.findViewById<ListView>(R.id.region_list_view)
        val sortPopupWindow = PopupWindow(sortPopupView, -1, ViewGroup.LayoutParams.WRAP_CONTENT)
        sortPopupView.findViewById<View>(R.id.touch_outside).setOnClickListener {
            resetFilterColor()
            sortPopupWindow.dismiss()
        }
        sortPopupWindow.isOutsideTouchable = false
        sortTypeAdapter.addAll(filterSortArray.toList())
        sortListView.adapter = sortTypeAdapter
        sortListView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            sortSpinner.text = filterSortArray[position]
            sortIndex = position.toString()
            searchIndex = 0
            searchDataSet.clear()
            recyclerListView.adapter?.notifyDataSetChanged()
            searchRun()
            resetFilterColor()
            sortPopupWindow.dismiss()
        }
        sortSpinner.text = filterSortArray[sortIndex.toInt()]

        sortSpinner.setOnClickListener {
            changeFilterColor(3)
        }
        spinnerPopupArray.add(typePopupWindow)
        spinnerPopupArray.add(timePopupWindow)
        spinnerPopupArray.add(pricePopupWindow)
        spinnerPopupArray.add(sortPopupWindow)
        Logger.d(AccuAPIService.locationIndex)
    }

    /**
     * Highlights the chosen filter and shows its popup under filter_bar, while every other
     * filter's popup is closed and its icon and color reset; e.g. index 2 opens the price popup
     * and closes the type, time and sort popups.
     */
    private fun changeFilterColor(selectIndex: Int) {
        spinnerArray.forEachIndexed { index, textView ->
            if (selectIndex == index) {
                spinnerIconArray[index].setImageResource(R.drawable.ic_arrow_drop_up)
                textView.setTextColor(resources.getColor((R.color.colorWhite)))
                spinnerPopupArray[index].showAsDropDown(
                    requireView().findViewById<LinearLayout>(
                        R.id.filter_bar
                    ), 0, 0
                )
            } else {
                spinnerPopupArray[index].dismiss()
                spinnerIconArray[index].setImageResource(R.drawable.ic_arrow_drop_down)
                textView.setTextColor(resources.getColor(R.color.colorBlack))
            }
        }
    }

    /**
     * Text colors are reset only while the fragment is not detached; icons and popups are reset in
     * both cases.
     */
    private fun resetFilterColor() {
        if (!isDetached) {
            spinnerArray.forEach { textView ->
                textView.setTextColor(resources.getColor(R.color.colorBlack))
            }
        }
        spinnerIconArray.forEach { imageView ->
            imageView.setImageResource(R.drawable.ic_arrow_drop_down)
        }
        spinnerPopupArray.forEach {
            it.dismiss()
        }
    }

    fun progressSwitch() {
        progressBar?.let {
            it.visibility = if (it.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        }
    }

    /**
     * Each filter index must be a key of its SearchFilter map, and the location index is turned
     * into a string key the same way; a missing key gives null, and the !! below then throws.
     */
    private fun searchRun() {
        val type = SearchFilter.EventType.getType()[typeIndex]
        val time = SearchFilter.Time.getType()[timeIndex]
        val price = SearchFilter.Price.getType()[priceIndex]
        val sort = SearchFilter.Sort.getType()[sortIndex]
        val location = SearchFilter.Location.getType()[AccuAPIService.locationIndex.toString()]
        progressBar?.visibility = View.VISIBLE
        // Cancelling first means only the newest request's results are applied; a cancelled job
        // stops at withContext, which checks for cancellation before it runs its block.
        job?.cancel()
        // A new scope is made on each call, so it is not tied to the fragment lifecycle; only the
        // job reference stops it.
        job = CoroutineScope(Dispatchers.IO).launch {
            val searchResponse = AccuAPIService.old_search(
                type!!,
                time!!,
                price!!,
                sort!!,
                "",
                searchIndex,
                location!!,
                startTime, endTime
            )
            // The adapter, views and shared list may only be touched on the main thread, so the
            // results are applied after switching back from IO.
            withContext(Dispatchers.Main) {
                if (searchResponse != null) {
                    if (searchResponse.items != null) {
                        searchDataSet.addAll(searchResponse.items!!)
                    }
                    searchTotal = searchResponse.Total
                }

                // An empty item list sets the page back to 0; any other result, including a null
                // response, moves to the next page. For example, if page 2 comes back empty,
                // searchIndex becomes 0.
                if (searchResponse?.items?.size == 0 && searchResponse != null) {
                    searchIndex = 0
                } else {
                    searchIndex++
                }
                recyclerListView.adapter?.notifyDataSetChanged()
                progressBar?.visibility = View.GONE
                // The switcher shows child 1 when the server reports no results, and child 0
                // otherwise.
                if (searchTotal == 0) {
                    requireView().findViewById<ViewSwitcher>(R.id.switcher)?.displayedChild = 1
                } else {
                    requireView().findViewById<ViewSwitcher>(R.id.switcher)?.displayedChild = 0
                }
            }
        }
    }

    /**
     * Builds an end picker and a start picker that both begin at today. The start picker is shown
     * last, so it sits above the end picker and the user sets the start date first.
     */
    private fun datePicker(view: View) {
        val calendar = Calendar.getInstance()
        val mYear = calendar.get(Calendar.YEAR) // current year
        val mMonth = calendar.get(Calendar.MONTH) // current month
        val mDay = calendar.get(Calendar.DAY_OF_MONTH) // current day


        var month = "0"
        if (mMonth >= 10) {
            month = mMonth.toString()
        }
        var day = "0"
        if (mDay >= 10) {
            day = mDay.toString()
        }


        //date picker dialog
        val endPicker =
            DatePickerDialog(
                view.context, DatePickerDialog.OnDateSetListener {
                        // DatePicker months start at 0, so one is added, and the month and day are
                        // padded to two digits; e.g. month 2 and day 5 give "03" and "05".
                        _, year, month, day ->
                    var endMonth = "0"
                    val endMonthValue = month + 1
                    if (endMonthValue < 10) {
                        endMonth += endMonthValue
                    } else {
                        endMonth = endMonthValue.toString()
                    }
                    var endDay = "0"
                    endDay = if (day < 10) {
                        endDay += day
                        endDay
                    } else {
                        day.toString()
                    }
                    // The search runs only here; if no start date was confirmed, startTime stays
                    // empty because it was cleared when the time filter was picked.
                    endTime = year.toString() + endMonth + endDay
                    searchRun()
                }, mYear, mMonth, mDay
            )


        val startPicker =
            DatePickerDialog(
                view.context, DatePickerDialog.OnDateSetListener {
                        _, year, month, day ->
                    var startMonth = "0"
                    val startMonthValue = month + 1
                    if (startMonthValue < 10) {
                        startMonth += startMonthValue
                    } else {
                        startMonth = startMonthValue.toString()
                    }
                    var startDay = "0"
                    startDay = if (day < 10) {
                        startDay += day
                        startDay
                    } else {
                        day.toString()
                    }
                    // The shared calendar is moved to the chosen start date, so the end picker
                    // cannot go before the start.
                    calendar.set(year, month, day)
                    endPicker.datePicker.minDate = calendar.timeInMillis
                    startTime = year.toString() + startMonth + startDay
                }, mYear, mMonth, mDay
            )
        endPicker.setTitle(R.string.end_time)
        endPicker.show()

        // This runs before any start date is picked, so calendar still holds the current time and
        // the start picker cannot go earlier than today.
        startPicker.datePicker.minDate = calendar.timeInMillis
        startPicker.setTitle(R.string.start_time)
        startPicker.show()
    }

    /**
     * Logs a screen view each time the fragment resumes, with the host activity's class name and
     * the fixed class "Discover".
     */
    override fun onResume() {
        super.onResume()
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, requireActivity().localClassName)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "Discover")
        FirebaseAnalytics.getInstance(requireContext())
            .logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    /**
     * Cancelling here keeps a pending result from being applied to a view that has already been
     * destroyed.
     */
    override fun onDestroyView() {
        job?.cancel()
        super.onDestroyView()
    }

    /**
     * Inner class, so onBindViewHolder can read searchTotal and call searchRun on the fragment;
     * Dataset is the same list object as searchDataSet.
     */
    inner class ItemAdapter(private val Dataset: ArrayList<SearchItem>) :
        RecyclerView.Adapter<ItemAdapter.EventItemViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventItemViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.event_recycler_item, parent, false)
            return EventItemViewHolder(view as CardView)
        }

        inner class EventItemViewHolder(val cardView: CardView) :
            RecyclerView.ViewHolder(cardView) {
        }

        override fun onBindViewHolder(holder: EventItemViewHolder, position: Int) {
            val considerText = holder.cardView.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.card_name)
            considerText.text = Dataset[position].Title
            val considerImgView =
                holder.cardView.findViewById<ImageView>(R.id.card_image)
            Glide.with(this@DiscoverFragment)
                .load(Dataset[position].PhotoUrl)
                .placeholder(R.drawable.event)
                .fitCenter()
                .into(considerImgView)

            // The tag is set on each bind, so a reused card opens the event it shows now; the
            // click handler reads it back as a String event ID.
            holder.cardView.tag = Dataset[position].Event_IdNumber
            holder.cardView.setOnClickListener {
                val intent = Intent(context, EventActivity::class.java)
                intent.putExtra("PARAMS", EventPageParams(it.tag as String, null, "discover", null, null, null))
                intent.putExtra(Constants.EVENT_TRACE_KEY.GA_TAG, "discover")
                startActivity(intent)
            }

            val eventTimeTextView = holder.cardView.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.card_event_time)
            val eventTime = AccuTools().parseTimeFormatBeShow(Dataset[position].Start_Time, Dataset[position].End_Time, Dataset[position].TimeZone, AccuTools().MMDD).toString()
            eventTimeTextView.text = eventTime
            // Binding the last row loads the next page while the counts differ; e.g. with 45 total
            // and 20 loaded, the 20th row starts a fetch, and binding it again cancels and
            // restarts that fetch.
            if (position == searchDataSet.size-1) { // 最下面
                // 如果還沒拿完
                if (searchTotal != searchDataSet.size) {
                    searchRun()
                }
            }
        }

        override fun getItemCount(): Int {
            return Dataset.size
        }
    }
}

/*
 * Shows search results as a tabbed pager with one SearchResultFragment page per keyword, plus a
 * bar of four filters (type, time, price, order). onCreate starts getHotSearch, which fetches hot
 * keywords on an IO coroutine and then, on the main thread, runs historyInitial, initialView and
 * filterInitial in that order. The order matters: the pages are built from historyList, and the
 * filter popups call searchRun, which needs the adapter. Filter choices are kept in the companion
 * object as string indexes and date strings. Choosing a filter writes the choice there and asks
 * every page to search again. New keywords from the search box or from a new intent go through
 * updateHistory, which reorders historyList, saves it to SharedPreferences and appends a page.
 */
package com.syletro.android.accupass.page.search

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.syletro.android.accupass.R
import com.syletro.android.accupass.onRightDrawableClicked
import com.syletro.android.accupass.service.AccuAPIService
import com.syletro.android.accupass.service.AccupassSetting
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchResultAcitvity : AppCompatActivity() {
    /**
     * The filter state lives in the companion, so every instance shares it and it keeps its value
     * until resetSearchOption runs. Each index is a list position stored as a string, and
     * filterInitial parses it with toInt() to pick a label, so it must stay a valid position in
     * its string array. startTime and endTime hold dates built by datePicker as year, two-digit
     * month and two-digit day, and they are empty when no custom range is set.
     */
    companion object {
        var typeIndex = "0"
        var timeIndex = "0"
        var priceIndex = "0"
        var sortIndex = "0"
        var startTime = ""
        var endTime = ""
        
        /**
         * Puts every filter back to the first entry of its list and clears both dates. onDestroy
         * calls this.
         */
        fun resetSearchOption() {
            typeIndex = "0"
            timeIndex = "0"
            priceIndex = "0"
            sortIndex = "0"
            startTime = ""
            endTime = ""
        }
    }

    /**
     * Stays null until initialView runs, which only happens after the hot-keyword request returns.
     * searchRun dereferences it with !!.
     */
    var adapter: PagerStateAdapter? = null
    var appSetting: SharedPreferences? = null
    /**
     * Holds the tab titles in page order. After updateHistory the newest search is the last entry.
     */
    private val historyList = ArrayList<String>()
    /**
     * spinnerArray, spinnerIconArray and spinnerPopupArray are parallel lists filled in the order
     * type, time, price, order. changeFilterColor uses one index across all three.
     */
    private val spinnerArray = ArrayList<TextView>()
    private val spinnerIconArray = ArrayList<ImageView>()
    private val spinnerPopupArray = ArrayList<PopupWindow>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_result)
        //get app setting
        appSetting = getSharedPreferences("com.syletro.android.accupass", Context.MODE_PRIVATE)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // All view setup waits on this request. Until it returns, no pager, listener or filter is
        // wired.
        getHotSearch()
    }
    /**
     * The keyword is added here, and then updateHistory removes every copy and adds it back once
     * at the end. For example, history [a, b] with keyword a becomes [a, b, a] and then [b, a],
     * and a new page for a is appended.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            if(it.hasExtra("keyword")) {
                historyList.add(it.getStringExtra("keyword")!!)
                val keyword = it.getStringExtra("keyword")!!
                updateHistory(keyword)
            }
        }
    }

    //update view
    fun initialView() {
        // Creates one page for each entry currently in historyList, with the keyword as both the
        // fragment's keyword and the tab title.
        adapter = PagerStateAdapter(getSupportFragmentManager())

        for (temp in historyList) {
            val temp_fragment = SearchResultFragment()
            temp_fragment.setKeyword(temp)
            adapter?.addFragment(temp_fragment, temp)
        }

        val pager = findViewById<View>(R.id.tab_pager) as ViewPager
        pager.setAdapter(adapter)
        val t = findViewById<ViewPager>(R.id.tab_pager)
        // Selects the last page, which holds the newest keyword.
        t.setCurrentItem(historyList.size - 1)

        findViewById<ViewPager>(R.id.tab_pager).offscreenPageLimit = 0
        val tabs = findViewById<View>(R.id.tab_select) as TabLayout
        // The tab labels come from PagerStateAdapter.getPageTitle.
        tabs.setupWithViewPager(findViewById(R.id.tab_pager))

        findViewById<AppCompatEditText>(R.id.search_content).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Shows the cancel icon on the right while there is text and the search icon on the
            // left when the box is empty. The right-hand drawable is the one that
            // onRightDrawableClicked reacts to.
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    findViewById<AppCompatEditText>(R.id.search_content).setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getDrawable(R.drawable.ic_cancel_black_24dp), null)
                } else {
                    findViewById<AppCompatEditText>(R.id.search_content).setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_search_gery_24dp),
                            null, null, null)
                }
            }
        })
       // Clearing the text fires afterTextChanged with an empty value, which brings the search
       // icon back.
       onRightDrawableClicked(findViewById(R.id.search_content)) {
           it.text.clear()
       }
        findViewById<AppCompatEditText>(R.id.search_content).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Only the DONE action starts a search, but returning true consumes every editor
                // action.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    doSearch(v)
                }
                return true
            }
        })
    }

    private fun getHotSearch() {
        // The network call runs on the IO dispatcher, and all view work switches back to Main.
        CoroutineScope(Dispatchers.IO).launch {
            val originalBean = AccuAPIService.old_newmktkeywords()
            withContext(Dispatchers.Main){
                // Fills the search box with the server's searchKeyword, or with an empty string
                // when the response or the field is null.
                findViewById<AppCompatEditText>(R.id.search_content).setText(originalBean?.searchKeyword ?: "")
                // Clearing first puts the hot keywords at the front of the list. Null entries from
                // the response are skipped.
                historyList.clear()
                originalBean?.hotKeywords?.let {
                    for (temp in it) {
                        temp?.let { keyword -> historyList.add(keyword) }
                    }
                }
                // historyInitial must run before initialView so that stored history and the intent
                // keyword get pages. Any updateHistory call made inside it runs while adapter is
                // still null, so that page is created by initialView instead.
                historyInitial()
                initialView()
                filterInitial()
            }
        }
    }

    private fun searchRun() {
        // Asks every page, not only the visible one, to search again with the current companion
        // filters.
        for (t in adapter!!.mFragmentList) {
            t.searchRun(true)
        }
    }

    /**
     * Each filter gets a label, an arrow icon and a PopupWindow holding a ListView over a string
     * array. Tapping the label opens the popup through changeFilterColor. Picking an item stores
     * its position in the companion, updates the label, re-searches and closes the popup.
     */
    fun filterInitial() {
        val filterTypeSpinner = findViewById<AppCompatTextView>(R.id.filter_type_spinner)
        val filterTimeSpinner = findViewById<AppCompatTextView>(R.id.filter_time_spinner)
        val filterPriceSpinner = findViewById<AppCompatTextView>(R.id.filter_price_spinner)
        val filterOrderSpinner = findViewById<AppCompatTextView>(R.id.filter_order_spinner)
        spinnerArray.add(filterTypeSpinner)
        spinnerArray.add(filterTimeSpinner)
        spinnerArray.add(filterPriceSpinner)
        spinnerArray.add(filterOrderSpinner)

        val typeArrow = findViewById<ImageView>(R.id.filter_type_spinner_arrow)
        val timeArrow = findViewById<ImageView>(R.id.filter_time_spinner_arrow)
        val priceArrow = findViewById<ImageView>(R.id.filter_price_spinner_arrow)
        val orderArrow = findViewById<ImageView>(R.id.filter_order_spinner_arrow)
        spinnerIconArray.add(typeArrow)
        spinnerIconArray.add(timeArrow)
        spinnerIconArray.add(priceArrow)
        spinnerIconArray.add(orderArrow)
        //type
        val typearray = resources.getStringArray(R.array.filter_event_type_array)
        val type_select_view = layoutInflater.inflate(R.layout.region_select, null)
        val typeAdapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item)
        val typeListView = type_select_view.findViewById<ListView>(R.id.region_list_view)
        val metrics = this@SearchResultAcitvity.resources.displayMetrics
        // Caps the list at half the screen height. For example, a 1920-pixel-tall display gives
        // 960 pixels.
        typeListView.layoutParams.height = (metrics.heightPixels * 0.5).toInt()
        val typepopupWindow = PopupWindow(type_select_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // The touch_outside view in the popup layout works as a backdrop. Tapping it closes the
        // popup and resets the bar. Because isOutsideTouchable is false, taps outside the popup
        // window do not dismiss it on their own.
        type_select_view.findViewById<View>(R.id.touch_outside).setOnClickListener { v ->
            resetFilterColor()
            typepopupWindow.dismiss()
        }
        typepopupWindow.isOutsideTouchable = false
        typeAdapter.addAll(typearray.toList())
        typeListView.adapter = typeAdapter
        typeListView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            filterTypeSpinner.text = typearray.get(position)
            typeIndex = position.toString()

            searchRun()
            resetFilterColor()

            typepopupWindow.dismiss()
        }
        // Restores the label from the companion index, so a filter chosen earlier in the same
        // process shows again here.
        filterTypeSpinner.text = typearray.get(typeIndex.toInt())
        filterTypeSpinner.setOnClickListener { v -> changeFilterColor(0) }

        //time
        val timearray = resources.getStringArray(R.array.filter_time_array)
        val time_select_view = layoutInflater.inflate(R.layout.region_select, null)
        val timeAdapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item)
        val timeListView = time_select_view.findViewById<ListView>(R.id.region_list_view)
        val timepopupWindow = PopupWindow(time_select_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        time_select_view.findViewById<View>(R.id.touch_outside).setOnClickListener { v ->
            resetFilterColor()
            timepopupWindow.dismiss()
        }
        timepopupWindow.isOutsideTouchable = false
        timeAdapter.addAll(timearray.toList())
        timeListView.adapter = timeAdapter
        timeListView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            filterTimeSpinner.text = timearray.get(position)
            // Both dates are cleared on every choice, so choosing a preset drops an earlier custom
            // range.
            timeIndex = position.toString()
            startTime = ""
            endTime = ""
            // Position 6 opens the two date pickers instead of searching. The search then runs
            // once the end date is picked.
            if (position == 6) {
                datePicker(view)
            } else {
                searchRun()
            }
            resetFilterColor()
            timepopupWindow.dismiss()
        }
        filterTimeSpinner.text =  timearray.get(timeIndex.toInt())
        filterTimeSpinner.setOnClickListener { v -> changeFilterColor(1) }

        //price
        val pricearray = resources.getStringArray(R.array.filter_price_array)
        val price_select_view = layoutInflater.inflate(R.layout.region_select, null)
        val priceAdapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item)
        val priceListView = price_select_view.findViewById<ListView>(R.id.region_list_view)
        val pricepopupWindow = PopupWindow(price_select_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        price_select_view.findViewById<View>(R.id.touch_outside).setOnClickListener { v ->
            resetFilterColor()
            pricepopupWindow.dismiss()
        }

        pricepopupWindow.isOutsideTouchable = false
        priceAdapter.addAll(pricearray.toList())
        priceListView.adapter = priceAdapter
        priceListView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            filterPriceSpinner.text = pricearray.get(position)
            priceIndex = position.toString()

            searchRun()
            resetFilterColor()

            pricepopupWindow.dismiss()
        }
        filterPriceSpinner.text = pricearray.get(priceIndex.toInt())
        filterPriceSpinner.setOnClickListener { v -> changeFilterColor(2) }

        //order
        val orderarray = resources.getStringArray(R.array.filter_sort_array)
        val order_select_view = layoutInflater.inflate(R.layout.region_select, null)
        val orderAdapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item)
        val orderListView = order_select_view.findViewById<ListView>(R.id.region_list_view)
        val orderpopupWindow = PopupWindow(order_select_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        order_select_view.findViewById<View>(R.id.touch_outside).setOnClickListener { v ->
            resetFilterColor()
            orderpopupWindow.dismiss()
        }

        orderpopupWindow.isOutsideTouchable = false
        orderAdapter.addAll(orderarray.toList())
        orderListView.adapter = orderAdapter
        orderListView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            filterOrderSpinner.text = orderarray.get(position)
            sortIndex = position.toString()
            // Like the other filters, the order choice ends with all popups closed and the bar
            // reset, even though the order of the dismiss and reset calls differs here.
            searchRun()
            orderpopupWindow.dismiss()
            resetFilterColor()
        }
        filterOrderSpinner.text =  orderarray.get(sortIndex.toInt())
        filterOrderSpinner.setOnClickListener { v -> changeFilterColor(3) }

        // The popups are added last, in the same type, time, price, order sequence as the labels
        // and arrows, so the indexes line up.
        spinnerPopupArray.add(typepopupWindow)
        spinnerPopupArray.add(timepopupWindow)
        spinnerPopupArray.add(pricepopupWindow)
        spinnerPopupArray.add(orderpopupWindow)
    }

    /**
     * Opens the popup at selectIndex under filter_bar and closes the others. For example,
     * selectIndex 2 turns the price arrow up, makes the price text white and shows the price
     * popup, while entries 0, 1 and 3 go back to black text, down arrows and dismissed popups.
     */
    private fun changeFilterColor(selectIndex: Int) {
        var i = 0
        for (t in spinnerArray) {
            if (selectIndex == i) {
                spinnerIconArray.get(i).setImageResource(R.drawable.ic_arrow_drop_up)
                t.setTextColor(resources.getColor(R.color.colorWhite))
                spinnerPopupArray.get(i).showAsDropDown(findViewById<LinearLayout>(R.id.filter_bar), 0, 0)
            } else {
                spinnerPopupArray.get(i).dismiss()
                spinnerIconArray.get(i).setImageResource(R.drawable.ic_arrow_drop_down)
                t.setTextColor(resources.getColor(R.color.colorBlack))
            }
            i++
        }

    }

    /**
     * Returns the bar to its idle look: black text, down arrows and every popup closed.
     */
    private fun resetFilterColor() {
        for (t in spinnerArray) {
            t.setTextColor(resources.getColor(R.color.colorBlack))
        }
        for (t in spinnerIconArray) {
            t.setImageResource(R.drawable.ic_arrow_drop_down)
        }
        for (t in spinnerPopupArray) {
            t.dismiss()
        }
    }

    /**
     * Searches for the box text exactly as typed, without trimming, by passing it to
     * updateHistory. The keyboard is then hidden using the window token of the view that raised
     * the action.
     */
    private fun doSearch(v: View?) {
        // 裏畫面搜尋
        findViewById<AppCompatEditText>(R.id.search_content).clearFocus()

        findViewById<AppCompatEditText>(R.id.search_content).hint = ""

        updateHistory(findViewById<AppCompatEditText>(R.id.search_content).text.toString())
        v?.let {
            val inputMethodManager = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    /**
     * Reads the saved history as a JSON string array through Gson. Entries already in historyList
     * are skipped, so a keyword that is both hot and saved appears once, in its hot position. For
     * example, hot [x, y] with saved [y, z] gives [x, y, z]. An intent keyword x then yields [x,
     * y, z, x], and updateHistory turns that into [y, z, x].
     */
    fun historyInitial() {
        val localArray = appSetting?.getString(AccupassSetting.SEARCH_HISTORY_ARRAY.name, "")?.let{
            Gson().fromJson<Array<String>>(it, Array<String>::class.java)
        }
        localArray?.let {
            historyList.addAll(it.filterNot { keyword -> keyword in historyList })
        }
        if(intent.hasExtra("keyword")) {
            historyList.add(intent.getStringExtra("keyword")!!)
            val keyword = intent.getStringExtra("keyword")!!
            updateHistory(keyword)
        }
    }

    private fun updateHistory(newKeyWord: String) {
        // Removing every copy and re-adding moves the keyword to the end, so the newest search is
        // the last entry. The whole list is saved as JSON, hot keywords included. commit() writes
        // synchronously on the calling thread.
        historyList.removeAll { it == newKeyWord }
        historyList.add(newKeyWord)

        val localString = Gson().toJson(historyList)

        // commit() writes synchronously on the calling thread.
        appSetting?.edit()?.putString(AccupassSetting.SEARCH_HISTORY_ARRAY.name, localString)?.commit()

        val searchResultFragment = SearchResultFragment()
        searchResultFragment.setKeyword(newKeyWord)
        adapter?.addFragment(searchResultFragment, newKeyWord)
        adapter?.notifyDataSetChanged()
        // The newest keyword's page is always added last, so the last page is selected.
        findViewById<ViewPager>(R.id.tab_pager).setCurrentItem((adapter?.count ?: historyList.size) - 1,true)
    }

    /**
     * Builds two dialogs that both start on today's date. The end dialog is shown first and the
     * start dialog second, so the start dialog appears on top and is answered first. Picking a
     * start date only sets startTime. Picking an end date sets endTime and runs the search.
     */
    private fun datePicker(view: View) {

        // Get Current Date
        val c = Calendar.getInstance()
        val mYear = c.get(Calendar.YEAR)
        val mMonth = c.get(Calendar.MONTH)
        val mDay = c.get(Calendar.DAY_OF_MONTH)
        if (mMonth >= 10) mMonth.toString()
        if (mDay >= 10) mDay.toString()
        val datePickerDialog_end = DatePickerDialog(view.context,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    val month_string = if (monthOfYear + 1 < 10) "0" + (monthOfYear + 1) else (monthOfYear + 1).toString()
                    val day_string = if (dayOfMonth < 10) "0$dayOfMonth" else dayOfMonth.toString()
                    endTime = "$year$month_string$day_string"
                    searchRun()
                }, mYear, mMonth, mDay)

        // the start date becomes the earliest date selectable for the end date
        val datePickerDialog_start = DatePickerDialog(view.context,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    val month_string = if (monthOfYear + 1 < 10) "0" + (monthOfYear + 1) else (monthOfYear + 1).toString()
                    val day_string = if (dayOfMonth < 10) "0$dayOfMonth" else dayOfMonth.toString()
                    // Moves the shared Calendar to the chosen start day so that its milliseconds
                    // can be used as the end picker's minimum date.
                    c.set(year, monthOfYear, dayOfMonth)
                    datePickerDialog_end.datePicker.minDate = c.timeInMillis
                    startTime = "$year$month_string$day_string"
                }, mYear, mMonth, mDay)

        datePickerDialog_end.setTitle(R.string.end_time)
        datePickerDialog_end.show()
        datePickerDialog_start.setTitle(R.string.start_time)
        datePickerDialog_start.show()
    }

    override fun onDestroy() {
        // Clears the shared filters when the screen is destroyed, so they do not carry over to the
        // next search screen.
        resetSearchOption()
        super.onDestroy()
    }

    /**
     * Keeps the fragments and their titles in two lists that share the same index. With
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the current page reaches the resumed state.
     */
    inner class PagerStateAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Left public so that searchRun can reach every page.
         */
        val mFragmentList: ArrayList<SearchResultFragment> = ArrayList()
        private val mFragmentTitleList: MutableList<String> = ArrayList()

        fun addFragment(fragment: SearchResultFragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        /**
         * Each call attaches a fresh bundle holding the page's keyword, then returns the instance
         * stored at addFragment time instead of creating a new one.
         */
        override fun getItem(position: Int): Fragment {
            val bundle = Bundle()
            bundle.putString("keyword", mFragmentTitleList[position])
            mFragmentList[position].setArguments(bundle)
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]
        }
    }

}

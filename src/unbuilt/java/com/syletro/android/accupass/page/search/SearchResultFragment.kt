/*
 * Shows search results as a scrolling list of event cards and loads them one page at a time.
 * Creating the view wires a RecyclerView to an adapter over searchDataSet, then requests the first
 * page. Each request reads the filters from SearchResultAcitvity plus keyword and index, runs the
 * API call on the IO dispatcher, and appends the items on the main thread. While binding near the
 * end of the list, the adapter asks for the next page, and isLoading stops it from starting
 * another page while one is in flight.
 */
package com.syletro.android.accupass.page.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.syletro.android.accupass.AccuTools
import com.syletro.android.accupass.R
import com.syletro.android.accupass.page.event.EventActivity
import com.syletro.android.accupass.service.AccuAPIService
import com.syletro.android.accupass.service.SearchFilter
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchResultFragment : androidx.fragment.app.Fragment() {

    /**
     * Page number sent with the next request; it starts at 0 and rises by one after every finished
     * request.
     */
    var index = 0
    var isLoading = false
    /**
     * Total reported by the last non-null response; the adapter stops paging once the list holds
     * this many items.
     */
    var searchTotal = 0
    var search_recycler: RecyclerView? = null
    var keyword = ""
    /**
     * The adapter reads this list, and searchRun clears it or appends to it.
     */
    internal val searchDataSet = ArrayList<com.syletro.android.accupass.data.SearchItem>()
    inner class ItemAdapter(private val Dataset: ArrayList<com.syletro.android.accupass.data.SearchItem>)
        : RecyclerView.Adapter<ItemAdapter.EventItemViewHolder>(){

        inner class EventItemViewHolder(val cardView: androidx.cardview.widget.CardView)
            : RecyclerView.ViewHolder(cardView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemAdapter.EventItemViewHolder {
            val adapterLayout = LayoutInflater.from(parent.context)
                .inflate(R.layout.event_recycler_item, parent, false) as androidx.cardview.widget.CardView
            return EventItemViewHolder(adapterLayout)
        }

        override fun onBindViewHolder(holder: EventItemViewHolder, position: Int) {
            val textView = holder.cardView.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.card_name)
            textView.text = Dataset[position].title
            // Loads the item's photo into the card and shows the event drawable until the photo
            // arrives.
            Glide.with(context!!)
                .load(Dataset[position].photoUrl)
                .placeholder(R.drawable.event)
                .fitCenter()
                .into(holder.cardView.findViewById<ImageView>(R.id.card_image))
            holder.cardView.setOnClickListener{
                // Opens the event page with the item's event_IdNumber and the label search_result.
                EventActivity.startEventPage(context!!, Dataset[position].event_IdNumber, "search_result", "")
            }
            val time = holder.cardView.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.card_event_time)
            time.text = AccuTools().parseTimeFormatBeShow(Dataset[position].start_Time,
                Dataset[position].end_Time, Dataset[position].timeZone, AccuTools().getMMDD()).toString()

            // Load the next page when the second-to-last item is shown, more results remain and no
            // page is already on its way
            if(!isLoading && position == searchDataSet.size -2 && searchDataSet.size < searchTotal.toInt()){
                // Example: with 20 items loaded and searchTotal 50, binding position 18 requests
                // the next page. With fewer than two items, size - 2 is below zero and no position
                // matches, so no page is requested from here.
                searchRun(false)
            }
        }

        override fun getItemCount() = Dataset.size
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_search_result, container, false)
        tabViewInit(view)
        // The first page is requested only after tabViewInit has attached the adapter, so the
        // notify call at the end of the request reaches the list.
        searchRun(false)
        return view
    }
    fun tabViewInit(view: View){
        search_recycler = view.findViewById(R.id.discover_item)
        search_recycler!!.setHasFixedSize(true)
        val layoutManager = androidx.recyclerview.widget.LinearLayoutManager(search_recycler!!.context)
        val adapter = ItemAdapter(searchDataSet)
        search_recycler!!.layoutManager = layoutManager
        search_recycler!!.adapter = adapter
    }
    /**
     * With isFilterChange true, paging restarts at page 0 with an empty list, so earlier results
     * are not mixed with the new filter.
     */
    fun searchRun(isFilterChange: Boolean){
        if(isFilterChange){
            index = 0
            searchDataSet.clear()
            search_recycler?.adapter?.notifyDataSetChanged()
        }
        // Set before launching, so a bind during the request does not trigger another page.
        isLoading = true
        CoroutineScope(Dispatchers.Main).launch {
            // Looks up the location type for the current locationIndex, using 0 when the map has
            // no entry.
            val type = SearchFilter.Location.type[AccuAPIService.locationIndex.toString()] ?: 0
            // Only the request runs on IO; the list and total are changed back on the main thread,
            // where the adapter reads them.
            val searchResult = withContext(Dispatchers.IO) {
                AccuAPIService.old_search(SearchResultAcitvity.typeIndex.toInt(),
                                            SearchResultAcitvity.timeIndex.toInt(),
                                            SearchResultAcitvity.priceIndex.toInt(),
                                            SearchResultAcitvity.sortIndex.toInt(),
                                            keyword, index, type,
                                            SearchResultAcitvity.startTime, SearchResultAcitvity.endTime)
            }
            // On a null result the total and the list stay unchanged, but index still advances
            // below.
            if(searchResult != null) {
                searchTotal = searchResult.total
            }
            index += 1 //0->1
            if (searchResult != null) {
                // When items is null, nothing is appended.
                searchResult.items?.let { searchDataSet.addAll(it) }
            }
            isLoading = false
            // RecyclerView may only be updated from the main thread.
            search_recycler?.adapter?.notifyDataSetChanged()
        }
    }
}

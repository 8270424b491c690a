/*
 * Shows a two-column grid of events for one category tile, loading pages from the search API and
 * letting the user filter and share the list. startKingKongPage packs the GridItem into an intent
 * as JSON. onCreate sets up the window and calls initAction, which decodes that item, picks the
 * default sort and tracking tag from its Type, wires the adapter and listeners, and starts the
 * first load. callApi fetches on an IO coroutine, then on the main thread appends rows to dataSet,
 * stores the last id in compareID as the paging cursor, and shows either the list or the empty
 * view. Applying a filter clears the cursor and the list before loading again, and loadJob is
 * cancelled whenever a new load starts and in onDestroy.
 */
package com.syletro.android.accupass.page.kingkong

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syletro.android.accupass.AccuTools
import com.syletro.android.accupass.BaseActivity
import com.syletro.android.accupass.Constants
import com.syletro.android.accupass.R
import com.syletro.android.accupass.data.GridEventData
import com.syletro.android.accupass.data.GridItem
import com.syletro.android.accupass.page.dialog.SearchParameterDialog
import com.syletro.android.accupass.page.event.EventActivity
import com.syletro.android.accupass.service.AccuAPIService
import com.syletro.android.accupass.widget.EndlessRecyclerOnScrollListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.gson.Gson

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class KingKongPageActivity : BaseActivity() {

    companion object{
        /**
         * Both extras are read back in initAction under the same "Grid" and "Channel" keys, and
         * the channel with !!, so an intent without the channel extra throws there.
         */
        fun startKingKongPage(ctx: Context, gridItem: GridItem, channel:String){
            val intent = Intent(ctx, KingKongPageActivity::class.java)
            intent.putExtra("Grid", Gson().toJson(gridItem))
            intent.putExtra("Channel", channel)
            ctx.startActivity(intent)
        }
    }

    /**
     * Assigned in initAction; callApi, the adapter and the click listeners all read it afterwards,
     * and touching it earlier throws because it is lateinit.
     */
    lateinit var gridItem: GridItem
    private var channel = ""
    /**
     * Screen width in pixels, read in onCreate before initAction, where it sizes vFakeBg.
     */
    private var viewWidth = 0
    /**
     * Copied from each response; the scroll listener loads another page only while it is true, and
     * it starts false, so nothing loads on scroll before the first reply.
     */
    private var hasMore = false
    /**
     * The same instance is handed to ItemAdapter, so appends and clears here appear in the grid
     * once notifyDataSetChanged runs.
     */
    private val dataSet = arrayListOf<GridEventData>()
    /**
     * Per-type default sort, set in initAction and compared with sortBy to decide whether the
     * filter icon shows a dot.
     */
    private var sortByDefault = 1
    private var sortBy = 1
    /**
     * A sortType of 1 counts as unfiltered when the filter icon is chosen.
     */
    private var sortType = 1
    private var categoryKeys : ArrayList<String> = ArrayList()  // 類別ID
    private var cityKeys : ArrayList<String> = ArrayList()  // 縣市
    /**
     * Id of the last row loaded so far, sent as the paging cursor; empty for the first page and
     * reset to empty when filters change.
     */
    private var compareID = ""
    /**
     * Built in initAction and placed in utm_medium of each event link; it stays empty when Type
     * matches none of the branches there.
     */
    private var utmTarget  = ""
    /**
     * The current load; callApi cancels it before starting another, so at most one load is in
     * flight.
     */
    private var loadJob: Job? = null

    // Online events first
    val onlineFirstComparator = Comparator<GridEventData> { data, data1 ->
        val placeType = data.eventPlaceType
        // Rows whose place type contains "online" rank 0 and all others, including those with no
        // place type, rank 1, so online events come first. sortedWith is stable, so ties keep the
        // server's order.
        val i = if (placeType != null && placeType.toLowerCase().indexOf("online") >= 0) 0 else 1
        val placeType1 = data1.eventPlaceType
        val i1 = if (placeType1 != null && placeType1.toLowerCase().indexOf("online") >= 0) 0 else 1
        // The result is -1, 0 or 1; an online row against a physical one gives 0 - 1 = -1, so the
        // online row is placed first.
        i - i1
    }

    override fun onDestroy() {
        // Cancelling first means a load still in progress does not apply its result to this screen
        // after it is destroyed.
        loadJob?.cancel()
        super.onDestroy()
    }

    //設置狀態列
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On KitKat the status bar is only made translucent; from Lollipop that flag is cleared
        // again and the layout is drawn under a transparent status bar instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val decorView = window.decorView
            decorView.systemUiVisibility = (
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
        setContentView(R.layout.activity_king_kong)

        // Must run before initAction, which sizes vFakeBg from this width.
        resources.displayMetrics.also {
            viewWidth = it.widthPixels
        }
        initAction()
    }


    fun initAction(){
        val gson = Gson(); val intent = intent
        gridItem = gson.fromJson(intent.getStringExtra("Grid"), GridItem::class.java)
        channel = intent.getStringExtra("Channel")!!
        // Type 1 sorts by 2 by default and types 3, 4 and 5 by 1; for example, Type 4 gives the
        // tag Location_channel_kingkong_free. Other values keep sortBy 1 and leave utmTarget
        // empty.
        when(gridItem.Type){
            1-> {
                sortBy=2
                sortByDefault = 2
                utmTarget = AccuAPIService.Location+"_"+channel+"_kingkong_latest"
            }
            3-> {
                sortBy=1
                sortByDefault = 1
                utmTarget = AccuAPIService.Location+"_"+channel+"_kingkong_early_bird"
            }
            4-> {
                sortBy=1
                sortByDefault = 1
                utmTarget = AccuAPIService.Location+"_"+channel+"_kingkong_free"
            }
            5-> {
                sortBy=1
                sortByDefault = 1
                utmTarget = AccuAPIService.Location+"_"+channel+"_kingkong_online"
            }
        }
        findViewById<TextView>(R.id.tvBarTitle).text = gridItem.name
        Glide.with(this).load(gridItem.bgUrl).fitCenter().into(findViewById<ImageView>(R.id.imgTopBg))
        val rv = findViewById<RecyclerView>(R.id.rv)
        // Two columns per row.
        val layoutManager = GridLayoutManager(this, 2)
        val itemAdapter = ItemAdapter(dataSet)
        rv.layoutManager = layoutManager
        rv.adapter = itemAdapter

        // 載入下一筆頁面
        callApi()
        // callApi cancels any load still running, so repeated triggers while hasMore is true
        // restart the request rather than stack up.
        rv.addOnScrollListener(object : EndlessRecyclerOnScrollListener(layoutManager) {
            override fun onLoadMore(currentPage: Int) {
                if (hasMore) callApi()
            }
        })

        findViewById<View>(R.id.vFakeBg).layoutParams = CollapsingToolbarLayout.LayoutParams(viewWidth, viewWidth / 3)

        // Shares only the tile's shareUrl as plain text through the system chooser.
        findViewById<ImageView>(R.id.imgShare).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                val textIntent = Intent()
                textIntent.action = Intent.ACTION_SEND
                textIntent.putExtra(Intent.EXTRA_TEXT, gridItem.shareUrl)
                textIntent.type = "text/plain"
                startActivity(Intent.createChooser(textIntent, null))
            }
        })

        findViewById<ImageView>(R.id.imgFilter).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                // The dialog opens with the current filter values and the tile's Type.
                val searchParameterDialog = SearchParameterDialog.newInstance(categoryKeys, cityKeys, sortBy, sortType, gridItem.Type)
                searchParameterDialog.setOnSendListener(object : SearchParameterDialog.OnSendListener {
                    override fun onSend(categoryKeys: ArrayList<String>, cityKeys: ArrayList<String>, sortBy: Int, sortType: Int) {
                        this@KingKongPageActivity.categoryKeys = categoryKeys
                        this@KingKongPageActivity.cityKeys = cityKeys
                        this@KingKongPageActivity.sortBy = sortBy
                        this@KingKongPageActivity.sortType = sortType

                        // The dot appears once anything differs from the defaults: any category or
                        // city chosen, sortType other than 1, or sortBy other than this type's
                        // default. For a Type 1 tile, picking sortBy 1 alone shows the dot.
                        if(categoryKeys.size>0 || cityKeys.size>0 || sortType!=1 || sortBy!=sortByDefault){
                            findViewById<ImageView>(R.id.imgFilter).setImageResource(R.drawable.ic_filter_dot)
                        }else{
                            findViewById<ImageView>(R.id.imgFilter).setImageResource(R.drawable.ic_filter)
                        }
                        // Clearing the cursor and the list makes the next call fetch the first
                        // page under the new filter, and the notify empties the grid at once.
                        compareID = ""
                        dataSet.clear()
                        findViewById<RecyclerView>(R.id.rv).adapter?.notifyDataSetChanged()
                        callApi()
                    }
                })
                searchParameterDialog.show(supportFragmentManager, "SearchParameterDialog")
            }
        })
    }

    private fun callApi(){
        // The spinner is hidden again on the main thread once the request returns, whether or not
        // it gave data.
        findViewById<ProgressBar>(R.id.pbLoading).visibility = View.VISIBLE
        loadJob?.cancel()
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            // The tile's Type is mapped to an API code through the Constants table; a Type with no
            // entry makes the !! throw inside the coroutine.
            val event = AccuAPIService.SearchGridEvent(Constants().KingKongTypeCodeForApi[gridItem.Type.toInt()]!!,
                                                categoryKeys,
                                                cityKeys,
                                                sortBy,
                                                sortType,
                                                compareID)

            withContext(Dispatchers.Main){
                // A null reply leaves hasMore and dataSet as they were, but the spinner is still
                // hidden and the empty-view check still runs.
                if(event!=null){
                    hasMore = event.HasMore
                    if(event.DataList!=null){
                        // Only the new page is reordered, so online-first holds within each page;
                        // online rows from page 2 still come after physical rows from page 1.
                        val tempSet = event.DataList.sortedWith(onlineFirstComparator)
                        dataSet.addAll(tempSet)
                        if(dataSet.isNotEmpty()){
                            // compareID takes the id of the final row in dataSet, which the next
                            // request sends as its cursor.
                            compareID = dataSet.last().id
                        }
                    }
                }
                findViewById<ProgressBar>(R.id.pbLoading).visibility = View.GONE
                val rv = findViewById<RecyclerView>(R.id.rv)
                // The empty view shows whenever the list is still empty after a load, including
                // when the first request returned null.
                if(dataSet.size==0){
                    rv.visibility = View.GONE
                    findViewById<View>(R.id.lyEmpty).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvEmpty).text = this@KingKongPageActivity.resources.getString(R.string.grid_filter_empty)
                }else{
                    rv.visibility = View.VISIBLE
                    findViewById<View>(R.id.lyEmpty).visibility = View.GONE
                }
                rv.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Binds rows straight from the activity's dataSet and uses the activity's strings and
     * utmTarget, so it is an inner class.
     */
    inner class ItemAdapter(private val myDataset: ArrayList<GridEventData>) :
        RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

        inner class ItemViewHolder(val cardView: View) :
            RecyclerView.ViewHolder(cardView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {

            /**
             * Every row is inflated from the same layout.
             */
            val cardView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_king_kong_type1, parent, false) as View

            return ItemViewHolder(cardView)
        }

        override fun getItemCount() = myDataset.size

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val itemData = myDataset[position]
            val timeToDate = AccuTools().timeFormat(itemData.startDateTime)
            // Whole days from now until the event starts, with integer division truncating; a
            // start 36 hours ahead gives 1, and a start already past gives 0 or a negative number.
            var passDay = ((timeToDate.time - Calendar.getInstance().timeInMillis) / (1000*60*60*24)).toInt()

            // getItemViewType is not overridden in this adapter, so RecyclerView's default of 0 is
            // returned.
            when(getItemViewType(position)) {
                0 -> {
                    Glide.with(holder.cardView.context).load(itemData.organizerData.gradePhotoUrl).fitCenter()
                        .into(holder.cardView.findViewById<ImageView>(R.id.imgGrade))
                    Glide.with(holder.cardView.context).load(itemData.organizerData.photoUrl).fitCenter()
                        .into(holder.cardView.findViewById<CircleImageView>(R.id.imgOrg))
                    // Holders are recycled, so both branches set the view's visibility: fewer than
                    // 9 tickets shows the count in tvEventDate, otherwise it is hidden.
                    if (itemData.remainingTicketAmount < 9){
                        with(holder.cardView.findViewById<TextView>(R.id.tvEventDate)){
                            visibility = View.VISIBLE
                            text = getString(R.string.grid_remaining_amount, itemData.remainingTicketAmount)
                        }
                    }else{ holder.cardView.findViewById<TextView>(R.id.tvEventDate).visibility = View.GONE }
                }
                1->{
                    // The first three positions get the ic_top1 background, and tvTop shows the
                    // 1-based rank, so position 0 reads "1".
                    if(position<3){
                        holder.cardView.findViewById<RelativeLayout>(R.id.lyTop).setBackgroundResource(R.drawable.ic_top1)
                    }else{
                        holder.cardView.findViewById<RelativeLayout>(R.id.lyTop).setBackgroundResource(R.drawable.ic_top2)
                    }
                    holder.cardView.findViewById<TextView>(R.id.tvTop).text = (position+1).toString()
                    if (passDay<=1) {
                        holder.cardView.findViewById<TextView>(R.id.tvEventDate).text = getString(R.string.grid_publish_today)
                    }else if(passDay >1 && passDay <2){
                        holder.cardView.findViewById<TextView>(R.id.tvEventDate).text = getString(R.string.grid_publish_date_one)
                    }else{
                        holder.cardView.findViewById<TextView>(R.id.tvEventDate).text = getString(R.string.grid_publish_date, passDay)
                    }
                    if (itemData.remainingTicketAmount < 9){
                        with(holder.cardView.findViewById<TextView>(R.id.tvLastTickets)){
                            visibility = View.VISIBLE
                            text = getString(R.string.grid_remaining_amount, itemData.remainingTicketAmount)
                        }
                    }else{ holder.cardView.findViewById<TextView>(R.id.tvLastTickets).visibility = View.GONE }
                }
            }
            // The event photo is fitted inside the view and given rounded corners with a radius of
            // 25.
            Glide.with(holder.cardView.context).load(itemData.photoUrl).fitCenter().transform(CenterInside(), RoundedCorners(25)).into(holder.cardView.findViewById<ImageView>(
                R.id.imgEvent))
            // Shows the start-to-end range using AccuTools' MMDD pattern.
            holder.cardView.findViewById<TextView>(R.id.tvEventStartEndDate).text = AccuTools().parseTimeFormatBeShow(
                itemData.startDateTime, itemData.endDateTime, 8.0, AccuTools().MMDD).toString()
            holder.cardView.findViewById<TextView>(R.id.tvEventName).text = itemData.name
            holder.cardView.findViewById<TextView>(R.id.tvLocation).text = itemData.location
            // The location text colour and icons are reset on every bind, because a recycled
            // holder may still show an earlier online row.
            holder.cardView.findViewById<TextView>(R.id.tvLocation).setTextColor(Color.parseColor("#4D4D4D"))
            holder.cardView.findViewById<ImageView>(R.id.imgOnlineEventIcon).visibility = View.GONE
            holder.cardView.findViewById<ImageView>(R.id.imgLocationIcon).visibility = View.VISIBLE
            // A null place type keeps these defaults. A case-insensitive "online" match swaps the
            // icon, text and colour, and "pending" replaces only the location text.
            itemData.eventPlaceType?.toLowerCase()?.also {
                if(it.indexOf("online")>=0){
                    holder.cardView.findViewById<ImageView>(R.id.imgOnlineEventIcon).visibility = View.VISIBLE
                    holder.cardView.findViewById<ImageView>(R.id.imgLocationIcon).visibility = View.GONE
                    holder.cardView.findViewById<TextView>(R.id.tvLocation).text = getString(R.string.grid_online_event)
                    holder.cardView.findViewById<TextView>(R.id.tvLocation).setTextColor(Color.parseColor("#f57d00"))
                }else if(it.indexOf("pending")>=0){
                    holder.cardView.findViewById<TextView>(R.id.tvLocation).text = getString(R.string.grid_location_pedding)
                }
            }
            holder.cardView.findViewById<TextView>(R.id.tvOrgName).text = itemData.organizerData.name

            // Opens the event page for this row's id, with a utm query string whose medium is this
            // tile's utmTarget.
            holder.itemView.setOnClickListener {
                EventActivity.startEventPage(this@KingKongPageActivity, itemData.id, "", "?utm_source=android_accupass&utm_medium=$utmTarget&utm_campaign=accu_e_")
            }
        }
    }

    /**
     * Returns the fixed name "KingKong" for BaseActivity.
     */
    override fun setScreenName(): String {
        return "KingKong"
    }
}

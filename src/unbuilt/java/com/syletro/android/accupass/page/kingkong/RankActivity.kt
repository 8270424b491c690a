/*
 * Shows a ranking screen with a collapsing header image and two tabs: one lists ranked events, the
 * other ranked organizers. initAction reads the intent extras written by startRankPage and picks
 * the title and header image. It then binds both RecyclerViews to adapters that hold the
 * activity's own dataSet and orgDataSet lists and starts the first loads. callEventsApi and
 * callOrgApi fetch on the IO dispatcher, append to those shared lists on the main thread and
 * notify the adapters; an endless-scroll listener calls callEventsApi again while hasMore is set
 * and the event tab is selected. Follow buttons in the organizer list flip the item's flag and
 * restyle at once, before the network call runs.
 */
package com.syletro.android.accupass.page.kingkong

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syletro.android.accupass.AccuTools
import com.syletro.android.accupass.BaseActivity
import com.syletro.android.accupass.Constants
import com.syletro.android.accupass.R
import com.syletro.android.accupass.data.GridEventData
import com.syletro.android.accupass.data.GridItem
import com.syletro.android.accupass.data.OrganizerInformation
import com.syletro.android.accupass.page.event.EventActivity
import com.syletro.android.accupass.page.member.LoginActivity1
import com.syletro.android.accupass.page.org.OrganizerV2Activity
import com.syletro.android.accupass.service.AccuAPIService
import com.syletro.android.accupass.service.AccupassSetting
import com.syletro.android.accupass.widget.EndlessRecyclerOnScrollListener
import com.syletro.android.accupass.widget.RankScrollView
import com.syletro.android.accupass.widget.iAction.IOrgAction
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.gson.Gson

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Calendar
import java.util.Locale

import kotlinx.android.synthetic.main.activity_king_kong_rank.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Must be started with both the "Grid" and "Channel" extras, as startRankPage does, because
 * initAction reads them with non-null assertions during onCreate.
 */
class RankActivity :BaseActivity() {

    /**
     * Assigned in initAction from the "Grid" extra; the title, header image and share button all
     * read it, so nothing may touch it before onCreate has run.
     */
    lateinit var gridItem : GridItem
    /**
     * Overwritten by every non-null event response; the load-more callback only fetches while it
     * is true.
     */
    private var hasMore = false
    /**
     * 0 means the events tab and 1 the organizers tab; setTab writes it and the load-more callback
     * skips loading while it is 1.
     */
    private var selectTabIndex = 0
    /**
     * Screen width in pixels, read in onCreate before initAction, which sizes the header
     * placeholder to width by width/3, e.g. 1080 gives 1080 by 360.
     */
    private var viewWidth = 0
    private var channel = ""
    /**
     * Same list instance that EventItemAdapter holds, so callEventsApi only has to append to it
     * and notify the adapter.
     */
    private val dataSet = arrayListOf<GridEventData>()
    /**
     * Same list instance that OrgItemAdapter holds; callOrgApi appends to it and notifies.
     */
    private val orgDataSet = arrayListOf<OrganizerInformation>()
    /**
     * Id of the last event in dataSet after a load that left the list non-empty; stays empty until
     * then.
     */
    private var compareID = ""
    /**
     * Built in initAction as location, underscore, channel, and used as the prefix of the tracking
     * tags sent to the organizer and event pages.
     */
    private var utmTarget = ""

    companion object{
        /**
         * The grid item travels as Gson JSON under "Grid" and the channel under "Channel";
         * initAction parses them back with the same keys, so the key strings must stay in step.
         */
        fun startRankPage(ctx : Context, gridItem: GridItem,channel: String){
            val intent = Intent(ctx, RankActivity::class.java)
            val gson = Gson()
            intent.putExtra("Grid",gson.toJson(gridItem))
            intent.putExtra("Channel",channel)
            ctx.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On KitKat the status bar is made translucent so the header image can reach behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        // From Lollipop on, the translucent flag set just above is cleared again; instead the
        // window draws a transparent status bar itself and lays content out behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }

        setContentView(R.layout.activity_king_kong_rank)
        viewWidth = resources.displayMetrics.widthPixels

        // initAction uses the layout's synthetic view accessors and viewWidth, so it must run
        // after setContentView and the width read.
        initAction()
    }

    /**
     * Does all setup in one pass: parse extras, choose title and header, attach both adapters,
     * start both loads, then wire scrolling, sharing and the tab clicks.
     */
    fun initAction(){
        val gson = Gson()
        // Parses the JSON that startRankPage put under "Grid".
        gridItem = gson.fromJson(intent!!.getStringExtra("Grid"),GridItem::class.java)
        channel = intent!!.getStringExtra("Channel")!!
        utmTarget = "${AccuAPIService.location}_${channel}"

        // The stored language is compared with the setting's default value: a match selects the _1
        // ranking background, any other language the _0 one.
        val sp = getSharedPreferences("com.syletro.android.accupass", Context.MODE_PRIVATE)
        val localLanguage = sp.getString(
            AccupassSetting.LANGUAGE.name,
            AccupassSetting.LANGUAGE.value
        )!!

        // The "Ranking" grid gets a localized title and one of two fixed header images; any other
        // grid shows its own name as title and its bgUrl as header.
        when(gridItem.name){
            "Ranking" ->{
                findViewById<TextView>(R.id.tvBarTitle).text = getString(R.string.ranking)

                if(localLanguage == AccupassSetting.LANGUAGE.value){
                    Glide.with(this)
                        .load("https://static.accupass.com/appgrid/AppGrid_Bg_Ranking_1.png?v=4")
                        .fitCenter().into(imgTopBg)
                }else{
                    Glide.with(this)
                        .load("https://static.accupass.com/appgrid/AppGrid_Bg_Ranking_0.png?v=4")
                        .fitCenter().into(imgTopBg)
                }
            }
            else ->{
                findViewById<TextView>(R.id.tvBarTitle).text= gridItem.name
                Glide.with(this)
                    .load(gridItem.bgUrl)
                    .fitCenter().into(imgTopBg)
            }
        }

        //organizer
        val layoutManager = LinearLayoutManager(this)
        // Starts with an empty orgDataSet; rows appear only once callOrgApi appends and notifies.
        val viewAdapter = OrgItemAdapter(orgDataSet)
        rvOrg.apply {
            setLayoutManager(layoutManager)
            adapter = viewAdapter
        }
        // The organizer list is loaded once here; the load-more listener below only reloads
        // events.
        callOrgApi()
        //fake view
        vFakeBg.layoutParams = CollapsingToolbarLayout.LayoutParams(viewWidth, viewWidth/3)

        //event
        val layoutManager2 = LinearLayoutManager(this)
        // Bound to the shared dataSet, which callEventsApi appends to on each load.
        val viewAdapter2 = EventItemAdapter(dataSet)
        rvEvent.apply {
            setLayoutManager(layoutManager2)
            adapter = viewAdapter2
        }
        callEventsApi()
        // The page number passed in is not used; a load starts only when the last response
        // reported more data and the organizer tab is not selected.
        rvEvent.addOnScrollListener(object :EndlessRecyclerOnScrollListener(layoutManager2){
            override fun onLoadMore(current_page: Int) {
                if(hasMore){
                    if(selectTabIndex != 1){
                        callEventsApi()
                    }
                }
            }
        })

        vFakeBg.layoutParams = CollapsingToolbarLayout.LayoutParams(viewWidth, viewWidth/3)

        //scroll: keep the tab bar at the scroll position
        findViewById<RankScrollView>(R.id.scrollView).onScrollListener = object :RankScrollView.OnScrollListener{
            // lyTab's y is set to the reported scroll offset, so the tab bar moves down by exactly
            // as much as the content scrolls up and stays at the top of the visible area.
            override fun onScroll(scrollY: Int) {
                lyTab.y = scrollY.toFloat()
            }

        }

        //share
        imgShare.setOnClickListener(object :View.OnClickListener{
            // Sends gridItem.shareUrl as plain text through the system chooser, which gets no
            // title.
            override fun onClick(p0: View?) {
                val intent = Intent()
                intent.setAction(Intent.ACTION_SEND)
                intent.putExtra(Intent.EXTRA_TEXT, gridItem.shareUrl)
                intent.setType("text/plain")

                val intent4 = Intent.createChooser(intent, null)
                startActivity(intent4)
            }
        })

        tabLeft.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                setTab(0)
            }
        })

        tabRight.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                setTab(1)
            }
        })
    }

    /**
     * 0 shows the event list and 1 the organizer list, each scrolled to its first item; any other
     * value changes no views but is still stored and the scroll reset still runs.
     */
    private fun setTab(int: Int){
        when(int){
            0 ->{
                tvTabLeft.setTextColor(resources.getColor(R.color.colorBlue))
                vTabLeftUnderLine.visibility = View.VISIBLE

                tvTabRight.setTextColor(resources.getColor(R.color.text_black))
                vTabRightUnderLine.visibility = View.INVISIBLE

                rvEvent.visibility = View.VISIBLE
                rvOrg.visibility = View.INVISIBLE

                rvEvent.smoothScrollToPosition(0)
            }

            1 ->{
                tvTabRight.setTextColor(resources.getColor(R.color.colorBlue))
                vTabRightUnderLine.visibility = View.VISIBLE

                tvTabLeft.setTextColor(resources.getColor(R.color.text_black))
                vTabLeftUnderLine.visibility = View.INVISIBLE

                // The event list is removed from layout here, while the events tab only makes the
                // organizer list invisible, so the hidden organizer list keeps its space.
                rvEvent.visibility = View.GONE
                rvOrg.visibility = View.VISIBLE

                rvOrg.smoothScrollToPosition(0)
            }
        }

        // Stored after the views change; the load-more callback reads it to skip loading on the
        // organizer tab.
        selectTabIndex = int

        // Resets the outer scroll view so the header is back in view after every tab switch.
        findViewById<RankScrollView>(R.id.scrollView).scrollTo(0,0)

    }

    /**
     * Fixed screen name handed to BaseActivity.
     */
    override fun setScreenName(): String {
      return "Rank"
    }

    /**
     * Rank shown on each row is position plus one, so the order of orgDataSet is the ranking
     * order; follow handling runs through the overloads below that take the row's views.
     */
    inner class OrgItemAdapter(private val myDataset: ArrayList<OrganizerInformation>): RecyclerView.Adapter<OrgItemAdapter.ItemViewHolder>(),
        IOrgAction {

        inner class ItemViewHolder(cardView: View) : RecyclerView.ViewHolder(cardView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            // create a new view
            val adapterLayout = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_king_kong_type3, parent, false)

            return ItemViewHolder(adapterLayout)
        }


        override fun getItemCount() = myDataset.size

        /**
         * Every bind looks up views by id and sets fresh click listeners, so a recycled row always
         * acts on the organizer at its current position.
         */
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

            val orgInfo = myDataset[position]

            holder.itemView.findViewById<TextView>(R.id.tvOrgName).text = orgInfo.name

            Glide.with(holder.itemView.context)
                .load(orgInfo.photoUrl)
                .fitCenter()
                .transform(CenterInside(),RoundedCorners(10)).into(holder.itemView.findViewById<CircleImageView>(R.id.imgOrg))

            Glide.with(holder.itemView.context)
                .load(orgInfo.gradePhotoUrl)
                .fitCenter()
                .into(holder.itemView.findViewById(R.id.imgGrade))

            holder.itemView.findViewById<TextView>(R.id.tvRank).text = "${position + 1 }"


            // Button style is set from isFollow on each bind so a recycled row does not keep
            // another organizer's state.
            followOrganizerSwipe(holder.itemView.findViewById(R.id.btnOrgFollow), holder.itemView.findViewById(R.id.tvOrganizerFollow), orgInfo.isFollow)

            //follow
            holder.itemView.findViewById<RelativeLayout>(R.id.btnOrgFollow).setOnClickListener(object :View.OnClickListener{
                override fun onClick(p0: View?) {

                    // When not logged in, checkLogin opens the login screen and no dialog or
                    // follow change happens.
                    if(!checkLogin()) return

                    showCheckOnFollowDialog(holder.itemView.findViewById<RelativeLayout>(R.id.btnOrgFollow),holder.itemView.findViewById<TextView>(R.id.tvOrganizerFollow),
                        orgInfo
                    )
                }
            })

            //Follow count
            if(orgInfo.followCount < 10){
                // Counts below 10, including zero and negatives, all show 10+.
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvOrgFollowCount).text = "${this@RankActivity.resources.getString(R.string.follow_count)} 10+"
            }else if(orgInfo.followCount < 100){
                // Integer division drops the units digit and a zero is appended back: 47 becomes 4
                // and then 40+.
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvOrgFollowCount).text = "${this@RankActivity.resources.getString(R.string.follow_count)} ${(orgInfo.followCount/10).toString() + "0"}+"
            }else{
                // From 100 up the first two digits are kept and each remaining digit becomes a
                // zero: 12345 keeps 12, adds three zeros and shows 12000+.
                var space = orgInfo.followCount.toString().substring(0,2)
                for(i in 0 until orgInfo.followCount.toString().length - 2){
                    space+="0"
                }
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvOrgFollowCount).text = "${this@RankActivity.resources.getString(R.string.follow_count)} $space+"
            }
            // Opens the organizer page with the organizer id and a tracking tag ending in
            // _kingkong_orgfollowgrowth.
            holder.itemView.setOnClickListener(object :View.OnClickListener{
                override fun onClick(p0: View?) {
                    val intent = Intent(this@RankActivity, OrganizerV2Activity::class.java)
                    intent.putExtra("ORGANIZER_ID",orgInfo.id)
                    intent.putExtra(Constants.EVENT_TRACE_KEY.GA_TAG,"${utmTarget}_kingkong_orgfollowgrowth")
                    startActivity(intent)
                }
            })
        }

        override fun callFollowOrNotOrganizerApi(organizerID: String) {
        }

        override fun showCheckOnFollowDialog() {
        }

        /**
         * true selects the follow background, the follow string and sub-content color; false
         * selects the unfollow background, the unfollow string and white text.
         */
        fun followOrganizerSwipe(btn: View, tv: TextView, isFollow: Boolean) {
            if (isFollow) {
                btn.setBackgroundResource(R.drawable.bg_btn_org_follow)
                tv.setText(R.string.follow)
                tv.setTextColor(this@RankActivity.resources.getColor(R.color.text_sub_content))
            } else {
                btn.setBackgroundResource(R.drawable.bg_btn_org_unfollow)
                tv.setText(R.string.unfollow)
                tv.setTextColor(this@RankActivity.resources.getColor(R.color.text_white))
            }
        }

        /**
         * Unfollowing asks for confirmation first; OK runs the toggle, the later button only
         * dismisses. Following toggles straight away.
         */
        fun showCheckOnFollowDialog(btn: View, tv: TextView, orgInfo: OrganizerInformation) {
            if (orgInfo.isFollow) {
                val dialog = AlertDialog.Builder(this@RankActivity)
                    .setTitle(R.string.organizer_cancel_follow_title)
                    .setMessage(R.string.organizer_cancel_follow_content)
                    .setPositiveButton(
                        android.R.string.ok,
                        DialogInterface.OnClickListener { dialog, which ->
                            callFollowOrNotOrganizerApi(btn, tv, orgInfo)
                            dialog?.dismiss()
                        })
                    .setNegativeButton(R.string.organizer_cancel_follow_button_later,
                        DialogInterface.OnClickListener { dialog, which -> dialog?.dismiss() })
                    .setCancelable(true)
                    .create()
                dialog.show()
            } else {
                callFollowOrNotOrganizerApi(btn, tv, orgInfo)
            }
        }

        fun callFollowOrNotOrganizerApi(btn: View, tv: TextView, orgInfo: OrganizerInformation) {
            // The flag is flipped and the button restyled on the main thread before the request
            // starts, so the row changes immediately and the request is sent with the new value.
            orgInfo.isFollow = !orgInfo.isFollow
            followOrganizerSwipe(btn, tv, orgInfo.isFollow)
            CoroutineScope(Dispatchers.IO).launch {
                // Sends the already flipped state, so true here means follow and false means
                // unfollow.
                AccuAPIService.followOrganizer(orgInfo.id, orgInfo.isFollow)
                //track action
                val params = HashMap<String, Any>()
                params["Page"] = "OrgPage"
                params["Block"] = "DetailHeaderBlock"
                params["Component"] = "Button"
                params["Action"] = "Click"
                params["TargetType"] =
                    if (orgInfo.isFollow) "FollowOrg" else "CancelFollowOrg"
                params["OrganizerIdNumber"] = orgInfo.id
                AccuAPIService.postActions(false, params)
            }
        }
    }

    inner class EventItemAdapter(private val myDataset: ArrayList<GridEventData>): RecyclerView.Adapter<EventItemAdapter.ItemViewHolder>() {

        inner class ItemViewHolder(cardView: View) : RecyclerView.ViewHolder(cardView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            // create a new view
            val adapterLayout = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_king_kong_type2, parent, false)

            return ItemViewHolder(adapterLayout)
        }


        override fun getItemCount() = myDataset.size

        /**
         * Builds a relative start-date label by comparing the event's start time in milliseconds
         * with the current time.
         */
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

            // One day in milliseconds, 86,400,000.
            var day = 60 * 60 * 24 * 1000L
            val tomorrowTime = Calendar.getInstance()
            val currentTime = Calendar.getInstance()

            val dataItem = myDataset[position]
            // startDateTime is parsed by AccuTools().timeFormat and taken as epoch milliseconds.
            val startTime = AccuTools().timeFormat(dataItem.startDateTime).time

            val diff = startTime - currentTime.timeInMillis

            // Whole days are counted first and any remainder rounds up: a start 1.5 days away
            // gives 1 and then 2; exactly 2 days away stays 2.
            var dateDiff = (diff/day).toInt()

            //a partial day counts as a whole day
            if(diff%day > 0){
                dateDiff += 1
            }

            // Today at 23:59:59 on the device calendar; any start at or before it, including ones
            // already past, counts as today.
            tomorrowTime.set(currentTime.get(Calendar.YEAR), currentTime.get(Calendar.MONTH), currentTime.get(Calendar.DATE), 23,59,59)
            var isToday = false
            if(startTime <= tomorrowTime.timeInMillis){
                isToday = true
            }

            // The same calendar moved to tomorrow at 23:59:59; Calendar's default lenient mode
            // rolls day 32 over into the next month. Only starts not already marked today can be
            // tomorrow.
            tomorrowTime.set(currentTime.get(Calendar.YEAR), currentTime.get(Calendar.MONTH), currentTime.get(Calendar.DATE) + 1, 23,59,59)
            var isTomorrow = false
            if(!isToday && startTime <= tomorrowTime.timeInMillis){
                isTomorrow = true
            }

            // The first three ranks use the ic_top1 badge background and the rest use ic_top2.
            if(position < 3){
                holder.itemView.findViewById<RelativeLayout>(R.id.lyTop).setBackgroundResource(R.drawable.ic_top1)
            }else{
                holder.itemView.findViewById<RelativeLayout>(R.id.lyTop).setBackgroundResource(R.drawable.ic_top2)
            }

            holder.itemView.findViewById<TextView>(R.id.tvTop).text = "${position + 1 }"

            // Checked in order: an event already started shows the published-today string, then
            // today, then tomorrow, else the day count, e.g. a start 3 days and 2 hours away shows
            // 4.
            if (diff < 0) {
                holder.itemView.findViewById<TextView>(R.id.tvEventDate).text = getString(R.string.grid_publish_today)
            } else if (isToday) {
                holder.itemView.findViewById<TextView>(R.id.tvEventDate).text = getString(R.string.grid_about_to_start)
            } else if (isTomorrow) {
                holder.itemView.findViewById<TextView>(R.id.tvEventDate).text = getString(R.string.grid_publish_date_one)
            } else {
                holder.itemView.findViewById<TextView>(R.id.tvEventDate).text = getString(R.string.grid_publish_date,dateDiff)
            }

            // Fewer than 9 tickets left, zero included, shows the remaining count; otherwise the
            // label is removed from layout.
            if(dataItem.remainingTicketAmount < 9){
                holder.itemView.findViewById<TextView>(R.id.tvLastTickets).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tvLastTickets).text =
                    getString(R.string.grid_remaining_amount, dataItem.remainingTicketAmount)

            }else{
                holder.itemView.findViewById<TextView>(R.id.tvLastTickets).visibility = View.GONE
            }

            Glide.with(holder.itemView.context)
                .load(dataItem.photoUrl)
                .fitCenter()
                .transform(CenterInside(),RoundedCorners(25))
                .into(holder.itemView.findViewById(R.id.imgEvent))

            holder.itemView.findViewById<AppCompatTextView>(R.id.tvEventName).text = dataItem.name
            holder.itemView.findViewById<TextView>(R.id.tvLocation).text = dataItem.location
            holder.itemView.findViewById<TextView>(R.id.tvLocation).setTextColor(
                Color.parseColor("#4D4D4D"))

            // Icons and location color are reset on every bind because a recycled row may still
            // carry online styling from another event.
            holder.itemView.findViewById<ImageView>(R.id.imgOnlineEventIcon).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.imgLocationIcon).visibility = View.VISIBLE



            // A case-insensitive match on "online" swaps to the online icon, label and orange
            // text; "pending" only replaces the location text; a null type keeps the defaults.
            dataItem.eventPlaceType?.let {
                if (it.lowercase(Locale.getDefault()).indexOf("online") >= 0) {
                    holder.itemView.findViewById<ImageView>(R.id.imgOnlineEventIcon).visibility = View.VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.imgLocationIcon).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.tvLocation)
                        .text = getString(R.string.grid_online_event)

                    holder.itemView.findViewById<TextView>(R.id.tvLocation)
                        .setTextColor(Color.parseColor("#f57d00"))
                } else if (it.lowercase(Locale.getDefault()).indexOf("pending") >= 0) {
                    holder.itemView.findViewById<TextView>(R.id.tvLocation)
                        .text = getString(R.string.grid_location_pedding)
                }
            }


            holder.itemView.findViewById<TextView>(R.id.tvOrgName).text = dataItem.organizerData.name

            // Opens the event page with the event id, an empty second argument and a query string
            // tagged with utmTarget and kingkong_bestseller.
            holder.itemView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    EventActivity.startEventPage(
                        this@RankActivity,
                        dataItem.id,
                        "",
                        "?utm_source=android_accupass&utm_medium=${utmTarget}_kingkong_bestseller&utm_campaign=accu_e_")
                }
            })
        }
    }

    private fun callOrgApi() {

        // Only the request runs on the IO thread; the list is filled and the adapter notified on
        // the main thread. A null response or list leaves it unchanged but still notifies.
        CoroutineScope(Dispatchers.Main).launch {
            val org = withContext(Dispatchers.IO) { AccuAPIService.GetRankingOrg() }
            org?.let {
                it.dataList?.let {
                    orgDataSet.addAll(it)
                }
            }

            withContext(Dispatchers.Main) {

                rvOrg.adapter?.notifyDataSetChanged()

            }
        }
    }

    private fun callEventsApi(){
        // Spinner shows before the request starts and is hidden after it returns, with or without
        // data.
        pbLoading.visibility = View.VISIBLE
        CoroutineScope(Dispatchers.Main).launch {
            // The request always passes 1, and whatever comes back is appended to the events
            // already in dataSet.
            val result = withContext(Dispatchers.IO) { AccuAPIService.GetRankingEvent(1) }
            result?.let {
                hasMore = it.hasMore
                if (null != it.dataList) {

                    dataSet.addAll(it.dataList)

                    if(dataSet.size >0){
                        // Guarded because the list can still be empty after appending an empty
                        // response.
                        compareID = dataSet.last().id
                    }
                }
            }

            withContext(Dispatchers.Main) {
                pbLoading.visibility = View.GONE
                rvEvent.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Returns false after opening the login screen when no user is logged in; callers must stop on
     * false.
     */
    private fun checkLogin(): Boolean {

        if (AccuAPIService.isNotLogin()) {
            val it = Intent(this, LoginActivity1::class.java)
            startActivity(it)
            return false
        }
        return true
    }
}

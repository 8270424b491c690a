/*
 * Shows one channel as a vertical RecyclerView list built from a GetChannelPage held in
 * channelPage. channelDataLoad shows the progress bar and starts a background job. itemInitial
 * turns channelPage's blockSettingList into flat ItemData rows, and ItemAdapter picks and binds a
 * layout from each row's type. For types 3, 4, 5 and 8, a row keeps only an index in pageView, so
 * the adapter reads the real data back from channelPage. EventBus messages arrive on the main
 * thread and either scroll the list to the top or store a pending destination that the next grid
 * block opens. Banner rows run a Timer per holder, and onDestroy cancels both load jobs and
 * unregisters from the bus.
 */
package com.syletro.android.accupass

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import com.syletro.android.accupass.data.ChannelEventData
import com.syletro.android.accupass.data.Data
import com.syletro.android.accupass.data.DataBanner
import com.syletro.android.accupass.data.GetChannelPage
import com.syletro.android.accupass.data.GridItem
import com.syletro.android.accupass.data.MessageEvent
import com.syletro.android.accupass.extend.logd
import com.syletro.android.accupass.extend.scrollToTop
import com.syletro.android.accupass.extend.setPDMargins
import com.syletro.android.accupass.extend.sizeToDP
import com.syletro.android.accupass.page.event.EventActivity
import com.syletro.android.accupass.page.kingkong.KingKongPageActivity
import com.syletro.android.accupass.page.kingkong.RankActivity
import com.syletro.android.accupass.service.AccuAPIService
import com.syletro.android.accupass.service.ItemData
import com.syletro.android.accupass.widget.KingKongRecyclerView
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.orhanobut.logger.Logger

import java.util.Timer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChannelFragment : Fragment() {
    /**
     * Shows or hides the progress bar. Because progress is nullable and reached by safe calls,
     * this does nothing until onCreateView has found the bar.
     */
    fun progressSwitch(want:Boolean){
        if (want){
            progress?.visibility = View.VISIBLE
        }
        else{
            progress?.visibility = View.GONE
        }
    }
    lateinit var switcher:ViewSwitcher
    /**
     * Picks the row builder in itemInitial: 0 uses normalTab, 2 uses topRecommendTab, and any
     * other value adds no rows.
     */
    var channelType:Int = 0
    /**
     * Used in the analytics screen name, the banner GA tag and the king kong pages. The value
     * "select_n" also turns on the pending grid redirect in onBindViewHolder.
     */
    var channelKey:String = ""
    var city:String = ""
    private lateinit var swipeRefreshLayout:SwipeRefreshLayout
    lateinit var rv :RecyclerView
    /**
     * Backing list for the adapter. ItemAdapter gets this same ArrayList instance, so rows added
     * here appear once the adapter is notified. Every builder below only appends to it.
     */
    val itemDataSet = arrayListOf<ItemData>()
    /**
     * Rows of types 3, 4, 5 and 8 keep only an index into this page's lists. It must stay the page
     * those rows were built from, or the indexes point at other entries.
     */
    var channelPage:GetChannelPage? = null
    /**
     * Screen width in pixels, read once in onCreateView. All card, icon and scroll-bar widths in
     * the adapter are fractions of it.
     */
    private var viewWidth = 0
    private var progress: ProgressBar?= null
    private lateinit var lyEmpty:View
    /**
     * Set by a KEY_HOME_TO_KING_KONG message. It is read and then set back to null the next time a
     * grid block with four or fewer items binds.
     */
    private var pushToKingKongPage :String?= null
    /**
     * Both jobs are kept only so that onDestroy can cancel them. Each new launch replaces the
     * stored reference.
     */
    private var jobStart:Job?=null
    private var jobLoadMore:Job?=null
    /**
     * Filled from the first featured list by normalTab. While it is true, binding the fifth list
     * row from the end asks for more rows.
     */
    var hasMore = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_top_choice, container, false)
        // Read here, before any row binds, because every card width in the adapter is derived from
        // it.
        viewWidth = resources.displayMetrics.widthPixels
        progress = view.findViewById<ProgressBar>(R.id.progressBar)
        progress?.isIndeterminate = true
        progress?.progress = 25
        rv = view.findViewById(R.id.card_recycler)
        rv.setHasFixedSize(true)
        rv.layoutManager = LinearLayoutManager(view.context)
        // The adapter is handed itemDataSet itself, not a copy, so later changes to the list are
        // what the adapter shows.
        rv.adapter = ItemAdapter(itemDataSet)
        // Starts the first load as soon as the list and its adapter exist.
        channelDataLoad()

        swipeRefreshLayout = view.findViewById(R.id.refresh_layout)
        // Clears and notifies before reloading because the row builders only append. Without this,
        // a refresh would list every block twice. isRefreshing goes false at once, and the
        // progress bar shown by channelDataLoad stands in for it.
        swipeRefreshLayout.setOnRefreshListener {
            itemDataSet.clear()
            rv.adapter?.notifyDataSetChanged()
            channelDataLoad()
            swipeRefreshLayout.isRefreshing = false
        }
        lyEmpty = view.findViewById(R.id.lyEmpty)
        switcher = view.findViewById(R.id.switcher)

        // onCreateView can run again for the same fragment instance, so registration is checked
        // first. The matching unregister is in onDestroy, not onDestroyView.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        return view
    }

    /**
     * Cancels the first-load and load-more jobs started by this fragment, then unregisters so no
     * more messages reach it.
     */
    override fun onDestroy() {
        Logger.d("Channel onDestroy")
        jobStart?.cancel()
        jobLoadMore?.cancel()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Detaches the adapter and empties the rows when the view is torn down. A recreated view then
     * starts from an empty list with a new adapter built in onCreateView.
     */
    override fun onDestroyView() {
        rv.adapter = null
        itemDataSet.clear()
        super.onDestroyView()
    }

    /**
     * Called by the adapter when a list row near the end binds. It shows the progress bar and runs
     * hasMoreToLoadMoreTask on the IO dispatcher with the given ID.
     */
    private fun hasMoreToLoadMore(lastID: String) {
        progressSwitch(true)
        jobLoadMore = CoroutineScope(Dispatchers.IO).launch {
            hasMoreToLoadMoreTask(
                lastID
            )
        }
    }

    /**
     * Opens EventActivity with the event ID and GA tag as extras under the Constants keys.
     */
    fun jumpToEventPage(eventId: String,gaTag :String){
        val intent = Intent(this.context, EventActivity::class.java)
        intent.putExtra(Constants.EVENT_TRACE_KEY.EVENT_ID,eventId)
        intent.putExtra(Constants.EVENT_TRACE_KEY.GA_TAG,gaTag)
        startActivity(intent)
        // 切換到新的 Activity
    }

    /**
     * Shows the progress bar and runs channelDataLoadTask on the IO dispatcher, keeping the job in
     * jobStart.
     */
    private fun channelDataLoad (){
        progressSwitch(true)
        jobStart = CoroutineScope(Dispatchers.IO).launch {
            channelDataLoadTask()
        }
    }

    /**
     * Builds the rows for channelType 0. It looks at each distinct block type once. Type 6 adds
     * one type-1 list row per event in the first featured list, and type 7 adds one header and
     * top-10 pair for each time 7 appears. Every other type adds nothing. For example, [6, 7, 7]
     * gives the featured rows, then pairs for top10List entries 0 and 1.
     */
    private fun normalTab(blockType:List<Int>) {
        blockType.distinct().forEach {
            when(it) {
                6 -> {
                    // hasMore comes only from the first featured entry. It is what later starts
                    // load-more in the adapter.
                    channelPage?.featuredEventList?.get(0)?.let { event -> hasMore = event.hasMore }
                    channelPage?.featuredEventList?.get(0)?.dataList?.forEach {
                        itemDataSet.add(
                                ItemData(
                                        1,
                                        it.endDateTime,
                                        it.ID,
                                        it.isFollow,
                                        it.name,
                                        it.pageView,
                                        if(TextUtils.isEmpty(it.photoUrl)) ""
                                                else it.photoUrl,
                                        it.startDateTime,
                                        it.timeZone
                                )
                        )
                    }
                }
                7->{
                    // Because each type is handled once after distinct(), the number of 7s in the
                    // original list decides how many top-10 blocks are built.
                    val top10Times = blockType.filter { it == 7 }.size
                    top10Initial(top10Times)
                }
            }
        }
    }

    private fun bannerInitial() {
        // The banner's image URLs and targets are packed into one row as comma-separated strings.
        // A List prints as "[a, b]", and removeSurrounding strips the brackets to leave "a, b".
        // onBindViewHolder splits on "," and trims each piece, so no URL or ID may itself contain
        // a comma. Both strings are paired by index, so they must yield the same count. If
        // bannerList or its first entry is null, each string becomes the text "null" and a single
        // page is built from it.
        val slides = channelPage?.bannerList?.get(0)?.dataList?.distinctBy { it.photoUrl to checkEventIDAndRedirect(it) }
        val picList = slides?.map { it.photoUrl }
        val ids = slides?.map {checkEventIDAndRedirect(it) }
        // The type-0 row carries the joined targets in ID and the joined image URLs in photoUrl,
        // which is the pair the banner binder splits.
        itemDataSet.add(
                ItemData(
                        0, "",
                        "${ids}".removeSurrounding("[","]"),
                        false, "", 0, "${picList}".removeSurrounding("[","]"), "", 0.0, 
                )
        )
    }

    /**
     * Returns the slide's eventID, or its redirectUrl when eventID is null or empty. For example,
     * eventID "" with redirectUrl "u" gives "u".
     */
    private fun checkEventIDAndRedirect(it: DataBanner) : String{
        if(it.eventID.isNullOrEmpty()){
            return it.redirectUrl
        }else{
            return it.eventID;
        }
    }

    /**
     * Works like case 6 of normalTab, but getOrNull(0) means an empty featuredEventList adds no
     * rows. It also leaves hasMore unchanged.
     */
    private fun featureInitial() {
        channelPage?.featuredEventList?.getOrNull(0)?.dataList?.forEach {
            itemDataSet.add(
                    ItemData(
                            1,
                            it.endDateTime,
                            it.ID,
                            it.isFollow,
                            it.name,
                            it.pageView,
                            if (TextUtils.isEmpty(it.photoUrl)) "" else it.photoUrl,
            it.startDateTime,
                            it.timeZone,
                    )
            )
        }
    }

    /**
     * For each index from 0 to times-1, adds a header row titled with highlightList[index], then a
     * type-3 row that stores that index in pageView. For example, times = 2 gives four rows. The
     * list must have at least times entries, and a missing title shows as the text "null" because
     * of the string template.
     */
    private fun highlightInitial(times: Int) {
        repeat(times) { index ->
            itemDataSet.add(
                    ItemData(
                            2, "", "", false, "${channelPage?.highlightList?.get(index)?.title}",
                            0, "", "", 0.0
                    )
            )
            // pageView is used here as the index into highlightList, which the type-3 binder reads
            // back.
            itemDataSet.add(
                    ItemData(
                            3, "", "", false, "",
                            index, "", "", 0.0
                    )
            )
        }
    }

    /**
     * Same pattern as highlightInitial, but it reads hotEventList titles and adds type-4 rows
     * whose pageView indexes hotEventList.
     */
    private fun hotEventInitial(times: Int) {
        repeat(times) { index ->
            itemDataSet.add(
                    ItemData(
                            2, "", "", false, "${channelPage?.hotEventList?.get(index)?.title}",
                            0, "", "", 0.0
                    )
            )
            itemDataSet.add(
                    ItemData(
                            4, "", "", false, "",
                            index, "", "", 0.0
                    )
            )
        }
    }

    /**
     * Same pattern again, reading top10List titles and adding type-5 rows whose pageView indexes
     * top10List.
     */
    private fun top10Initial(times: Int) {
        repeat(times) { index ->
            itemDataSet.add(
                    ItemData(
                            2, "", "", false, "${channelPage?.top10List?.get(index)?.title}",
                            0, "", "", 0.0
                    )
            )
            itemDataSet.add(
                    ItemData(
                            5, "", "", false, "",
                            index, "", "", 0.0
                    )
            )
        }
    }

    /**
     * Grid blocks have no header row. Each row only carries its gridItemList index in pageView.
     */
    private fun gridItemInitial(times: Int) {
        repeat(times) { index ->
            itemDataSet.add(
                    ItemData(
                            8, "", "", false, "",
                            index, "", "", 0.0
                    )
            )
        }
    }

    /**
     * Builds the rows for channelType 2. Rows come out grouped by type, in the order each type
     * first appears, not interleaved. For example, [2, 4, 2] gives both highlight pairs (indexes 0
     * and 1) and then the single hot-event pair. Types 1 and 6 are handled once, however often
     * they repeat.
     */
    private fun topRecommendTab(blockType: List<Int>) {
        blockType.distinct().forEach {
            when (it) {
                1 -> bannerInitial()
                2 -> {
                    val hotTimes = blockType.filter { it == 2 }.size
                    highlightInitial(hotTimes)
                }
                4 -> {
                    val hotTimes = blockType.filter { it == 4 }.size
                    hotEventInitial(hotTimes)
                }
                6 -> {
                    // Its startDateTime is "on", unlike the other headers. The type-2 binder
                    // treats any non-blank startDateTime as a signal to use the centred divider
                    // style with side views.
                    itemDataSet.add(
                        ItemData(
                            2, "", "", false, "${resources.getString(R.string.guess_you_like)}",
                            0, "", "on", 0.0
                        )
                    )
                    featureInitial()
                }
                7->{
                    val top10Times = blockType.filter { it == 7 }.size
                    top10Initial(top10Times)
                }
                8 -> {
                    val gridTimes = blockType.filter { it == 8 }.size
                    gridItemInitial(gridTimes)
                }
            }
        }
    }

    /**
     * If channelPage or its blockSettingList is null, the list is empty and no rows are added.
     * Since it only appends, itemDataSet must be cleared before a rebuild.
     */
    fun itemInitial (){
       val blockType = channelPage?.blockSettingList?.map { it.type } ?: arrayListOf()
       when(channelType){
           0 -> normalTab (blockType)
           2 -> topRecommendTab(blockType)
       }
    }

    /**
     * Each time the fragment resumes, it logs and reports a screen name made of channelKey and
     * AccuAPIService.location.
     */
    override fun onResume() {
        super.onResume()
        Logger.d("Feature_${channelKey}_${AccuAPIService.location}")
        FirebaseAnalytics.getInstance(requireActivity())
                .setCurrentScreen(
                        requireActivity(),
                        "Feature_${channelKey}_${AccuAPIService.location}",
                        null
                )

    }
    
    /**
     * Runs on the main thread because of ThreadMode.MAIN, so it can touch rv directly. The two
     * topics are checked separately.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Event(messageEvent: MessageEvent){
        if(messageEvent.topic == Constants.EventBusKey.KEY_SCROLL_TO_TOP){
            rv.scrollToTop()
        }

        if(messageEvent.topic == Constants.EventBusKey.KEY_HOME_TO_KING_KONG){
            // Only stores the key. Navigation happens later, when a grid row binds.
            pushToKingKongPage = messageEvent.message
        }
    }

    /**
     * Inner class, so binding can read channelPage, hasMore, viewWidth, channelKey and
     * pushToKingKongPage straight from the fragment.
     */
    inner class ItemAdapter(val itemData: ArrayList<ItemData>) : RecyclerView.Adapter<ItemAdapter.EventItemViewHolder>() {
        /**
         * Keeps the banner's indicator dots and its Timer, so a rebind or a recycle can cancel the
         * Timer that is still running.
         */
        inner class EventItemViewHolder(val item : View) : RecyclerView.ViewHolder(item){
            var points : ArrayList<ImageView>? = null
            var timer : Timer? = null
        }

        //type          0:Banner 1:List 2:Divide-Tag 3:HighLight 4:Hot Event 5:Top 10 8:Grid
        override fun getItemViewType(position: Int): Int {
            return itemData[position].type
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventItemViewHolder {
            // create a new view
            val layout = when(viewType){
                0 -> R.layout.top_recycler_item
                2 -> R.layout.divide_item
                3->R.layout.highlight_item
                4->R.layout.hot_event_item
                5->R.layout.hot_event_item
                8->R.layout.item_grid_block
                else -> R.layout.event_recycler_item
            }
            val adapterLayout = LayoutInflater.from(this@ChannelFragment.context)
                    .inflate(layout, parent, false)

            return EventItemViewHolder(adapterLayout)
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: EventItemViewHolder, position: Int) {
            when (getItemViewType(position)) {
                0 -> {
                    // A new pager adapter, backed by childFragmentManager, is built on every bind
                    // of a banner row.
                    val pagerStateAdapter =
                            PagerStateAdapter(childFragmentManager)
                    // The url count sets how many pages and dots are made. eventIDorRedirect must
                    // have at least as many pieces, since it is read by the same index.
                    val urls = itemData[position].photoUrl.split(",").toTypedArray()
                    val eventIDorRedirect = itemData[position].ID.split(",").toTypedArray()
                    holder.points = arrayListOf()
                    // Old dots are removed and any earlier Timer is cancelled first, so a rebound
                    // holder never runs two slide timers.
                    holder.item.findViewById<LinearLayout>(R.id.guide).removeAllViews()
                    holder.timer?.cancel()
                    for (i in urls.indices) {
                        val point = ImageView(requireContext())
                        point.setPadding(10, 10, 10, 10)
                        point.scaleType = ImageView.ScaleType.FIT_XY
                        // The first dot starts selected and is 30×10 dp. The others are 10×10 dp.
                        if (i == 0) {
                            point.setImageResource(R.drawable.yes_select)
                            point.layoutParams =
                                    ViewGroup.LayoutParams(
                                            sizeToDP(requireContext(), 30),
                                            sizeToDP(requireContext(), 10)
                                    )
                        } else {
                            point.setImageResource(R.drawable.no_select)
                            point.layoutParams =
                                    ViewGroup.LayoutParams(
                                            sizeToDP(requireContext(), 10),
                                            sizeToDP(requireContext(), 10)
                                    )
                        }
                        holder.item.findViewById<LinearLayout>(R.id.guide).addView(point)
                        holder.points?.add(point)
                        // Each slide gets its trimmed URL, its trimmed target and a GA tag of the
                        // form location_channelKey_banner.
                        pagerStateAdapter.addFragment(
                                SlidImageFragment(), urls[i].trim(),
                                eventIDorRedirect[i].trim(), AccuAPIService.location+"_"+channelKey+"_banner"
                        )
                    }
                    holder.item.findViewById<ViewPager>(R.id.card_top_pager).adapter = pagerStateAdapter
                    // Old listeners are cleared first, so rebinding does not stack one
                    // PageChangeListener per bind.
                    holder.item.findViewById<ViewPager>(R.id.card_top_pager).clearOnPageChangeListeners()
                    holder.item.findViewById<ViewPager>(R.id.card_top_pager).addOnPageChangeListener(
                            PageChangeListener(this, holder)
                    )
                    holder.timer = Timer("SettingUp$eventIDorRedirect", false)//设置定时器
                    val bannerTask = BannerTask(this, holder, urls)
                    // BannerTask first runs after 5000 ms and then every 5000 ms. It stops when
                    // the holder is recycled or rebound.
                    holder.timer?.schedule(bannerTask, 5000, 5000)
                }
                1 -> {
                    holder.item.findViewById<AppCompatTextView>(R.id.card_name).text =
                            itemData[position].name
                    Glide.with(this@ChannelFragment)
                            .load(itemData[position].photoUrl)
                            .placeholder(R.drawable.event).fitCenter()
                            .into(holder.item.findViewById(R.id.card_image))

                    // The listener gets the adapter position of this row.
                    holder.item.setOnClickListener(
                            ItemClickListener(
                                    this,
                                    position
                            )
                    )
                    holder.item.findViewById<AppCompatTextView>(R.id.card_event_time).apply {
                        text = AccuTools().parseTimeFormatBeShow(
                            itemData[position].startDateTime,
                            itemData[position].endDateTime,
                            itemData[position].timeZone,AccuTools().MMDD
                        ).toString()
                    }

                    // Asks for more rows while binding the fifth row from the end. For example,
                    // with 20 rows it fires at position 15. It passes that row's ID.
                    if(hasMore && position == itemData.size-5){
                        hasMoreToLoadMore(itemData[position].ID)
                    }
                }
                2 -> {
                    // A non-blank startDateTime, set to "on" only for the topRecommendTab header,
                    // switches this divider to the bottom-aligned, centred, regular-typeface style
                    // with both side views shown.
                    if (itemData[position].startDateTime.isNotBlank()){
                        holder.item.findViewById<LinearLayout>(R.id.divide_block_vertical).gravity = Gravity.BOTTOM
                        holder.item.findViewById<LinearLayout>(R.id.divide_block_horizontal).gravity = Gravity.CENTER
                        holder.item.findViewById<TextView>(R.id.divide_item_text).typeface = Typeface.DEFAULT
                        holder.item.findViewById<TextView>(R.id.divide_item_left).visibility = View.VISIBLE
                        holder.item.findViewById<TextView>(R.id.divide_item_right).visibility = View.VISIBLE
                    }
                    holder.item.findViewById<TextView>(R.id.divide_item_text).text = itemData[position].name
                }
                3 -> {
                    // pageView holds the block's index into highlightList, set by
                    // highlightInitial.
                    val dataList: List<Data>? = channelPage?.highlightList?.get(itemData[position].pageView)?.dataList
                    // The flex box is emptied first, so a rebound holder does not keep the cards
                    // from its last bind.
                    holder.item.findViewById<FlexboxLayout>(R.id.highlight_flex_box).removeAllViews()
                    dataList?.forEach {
                        val hightlightItem =
                                LayoutInflater.from(this@ChannelFragment.context)
                                        .inflate(R.layout.hightlight_card, null)
                        // Each card is half the screen wide, and its image is half as tall as it
                        // is wide. With viewWidth 1080, a card is 540 wide with a 540×270 image.
                        hightlightItem.layoutParams =
                                ViewGroup.LayoutParams(viewWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT)
                        val hightlightImg: ImageView = hightlightItem.findViewById(R.id.highlight_image)
                        hightlightImg.layoutParams.width = hightlightItem.layoutParams.width
                        hightlightImg.layoutParams.height = hightlightItem.layoutParams.width / 2
                        val id = it.ID
                        Glide.with(hightlightItem.context)
                                .load(it.photoUrl)
                                .placeholder(R.drawable.event).fitCenter()
                                .into(hightlightImg)
                        hightlightItem.findViewById<TextView>(R.id.highlight_name).text = it.name
                        hightlightItem.findViewById<TextView>(R.id.highlight_date).text = AccuTools()
                            .parseTimeFormatBeShow(it.startDateTime,it.endDateTime,it.timeZone,AccuTools().MMDD).toString()
                            hightlightItem.setOnClickListener(HighlightClickListener(id,this, holder))
                            holder.item.findViewById<FlexboxLayout>(R.id.highlight_flex_box).addView(hightlightItem)
                    }
                }
                4 -> {
                    // pageView holds the index into hotEventList, set by hotEventInitial.
                    val dataList: List<ChannelEventData>? =
                            channelPage?.hotEventList?.get(itemData[position].pageView)?.dataList

                    holder.item.findViewById<FlexboxLayout>(R.id.hot_event_flex_box).removeAllViews()
                    dataList?.forEach {
                        val hightlightItem =
                                LayoutInflater.from(holder.item.context)
                                        .inflate(R.layout.hightlight_card, null)
                        val hightlightImg: ImageView = hightlightItem.findViewById(R.id.highlight_image)
                        val id = it.ID

                        // Hot-event cards are 80% of the screen wide, with an image half that
                        // tall. With 1080, that is 864 wide and 432 tall.
                        hightlightItem.layoutParams =
                                ViewGroup.LayoutParams(
                                        (viewWidth * 0.8).toInt(),
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                        hightlightImg.layoutParams.width = (viewWidth * 0.8).toInt()
                        hightlightImg.layoutParams.height = ((viewWidth * 0.8).toInt() / 2)
                        Glide.with(hightlightItem.context)
                                .load(it.photoUrl)
                                .placeholder(R.drawable.event).fitCenter()
                                .into(hightlightImg)
                        hightlightItem.findViewById<TextView>(R.id.highlight_name).text = it.name
                        hightlightItem.findViewById<TextView>(R.id.highlight_date).text = AccuTools()
                            .parseTimeFormatBeShow(it.startDateTime,it.endDateTime,it.timeZone,AccuTools().MMDD).toString()
                            hightlightItem.setOnClickListener(HotEventClickListener(id,this, holder))
                            holder.item.findViewById<FlexboxLayout>(R.id.hot_event_flex_box).addView(hightlightItem)
                    }
                }
                // pageView holds the index into gridItemList, set by gridItemInitial.
                8 -> {
                    val dataList: List<GridItem>? =
                        channelPage?.gridItemList?.get(itemData[position].pageView)?.dataList
                    holder.item.findViewById<LinearLayout>(R.id.lyGridContent).removeAllViews()
                    holder.item.findViewById<LinearLayout>(R.id.lyScrollGridContent).removeAllViews()
                    // More than four items go into a horizontal KingKongRecyclerView with a
                    // scroll-bar view viewWidth/8 wide (135 at 1080). Four or fewer go into a
                    // static row of icons, each viewWidth/4 wide (270 at 1080).
                    if (dataList!!.size > 4) {
                        holder.item.findViewById<LinearLayout>(R.id.lyGridContent).visibility =
                            View.GONE
                        holder.item.findViewById<RelativeLayout>(R.id.rlScrollContent).visibility =
                            View.VISIBLE

                        val mView =
                            LayoutInflater.from(holder.item.context)
                                .inflate(R.layout.view_scroll_bar, null)
                        mView.layoutParams =
                            LinearLayout.LayoutParams(viewWidth / 8, ViewGroup.LayoutParams.WRAP_CONTENT)
                        mView.setPDMargins(startM = 0, topM = 7, endM = 0, bottomM = 0)
                        val view = KingKongRecyclerView(
                            requireContext(),
                            null,
                            0,
                            viewWidth,
                            mView
                        )

                        // The scroller and its bar are added to lyScrollGridContent, which was
                        // emptied above, so rebinding does not add a second scroller.
                        view.addList(dataList, channelKey)
                        holder.item.findViewById<LinearLayout>(R.id.lyScrollGridContent).addView(view)
                        holder.item.findViewById<LinearLayout>(R.id.lyScrollGridContent).addView(mView)
                    } else {
                        holder.item.findViewById<LinearLayout>(R.id.lyGridContent).visibility =
                            View.VISIBLE
                        holder.item.findViewById<RelativeLayout>(R.id.rlScrollContent).visibility =
                            View.GONE


                        dataList.forEach {
                            val gridItem = LayoutInflater.from(holder.item.context)
                                .inflate(R.layout.item_grid_icon, null)
                            val gridImage: ImageView = gridItem.findViewById(R.id.ivIcon)
                            gridItem.layoutParams =
                                ViewGroup.LayoutParams(
                                    viewWidth / 4,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                            gridImage.layoutParams.width = viewWidth / 4
                            Glide.with(gridItem.context)
                                .load(it.iconUrl)
                                .placeholder(R.drawable.event).fitCenter()
                                .into(gridImage)
                            gridItem.findViewById<TextView>(R.id.tvGrid).text = it.name

                            gridItem.setOnClickListener(
                                GridItemClickListener(
                                    it,
                                    this,
                                    holder
                                )
                            )
                            holder.item.findViewById<LinearLayout>(R.id.lyGridContent).addView(gridItem)
                        }

                        // The pending redirect is handled only here, in the four-or-fewer branch,
                        // and only for channelKey "select_n". It is cleared whether or not an item
                        // matched, so it acts at most once.
                        if (pushToKingKongPage != null) {
                            if (channelKey == "select_n") {
                                dataList.forEach {
                                    // "latest", "earlybird" and "free" match items of type 1, 3
                                    // and 4 and open KingKongPageActivity. "bestseller" matches
                                    // type 2 and opens RankActivity. Each matching item in the
                                    // loop starts a page.
                                    if ((pushToKingKongPage == "latest" && it.type == 1) ||
                                        (pushToKingKongPage == "earlybird" && it.type == 3) ||
                                        (pushToKingKongPage == "free" && it.type == 4)
                                    ) {
                                        logd("kingkongSelectedKey\n${pushToKingKongPage} ${it.type} ,channelKey:${channelKey}")
                                        KingKongPageActivity.startKingKongPage(
                                            context!!, it, channelKey
                                        )

                                    } else if (pushToKingKongPage == "bestseller" && it.type == 2) {
                                        RankActivity.startRankPage(context!!, it, channelKey)
                                    }
                                }
                            }
                            pushToKingKongPage = null
                        }
                    }
                }
                // Type 5 shares hot_event_item with type 4, so it fills the same
                // hot_event_flex_box. Its cards are full screen width, with images half as tall.
                5 -> {
                    val dataList: List<Data>? =
                            channelPage?.top10List?.get(itemData[position].pageView)?.dataList

                    holder.item.findViewById<FlexboxLayout>(R.id.hot_event_flex_box).removeAllViews()
                    dataList?.forEach {
                        val hightlightItem =
                                LayoutInflater.from(holder.item.context)
                                        .inflate(R.layout.hightlight_card, null)
                        val hightlightImg: ImageView = hightlightItem.findViewById(R.id.highlight_image)
                        val id = it.ID

                        hightlightItem.layoutParams =
                                ViewGroup.LayoutParams(
                                        viewWidth,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                        hightlightImg.layoutParams.width = viewWidth
                        hightlightImg.layoutParams.height = (viewWidth / 2)
                        Glide.with(hightlightItem.context)
                                .load(it.photoUrl)
                                .placeholder(R.drawable.event).fitCenter()
                                .into(hightlightImg)
                        hightlightItem.findViewById<TextView>(R.id.highlight_name).text = it.name
                        hightlightItem.findViewById<TextView>(R.id.highlight_date).text = AccuTools()
                            .parseTimeFormatBeShow(it.startDateTime,it.endDateTime,it.timeZone,AccuTools().MMDD).toString()
                        hightlightItem.setOnClickListener(Top10ItemClickListener(id,this, holder))
                        holder.item.findViewById<FlexboxLayout>(R.id.hot_event_flex_box).addView(hightlightItem)
                    }
                }
            }
        }

        override fun getItemCount() = itemData.size

        /**
         * Cancels the banner Timer when its holder is recycled, so slides stop changing for a row
         * that is no longer on screen.
         */
        override fun onViewRecycled(holder: EventItemViewHolder) {
            holder.timer?.cancel()
            super.onViewRecycled(holder)
        }
    }

    /**
     * Four parallel lists share one index. addFragment appends one entry to each, so they always
     * stay the same length. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page that is
     * shown is resumed.
     */
    inner class PagerStateAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentUrlList = ArrayList<String>()
        private val mFragmentIdList = ArrayList<String>()
        private val mFragmentGATagList = ArrayList<String>()
        fun addFragment(fragment: Fragment, url: String, id: String,gaTag:String) {
            mFragmentList.add(fragment)
            mFragmentUrlList.add(url)
            mFragmentIdList.add(id)
            mFragmentGATagList.add(gaTag)
        }

        /**
         * Builds a new arguments bundle on every call, with "url", "id" and the GA tag for that
         * index. It then returns the stored fragment instance rather than a new one.
         */
        override fun getItem(position: Int): Fragment {
            val bundle = Bundle()
            bundle.putString("url", mFragmentUrlList[position])
            bundle.putString("id", mFragmentIdList[position])
            bundle.putString(Constants.EVENT_TRACE_KEY.GA_TAG,mFragmentGATagList[position])
            mFragmentList[position].arguments = bundle
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        /**
         * The page title is the slide's image URL.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return mFragmentUrlList[position]
        }
    }
}

/*
 * Renders a channel page as a RecyclerView list in which each row's layout comes from its item's
 * numeric type. onCreateViewHolder maps that type to a binding and holder, and onBindViewHolder
 * switches on the holder class to fill banners, dividers, highlight cards, hot-event rows, a
 * top-10 marquee, a grid block and event cards. Nested lists for highlights, hot events, top-10
 * and grids are looked up in channelPage through each item's pageView index. Banner holders and
 * the two marquee adapters of a top-10 row are added as lifecycle observers and removed when the
 * holder is recycled. Binding a grid can open a page for pendingSelectType, and binding event rows
 * near the end of the list asks for more data through loadMoreCallback.
 */
package com.syletro.android.accupass.page.channel

import app.analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syletro.android.accupass.R
import com.syletro.android.accupass.databinding.DivideItemBinding
import com.syletro.android.accupass.databinding.DivideItemGuessYouLikeBinding
import com.syletro.android.accupass.databinding.HighlightItemBinding
import com.syletro.android.accupass.databinding.HotEventItemBinding
import com.syletro.android.accupass.databinding.ItemFeatureTitleBinding
import com.syletro.android.accupass.databinding.ItemGridBlockBinding
import com.syletro.android.accupass.databinding.Top10NewEventItemBinding
import com.syletro.android.accupass.databinding.TopRecyclerItemBinding
import com.syletro.android.accupass.page.channel.top10.MarqueeAdapter
import com.syletro.android.accupass.page.channel.viewholder.BannerViewHolder
import com.syletro.android.accupass.page.channel.viewholder.DivideGuessYouLikeViewHolder
import com.syletro.android.accupass.page.channel.viewholder.DivideViewHolder
import com.syletro.android.accupass.page.channel.viewholder.EventViewHolder
import com.syletro.android.accupass.page.channel.viewholder.FeatureTitleViewHolder
import com.syletro.android.accupass.page.channel.viewholder.GridBlockViewHolder
import com.syletro.android.accupass.page.channel.viewholder.HighlightViewHolder
import com.syletro.android.accupass.page.channel.viewholder.HotEventViewHolder
import com.syletro.android.accupass.page.channel.viewholder.TopTenViewHolder
import com.syletro.android.accupass.widget.KingKongRecyclerView
import com.syletro.common.R as CommonR
import com.syletro.common.base.BaseViewHolder
import com.syletro.common.databinding.ItemChannelEventBinding
import com.syletro.kingkong.KingKongPageActivity
import com.syletro.kingkong.model.KingKonType
import com.syletro.kingkong.ranking.RankActivity
import com.syletro.strings.R as StringsR
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import app.event.filter.DateRangeFormatter
import eventutil.EachSlot
import kotlinx.coroutines.flow.collectLatest
import page.params.KingKongPageParams
import page.params.KingKongRankPageParams
import app.ui.util.ImageLoader
import viewutil.debouncedClick
import viewutil.hide
import viewutil.setMargins

/**
 * channelPage and pendingSelectType are public vars, so callers can swap the data or queue a
 * selection after construction. containerWidth is the pixel width used to size highlight cards,
 * grid icons and the grid scroll bar.
 */
class ItemAdapter(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val sourcePrefix: String,
    private val channelCode: String,
    private val channelTitle: String,
    var channelPage: ChannelPageData,
    private val containerWidth: Int,
    var pendingSelectType: String?,
    private val pageTag: String,
    private val listener: AnalyticsTracker,
    private val onSelectDone: () -> Unit,
    private val loadMoreCallback: (String) -> Unit,
    private val clickHandler: (String) -> Unit
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Set only in init from the channelPage given at construction, and passed to every event
     * click. Assigning a new channelPage later does not recompute it.
     */
    private var divideIndex: Int = 0
    /**
     * Keyed by highlight id, so a divider whose slotId matches can mark that highlight's slot as
     * loading. Highlights with an empty id get no entry, and a duplicate id keeps only the last
     * EachSlot.
     */
    private val slotMap by lazy { mutableMapOf<String, EachSlot>() }
    /**
     * One shared slot for every guess-you-like divider. Each bind of such a divider calls
     * setLoading("") on it.
     */
    private val guessYouLikeState by lazy { EachSlot() }
    /**
     * One shared slot for the top-10 row, marked loading with an empty id on each bind that finds
     * top-10 data.
     */
    private val top10State by lazy { EachSlot() }

    init {
        // Runs once per highlight, or not at all when highlights is null. Every highlight gets its
        // own EachSlot and collector, even one whose id is empty and so never enters slotMap.
        repeat(channelPage.highlights?.size ?: 0) { i ->
            val state = EachSlot()
            val slotId = channelPage.highlights?.get(i)?.id.orEmpty()
            if (slotId.isNotEmpty()) {
                slotMap[slotId] = state
            }
            // launchWhenResumed suspends the collector while the owner is below RESUMED, and
            // lifecycleScope cancels it when the owner is destroyed. collectLatest drops handling
            // of an older eventId as soon as a newer one arrives.
            lifecycleOwner.lifecycleScope.launchWhenResumed {
                state.eventFlow.collectLatest { eventId ->
                }
            }
        }


        lifecycleOwner.lifecycleScope.launchWhenResumed {
            guessYouLikeState.eventFlow.collect { id ->
            }
        }
        lifecycleOwner.lifecycleScope.launchWhenResumed {
            top10State.eventFlow.collect { id ->
            }
        }
        // first item of type 10, or 0 when there is none
        run {
            // return@run leaves the whole run block at the first match, which skips the reset
            // below. Example: item types [1, 0, 10, 10] give divideIndex 2.
            channelPage.items.forEachIndexed { index, channelPageData ->
                if (channelPageData.type == 10) {
                    divideIndex = index
                    return@run
                }
            }
            // Reached only when the loop finds no type-10 item.
            divideIndex = 0
        }
    }

    /**
     * Row count comes straight from items. The nested lists in channelPage do not add rows; each
     * is drawn inside the row whose pageView points at it.
     */
    override fun getItemCount() = channelPage.items.size

    /**
     * The raw item type is the view type, so every item type must have a case in
     * onCreateViewHolder. Any type without one, including 10, gets an EventViewHolder.
     */
    override fun getItemViewType(position: Int) = channelPage.items[position].type

    /**
     * Dispatch is by holder class, not by position, so the branch taken depends on how
     * onCreateViewHolder mapped this item's type.
     */
    override fun onBindViewHolder(hold: BaseViewHolder, position: Int) {
        when (hold) {
            is BannerViewHolder -> {
                // The item is read before the coroutine starts, so the banner binds with this
                // position's data even if it runs later.
                val item = channelPage.items[position]
                // Binding waits until the owner is RESUMED. A banner bound while the page is
                // paused stays unfilled until the page resumes.
                lifecycleOwner.lifecycleScope.launchWhenResumed {
                    hold.bind(item, channelCode, sourcePrefix, lifecycleOwner)
                }
            }
            is DivideViewHolder -> {
                val item = channelPage.items[position]
                val states = slotMap
                val binding = hold.binding

                // 位置 2 的分隔项不显示阴影
                if (position == 2) {
                    binding.shadowView.hide()
                } else {
                    binding.shadowView.visibility = View.VISIBLE
                }

                // Only the slot whose key equals this divider's slotId is marked loading. If no
                // highlight has that id, nothing is marked.
                states.forEach { (key, value) ->
                    if (key == item.slotId) {
                        value.setLoading(item.slotId)
                    }
                }
                binding.textView.text = item.name
            }
            is HighlightViewHolder -> {

                // pageView indexes highlights, so it must be a valid index there. When highlights
                // is null, item is null and the row is left as it was.
                val item = channelPage.highlights?.get(channelPage.items[position].pageView)
                    ?.dataList
                val slotId = channelPage.highlights?.get(channelPage.items[position].pageView)?.id
                if (item != null) {
                    val binding = hold.binding
                    // Recycled holders still hold the previous cards, so they are cleared before
                    // the new ones are added.
                    binding.eventContainer.removeAllViews()
                    item.forEachIndexed { index, data ->
                        val eventId = data.id
                        // Inflated with no parent, so the card root's XML layout attributes are
                        // dropped. That is why explicit layout params are set on the root below.
                        val view = LayoutInflater.from(hold.itemView.context)
                            .inflate(R.layout.hightlight_card, null)
                        val container = view.findViewById<ConstraintLayout>(R.id.clContainer)
                        val eventTypeIcon = view.findViewById<ImageView>(R.id.ivEventType)
                        val eventTypeText = view.findViewById<TextView>(R.id.tvEventType)
                        val image = view.findViewById<ShapeableImageView>(R.id.ivImg)
                        val params = container.layoutParams
                        // Cards alternate in a two-column pattern: even-index cards get only a
                        // left margin, and odd-index cards also get a right margin that closes the
                        // row.
                        if (params is ViewGroup.MarginLayoutParams) {
                            val margin = hold.itemView.context.resources
                                .getDimension(CommonR.dimen.top10_margin).toInt()
                            if (1 == index % 2) {
                                params.setMargins(margin, 0, margin, 0)
                            } else {
                                params.setMargins(margin, 0, 0, 0)
                            }
                        }
                        val margin = hold.itemView.context.resources
                            .getDimension(CommonR.dimen.top10_margin).toInt()
                        // two cards per row share the width left after three margins
                        val cardWidth = (containerWidth - margin * 3) / 2
                        // With margin 16 and containerWidth 1080, cardWidth is (1080 - 48) / 2 =
                        // 516. An even card's root is 532 wide and an odd card's is 548, so each
                        // pair fills exactly 1080.
                        if (1 == index % 2) {
                            view.layoutParams = ViewGroup.LayoutParams(
                                margin * 2 + cardWidth,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        } else {
                            view.layoutParams = ViewGroup.LayoutParams(
                                cardWidth + margin,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        }
                        // The image takes the container's layout width and is made half as tall, a
                        // 2:1 frame.
                        val width = container.layoutParams.width
                        image.layoutParams.width = width
                        image.layoutParams.height = width / 2
                        ImageLoader.loadPlaceholderImage(image, data.photoUrl)
                        ImageLoader.setAllCornerRadius(
                            image,
                            CommonR.dimen.highlight_view_holder_image_radius
                        )
                        view.findViewById<AppCompatTextView>(R.id.highlight_name).text = data.name
                        view.findViewById<TextView>(R.id.highlight_date).text =
                            DateRangeFormatter.formatDateRange(
                                data.startDateTime,
                                data.endDateTime,
                                data.timeZone,
                                0
                            )
                        view.debouncedClick {
                            // slotId and index tell the holder which highlight and which card in
                            // it were tapped.
                            hold.onEventClick(
                                eventId, channelCode, sourcePrefix, slotId, index, data, clickHandler
                            )
                        }
                        hold.bindEventInfo(data.eventPlaceType, data.city, eventTypeIcon, eventTypeText)
                        binding.eventContainer.addView(view)
                    }
                }
            }
            is HotEventViewHolder -> {
                // Hot events are taken from the nested channelPage object by this row's pageView
                // index. A null at any step leaves the row untouched.
                val item = channelPage.channelPage?.hotEventList?.get(channelPage.items[position].pageView)
                    ?.dataList
                if (item != null) {
                    val binding = hold.binding
                    binding.eventContainer.removeAllViews()
                    item.forEachIndexed { index, data ->
                        // Inflated against the row so the card keeps its layout_flexShrink="0"; the
                        // row scrolls sideways instead of squeezing the cards.
                        val view = LayoutInflater.from(hold.itemView.context)
                            .inflate(R.layout.view_top10, binding.eventContainer, false)
                        val image = view.findViewById<ShapeableImageView>(R.id.ivImg)
                        val rankText = view.findViewById<TextView>(R.id.tvRank)
                        val container = view.findViewById<ConstraintLayout>(R.id.clContainer)
                        val eventTypeIcon = view.findViewById<ImageView>(R.id.ivEventType)
                        val eventTypeText = view.findViewById<TextView>(R.id.tvEventType)
                        val eventId = data.id
                        val size = item.size
                        val params = container.layoutParams
                        if (params is ViewGroup.MarginLayoutParams) {
                            val margin = hold.itemView.context.resources
                                .getDimension(CommonR.dimen.top10_margin).toInt()
                            // Every card gets a left margin, and only the last one also gets a
                            // right margin. With 5 cards, only index 4 has both.
                            if (index == size - 1) {
                                params.setMargins(margin, 0, margin, 0)
                            } else {
                                params.setMargins(margin, 0, 0, 0)
                            }
                        }
                        ImageLoader.loadPlaceholderImage(image, data.photoUrl)
                        ImageLoader.setAllCornerRadius(image, CommonR.dimen.top10_image_radius)
                        // The first three ranks use blue3 and the rest use blue_gray5. The rank
                        // shown is index + 1, so index 0 reads "1".
                        if (index in 0 until 3) {
                            rankText.setTextColor(
                                ContextCompat.getColor(hold.itemView.context, CommonR.color.blue3)
                            )
                        } else {
                            rankText.setTextColor(
                                ContextCompat.getColor(hold.itemView.context, CommonR.color.blue_gray5)
                            )
                        }
                        rankText.text = (index + 1).toString()
                        view.findViewById<TextView>(R.id.tvHighlightName).text = data.name
                        view.findViewById<TextView>(R.id.tvDate).text =
                            DateRangeFormatter.formatDateRange(
                                data.startDateTime,
                                data.endDateTime,
                                data.timeZone,
                                0
                            )
                        view.debouncedClick {
                            // Unlike highlight cards, the tap goes straight to clickHandler with
                            // only the event id.
                            clickHandler(eventId)
                        }
                        hold.bindEventInfo(data.eventPlaceType, data.city, eventTypeIcon, eventTypeText)
                        binding.eventContainer.addView(view)
                    }
                }
            }
            is TopTenViewHolder -> {
                val item = channelPage.channelPage?.top10List?.get(channelPage.items[position].pageView)
                    ?.dataList
                if (item != null) {
                    // The marquee images are sized from the full screen width, not containerWidth.
                    val screenWidth = context.resources.displayMetrics.widthPixels

                    // The slot is marked loading only when top-10 data exists for this row.
                    top10State.setLoading("")
                    // A channel code with no matching ChannelIconEnum entry leaves the icon view
                    // as it was.
                    val channelCodeView = ChannelIconEnum.values().firstOrNull { it.key == channelCode }
                    hold.binding.let { each ->
                        channelCodeView?.apply {
                            each.ivChannelIcon.setImageResource(drawableId)
                        }
                        each.tvChannelLabel.text = channelTitle

                        // Touches on vTouch are handed to the holder, and whatever dispatchTouch
                        // returns decides whether the event is consumed.
                        each.vTouch.setOnTouchListener { _, event ->
                            hold.dispatchTouch(event)
                        }

                        hold.itemView.debouncedClick {
                            hold.onChannelClick(item, sourcePrefix, channelCode, channelTitle)
                        }

                        val listOne = arrayListOf<String>()
                        val listTwo = arrayListOf<String>()
                        // Items are dealt alternately into two rows: indices 0, 2, 4… go to the
                        // first and 1, 3, 5… to the second. Ten items give five per row.
                        item.forEachIndexed { index, data ->
                            if (index % 2 == 0) {
                                listOne.add(data.photoUrl)
                            } else {
                                listTwo.add(data.photoUrl)
                            }
                        }

                        // Each marquee image is 42% of the screen width. On a 1080-pixel screen
                        // that is 453, and the second row starts 226 pixels in.
                        val imageWidth = (screenWidth * 0.42).toInt()
                        (each.rv.adapter as? MarqueeAdapter)?.let {
                            hold.lifecycleOwner.lifecycle.removeObserver(it)
                        }
                        (each.rv2.adapter as? MarqueeAdapter)?.let {
                            hold.lifecycleOwner.lifecycle.removeObserver(it)
                        }
                        each.rv.adapter = MarqueeAdapter(listOne, imageWidth, 0)
                        // second row starts offset by half an image
                        each.rv2.adapter = MarqueeAdapter(listTwo, imageWidth, imageWidth / 2)

                        // The new adapters observe the holder's lifecycleOwner. onViewRecycled
                        // later removes whatever adapters rv and rv2 hold at that time.
                        hold.lifecycleOwner.lifecycle.addObserver(each.rv.adapter as MarqueeAdapter)
                        hold.lifecycleOwner.lifecycle.addObserver(each.rv2.adapter as MarqueeAdapter)
                    }
                }
            }
            is GridBlockViewHolder -> {
                // Grid entries are looked up by pageView in the nested gridItemList. A null result
                // skips the whole branch, including the pending-selection check.
                val item = channelPage.channelPage?.gridItemList?.get(channelPage.items[position].pageView)
                    ?.dataList
                item?.let {
                    val binding = hold.binding
                    // Both containers are emptied first, so a rebind never shows icons or a scroll
                    // view left over from an earlier bind.
                    binding.gridContainer.removeAllViews()
                    val scrollContainer: ViewGroup = binding.scrollContainer
                    scrollContainer.removeAllViews()
                    // More than four entries switch to a horizontally scrolling list with a scroll
                    // bar. Four or fewer are laid out as fixed icons in gridContainer.
                    if (item.size > 4) {
                        binding.gridContainer.visibility = View.GONE
                        binding.scrollLayout.visibility = View.VISIBLE
                        val scrollBar = LayoutInflater.from(hold.itemView.context)
                            .inflate(R.layout.view_scroll_bar, null)
                        // The scroll bar is one eighth of the container width, for example 135
                        // when containerWidth is 1080.
                        scrollBar.layoutParams = LinearLayout.LayoutParams(
                            containerWidth / 8,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        scrollBar.setMargins(0, 7, 0, 0)
                        val recyclerContext = hold.itemView.context
                        // A fresh horizontal KingKongRecyclerView is built on each bind. Clearing
                        // scrollContainer above keeps only one in place.
                        val kingKongRecyclerView = KingKongRecyclerView(recyclerContext, null, 0)
                        val manager = LinearLayoutManager(recyclerContext)
                        manager.orientation = LinearLayoutManager.HORIZONTAL
                        kingKongRecyclerView.layoutManager = manager
                        kingKongRecyclerView.adapter = KingKongRecyclerView.KingKongLinearAdapter()
                        kingKongRecyclerView.addOnScrollListener(
                            kingKongRecyclerView.createScrollListener(containerWidth, scrollBar)
                        )
                        val adapter =
                            kingKongRecyclerView.adapter as KingKongRecyclerView.KingKongLinearAdapter
                        // The channel code and list are set on the adapter before the data-changed
                        // notice, so the first layout already has both.
                        adapter.channelCode = channelCode
                        adapter.dataList = item
                        adapter.notifyDataSetChanged()
                        scrollContainer.addView(kingKongRecyclerView)
                        scrollContainer.addView(scrollBar)
                    } else {
                        binding.gridContainer.visibility = View.VISIBLE
                        binding.scrollLayout.visibility = View.GONE
                        item.map { gridItem ->
                            val view = LayoutInflater.from(hold.itemView.context)
                                .inflate(R.layout.item_grid_icon, null)
                            val gridImage = view.findViewById<ImageView>(R.id.imgGrid)
                            val itemWidth = containerWidth / 4
                            view.layoutParams = ViewGroup.LayoutParams(
                                itemWidth,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            gridImage.layoutParams.width = itemWidth
                            Glide.with(view.context)
                                .load(gridItem.iconUrl)
                                .placeholder(CommonR.drawable.event)
                                .centerCrop()
                                .into(gridImage)
                            view.findViewById<TextView>(R.id.tvGrid).text = gridItem.name
                            view.setOnClickListener {
                                hold.onGridItemClick(gridItem, view, channelCode)
                            }
                            binding.gridContainer.addView(view)
                        }
                    }

                    // Runs on every grid bind in a channel whose code contains "select", and acts
                    // only while a pendingSelectType is queued.
                    if (channelCode.contains("select")) {
                        pendingSelectType?.let { pendingType ->
                            val kingKonType = KingKonType.fromKey(pendingType)
                            // The first grid entry whose type equals the pending KingKonType is
                            // the one opened.
                            val filteredItem = item.find { itemData ->
                                kingKonType?.type == itemData.type
                            }

                            filteredItem?.let { findItem ->
                                when (kingKonType) {
                                    KingKonType.Latest,
                                    KingKonType.EarlyBird,
                                    KingKonType.Free,
                                    KingKonType.Online,
                                    KingKonType.gmbn,
                                    KingKonType.tix,
                                    KingKonType.conference,
                                    KingKonType.allMeet -> {
                                        // List-style types open KingKongPageActivity, and both
                                        // targets receive their params under the extra key
                                        // "PARAMS".
                                        context.startActivity(
                                            Intent(
                                                context,
                                                KingKongPageActivity::class.java
                                            ).apply {
                                                putExtra(
                                                    "PARAMS",
                                                    KingKongPageParams(channelCode, findItem)
                                                )
                                            })
                                    }
                                    KingKonType.Bestseller,
                                    KingKonType.allInstroctor -> {
                                        // Ranking types open RankActivity, whose params also carry
                                        // pageTag.
                                        context.startActivity(
                                            Intent(
                                                context,
                                                RankActivity::class.java
                                            ).apply {
                                                putExtra(
                                                    "PARAMS",
                                                    KingKongRankPageParams(
                                                        channelCode,
                                                        pageTag,
                                                        findItem
                                                    )
                                                )
                                            })
                                    }
                                    else -> {}
                                }
                                // The pending type is cleared and onSelectDone called only once a
                                // matching item is found, so later rebinds do not open the page
                                // again. A type with no matching item stays pending for the next
                                // bind.
                                pendingSelectType = null
                                onSelectDone()
                            }
                        }
                    }
                }
            }
            is EventViewHolder -> {
                // Event rows read their data straight from items, unlike the other rows, which go
                // through pageView.
                val item = channelPage.items[position]
                val isLoaded = channelPage.loaded
                val size = channelPage.items.size
                val eventCard = hold.binding.eventCard
                val normalEvent = hold.binding.vEvent
                normalEvent.apply {
                    normalEvent.eventName.text = item.name
                    ImageLoader.loadPlaceholderImage(
                        normalEvent.image,
                        item.photoUrl
                    )
                    ImageLoader.setAllCornerRadius(
                        normalEvent.image,
                        CommonR.dimen.top10_image_radius
                    )
                    normalEvent.eventDate.text = DateRangeFormatter.formatDateRange(
                        item.startDateTime,
                        item.endDateTime,
                        item.timeZone,
                        0
                    )
                    hold.bindEventInfo(item.eventPlaceType, item.city, eventTypeIcon, eventType)
                }

                // With sourcePrefix "home" and channelCode "music", an event with no adId gives
                // "utm_source=android_accupass&utm_medium=home_music_guessyoulike&utm_campaign=accu_e_organic".
                // An adId of "12" gives "accu_e_12" as the campaign instead.
                val sourceCodeString =
                    "${sourcePrefix}_$channelCode" + "_guessyoulike"
                val campaignCodeString = if (item.adId.isEmpty()) {
                    "accu_e_organic"
                } else {
                    "accu_e_${item.adId}"
                }
                val utmContentString = "utm_source=android_accupass" +
                        "&utm_medium=$sourceCodeString" +
                        "&utm_campaign=$campaignCodeString"
                hold.itemView.debouncedClick {
                    hold.onEventClick(
                        item, sourcePrefix, channelCode, position, divideIndex,
                        clickHandler, utmContentString
                    )
                }

                // load more, after the last event the list holds
                if (isLoaded && position == size - 5) {
                    // Fires when the bound position is exactly five from the end and loaded is
                    // true; with 40 items that is position 35. It fires again on every bind of
                    // that position while nothing changes, and never when there are fewer than
                    // five items. The id of the last type-10 item is passed on, and `last` throws
                    // NoSuchElementException if no item has type 10.
                    loadMoreCallback(channelPage.items.last { it.type == 10 }.id)
                }
            }

            is DivideGuessYouLikeViewHolder -> {
                // The guess-you-like slot is marked loading with an empty id on every bind of such
                // a divider.
                guessYouLikeState.setLoading("")

                hold.binding.textView.text =
                    hold.itemView.resources.getString(StringsR.string.guess_you_like)
                // The shadow is hidden only when isCompact is false. Nothing here makes it visible
                // again.
                if (!hold.isCompact) {
                    hold.binding.shadowView.hide()
                }
            }

            is FeatureTitleViewHolder -> {
            }

            else -> {
                throw Exception("viewHolder not found")
            }
        }
    }

    /**
     * Inflation uses the adapter's context rather than the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            0 -> {
                val binding: DivideItemBinding =
                    DataBindingUtil.inflate(inflater, R.layout.divide_item, parent, false)
                DivideViewHolder(binding)
            }
            1 -> {
                val binding: TopRecyclerItemBinding =
                    DataBindingUtil.inflate(inflater, R.layout.top_recycler_item, parent, false)
                BannerViewHolder(binding, listener)
            }
            2 -> {
                val binding: HighlightItemBinding =
                    DataBindingUtil.inflate(inflater, R.layout.highlight_item, parent, false)
                HighlightViewHolder(binding, listener)
            }
            4 -> {
                val binding: HotEventItemBinding =
                    DataBindingUtil.inflate(inflater, R.layout.hot_event_item, parent, false)
                HotEventViewHolder(binding)
            }
            7 -> {
                val binding: Top10NewEventItemBinding =
                    Top10NewEventItemBinding.inflate(inflater, parent, false)
                // The top-10 holder gets the adapter's lifecycleOwner, the same one onViewRecycled
                // uses to remove the marquee observers.
                TopTenViewHolder(binding, lifecycleOwner, listener)
            }
            8 -> {
                val binding: ItemGridBlockBinding =
                    DataBindingUtil.inflate(inflater, R.layout.item_grid_block, parent, false)
                GridBlockViewHolder(binding)
            }
            66 -> {
                val binding: ItemFeatureTitleBinding =
                    ItemFeatureTitleBinding.inflate(inflater, parent, false)
                FeatureTitleViewHolder(binding.root)
            }
            // Types 9 and 11 share one layout and differ only in the boolean passed to the holder.
            9 -> {
                val binding: DivideItemGuessYouLikeBinding =
                    DataBindingUtil.inflate(inflater, R.layout.divide_item_guess_you_like, parent, false)
                DivideGuessYouLikeViewHolder(binding, true)
            }
            11 -> {
                val binding: DivideItemGuessYouLikeBinding =
                    DataBindingUtil.inflate(inflater, R.layout.divide_item_guess_you_like, parent, false)
                DivideGuessYouLikeViewHolder(binding, false)
            }
            else -> {
                // Every type without its own case above, including 10, becomes a channel event
                // card.
                val binding: ItemChannelEventBinding =
                    ItemChannelEventBinding.inflate(inflater, parent, false)
                EventViewHolder(binding, listener)
            }
        }
    }

    /**
     * Banners start observing the lifecycle only once their view is attached to the window. They
     * are removed in onViewRecycled, not on detach.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is BannerViewHolder) {
            lifecycleOwner.lifecycle.addObserver(holder)
        }
    }

    /**
     * Recycling undoes the observer registrations made on attach and on bind, so recycled holders
     * and their marquee adapters stop receiving lifecycle events.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        if (holder is BannerViewHolder) {
            lifecycleOwner.lifecycle.removeObserver(holder)
        }
        if (holder is TopTenViewHolder) {
            lifecycleOwner.lifecycle.removeObserver(holder.binding.rv.adapter as MarqueeAdapter)
            lifecycleOwner.lifecycle.removeObserver(holder.binding.rv2.adapter as MarqueeAdapter)
        }
    }

}

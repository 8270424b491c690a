/*
 * Shows randomly chosen ranked-event banners in home-screen widgets. onUpdate fetches fresh data
 * before redrawing, while layout changes and refresh taps redraw from the stored rows. Both paths
 * run refreshWidgets in an IO coroutine. It reads the RankEvent table, picks three distinct rows
 * and has updateWidget build RemoteViews for each widget id, using a layout index that
 * onAppWidgetOptionsChanged stores in shared preferences. The ctx field must be set by onUpdate or
 * onReceive before any drawing, and the companion flag isUpdating blocks refresh taps from the
 * start of a refresh until its widgets are drawn.
 */
package com.syletro.android.accupass.appwidget.event

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.RemoteViews
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import com.syletro.android.accupass.R
import com.syletro.android.accupass.appwidget.BaseAppWidgetProvider
import com.syletro.android.accupass.appwidget.RankEventWidgetModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import org.koin.core.component.inject
import app.datetime.AppPreferences
import ranking.RankEventsUseCase
import app.localdata.room.BannerEntity
import app.localdata.room.RankEventDao
import app.ui.util.ContextUtils

class EventAppWidget : BaseAppWidgetProvider() {

    private val repository by inject<RankEventsUseCase>()
    private val database by inject<RankEventDao>()
    /**
     * Kept as a Lazy, so preferences are resolved through .value only when a widget is drawn or
     * resized.
     */
    private val widgetPreferences: Lazy<AppPreferences> = inject()

    /**
     * Assigned in onUpdate and onReceive; the coroutines and the Glide loaders read it, so every
     * path that draws must assign it first.
     */
    private lateinit var ctx: Context

    companion object {
        /**
         * True while a background refresh runs; refresh taps arriving meanwhile are dropped.
         */
        @Volatile
        var isUpdating = false
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Must come before forceUpdateWidget, because the launched coroutine reads ctx.
        this.ctx = context

        forceUpdateWidget()
    }

    /**
     * The force flag only matters when the table is empty. With true, for example from
     * updateAllWidgets, it triggers forceUpdateWidget, which fetches and calls back with false. If
     * the table is still empty, the second call draws the empty layout, so there is at most one
     * extra fetch.
     */
    internal suspend fun refreshWidgets(force: Boolean) {
        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(ctx.applicationContext)
        val eventAppWidget = ComponentName(ctx, EventAppWidget::class.java)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(eventAppWidget)
        // Reads every row of RankEvent, looking up the eventId and bannerUrl columns by name, and
        // maps each row to a BannerEntity.
        @Suppress("UNCHECKED_CAST")
        val topEvents = performSuspending(database.db, true, false) { connection ->
            connection.prepare("SELECT * FROM RankEvent").use { statement ->
                val eventIdIndex = getColumnIndexOrThrow(statement, "eventId")
                val bannerUrlIndex = getColumnIndexOrThrow(statement, "bannerUrl")
                val rows = ArrayList<BannerEntity>()
                while (statement.step()) {
                    rows.add(BannerEntity(statement.getText(eventIdIndex), statement.getText(bannerUrlIndex)))
                }
                rows
            }
        }
        if (topEvents.isEmpty()) {
            if (!force) {
                appWidgetIds.forEach {
                    updateWidget(it, listOf())
                }
                isUpdating = false
            } else {
                forceUpdateWidget()
            }
        } else {
            // Three rows are needed to fill the large layout. With one or two rows, every widget
            // gets the empty layout even though data exists.
            if (topEvents.size < 3) {
                appWidgetIds.forEach {
                    updateWidget(it, listOf())
                }
                isUpdating = false
            } else {
                val totalBanners = topEvents.size

                // A set keeps the indexes distinct. Math.random() is in [0, 1), so with 5 rows
                // each draw is 0..4, and the loop ends once three different values are seen.
                val randomIndexes = mutableSetOf<Int>()
                while (randomIndexes.size < 3) {
                    randomIndexes.add((Math.random() * totalBanners).toInt())
                }

                // toList keeps insertion order, so the first index drawn becomes the top banner.
                val randomWidgets = randomIndexes.toList().let { indexes ->
                    listOf(
                        topEvents[indexes[0]],
                        topEvents[indexes[1]],
                        topEvents[indexes[2]]
                    )
                }

                // 更新桌面元件
                appWidgetIds.forEach {
                    updateWidget(it, randomWidgets)
                }

                // Clearing the flag only after drawing lets onReceive accept refresh taps again.
                isUpdating = false
            }
        }
    }

    // 標記更新進行中，重新取得排行資料後更新桌面元件
    private fun forceUpdateWidget() {
        // Raised before the launch so that taps arriving while the coroutine runs are dropped in
        // onReceive.
        isUpdating = true
        CoroutineScope(Dispatchers.IO).launch {
            // The fetch finishes before refreshWidgets reads the table, because both run one after
            // the other in the same coroutine.
            repository.fetch(1)
            refreshWidgets(false)
        }
    }

    // 標記更新進行中，以現有資料更新桌面元件
    private fun updateAllWidgets() {
        isUpdating = true
        CoroutineScope(Dispatchers.IO).launch {
            refreshWidgets(true)
        }
    }

    /**
     * Draws one widget. An empty list gives the empty layout, which opens the default screen with
     * request code 1000. Otherwise the stored layout index picks the layout, and a widget whose
     * index was never stored reads 0 and gets the small layout.
     */
    private fun updateWidget(appWidgetId: Int, banners: List<BannerEntity>) {
        val views: RemoteViews = if (banners.isEmpty()) {
            createRemoteViews(R.layout.widget_empty).apply {
                setOnClickPendingIntent(R.id.llRoot, buildDefaultPendingIntent(ctx, 1000))
            }
        } else {
            val widgetId = (widgetPreferences.value.prefStore.preferences as SharedPreferences)
                .getInt("eventWidgetId${appWidgetId}", 0)

            // Index to layout and action: 0 small with action 0, 1 long with 2, 2 medium with 2, 3
            // large with 3, and any other value (4 from onAppWidgetOptionsChanged) base with 0.
            // The action becomes the refresh extra and the model's second argument.
            when (widgetId) {
                0 -> {
                    createRemoteViews(com.syletro.common.R.layout.widget_event_small).apply {
                        val event = banners.first()
                        setImageId(banner = event)
                        bindEventView(banner = event, action = 0)
                    }
                }
                1 -> {
                    createRemoteViews(R.layout.widget_event_long).apply {
                        val event = banners.first()
                        setImageId(banner = event)
                        bindEventView(banner = event, action = 2)
                    }
                }
                2 -> {
                    createRemoteViews(R.layout.widget_event_medium).apply {
                        val event = banners.first()
                        setImageId(banner = event)
                        bindEventView(banner = event, action = 2)
                    }
                }
                3 -> {
                    createRemoteViews(R.layout.widget_event_large).apply {
                        val topEvent = banners.first()
                        setImageId(banner = topEvent)
                        bindEventView(banner = topEvent, action = 3)

                        // refreshWidgets passes either three banners or none, so here the second
                        // and third images show banners[1] and banners[2]. Any other size would
                        // repeat the first banner.
                        val (banner2, banner3) = if (banners.size == 3) {
                            Pair(banners[1], banners[2])
                        } else {
                            val firstBanner = banners.first()
                            Pair(firstBanner, firstBanner)
                        }

                        setImageId(banner = banner2, imageId = R.id.ivBanner2)
                        setImageId(banner = banner3, imageId = R.id.ivBanner3)

                        // The side images get their own request codes, 1002 and 1003, and
                        // positions "left" and "right". The main image uses 1001 and "top".
                        clickEvent(R.id.ivBanner2, 1002, RankEventWidgetModel(banner2.eventId, 3, "left"))
                        clickEvent(R.id.ivBanner3, 1003, RankEventWidgetModel(banner3.eventId, 3, "right"))
                    }
                }
                else -> {
                    createRemoteViews(R.layout.widget_event_base).apply {
                        val event = banners.first()
                        setImageId(banner = event)
                        bindEventView(banner = event, action = 0)
                    }
                }
            }
        }

        // Pushes the finished views to this one widget id; refreshWidgets calls it once per id.
        AppWidgetManager.getInstance(ctx.applicationContext).updateAppWidget(appWidgetId, views)
    }

    /**
     * Each access builds a new request. Int.MIN_VALUE is Glide's original-size value, so the
     * bundled image is decoded at full size before the crop and 8-pixel rounded corners.
     */
    private val placeholder get() = Glide.with(ctx).asBitmap().load(com.syletro.common.R.drawable.event).transform(CenterCrop(), RoundedCorners(8)).submit(Int.MIN_VALUE, Int.MIN_VALUE)

    private val loadBanner get() = { url: String -> Glide.with(ctx).asBitmap().load(url).transform(CenterCrop(), RoundedCorners(8)).submit(Int.MIN_VALUE, Int.MIN_VALUE) }

    /**
     * Used offline: it reads only from Glide's cache and falls back to the bundled event drawable
     * when the URL is not cached.
     */
    private val loadBannerFallback get() = { url: String -> Glide.with(ctx).asBitmap().onlyRetrieveFromCache(true).load(url).error(com.syletro.common.R.drawable.event).transform(CenterCrop(), RoundedCorners(8)).submit(Int.MIN_VALUE, Int.MIN_VALUE) }

    private fun createRemoteViews(layout: Int): RemoteViews = RemoteViews(ctx.packageName, layout)

    /**
     * 綁定點擊事件到 RemoteViews 的元素
     */
    private fun RemoteViews.clickEvent(viewId: Int, requestCode: Int, model: RankEventWidgetModel) {
        setOnClickPendingIntent(viewId, buildActivityPendingIntent(ctx, requestCode, model))
    }

    /**
     * 綁定排行榜資料到 RemoteViews
     */
    private fun RemoteViews.bindEventView(banner: BannerEntity, action: Int) {
        clickEvent(R.id.ivBanner, 1001, RankEventWidgetModel(banner.eventId, action, "top"))

        val intentRefresh = Intent(ctx, EventAppWidget::class.java)
        intentRefresh.action = "com.accupass.widget.update.banner"
        if (action != -1) {
            intentRefresh.putExtra("WIDGET_SIZE", action)
        }
        val pendingIntentRefresh: PendingIntent
        // From Android 12 (S) onward, a PendingIntent must declare its mutability, so
        // FLAG_IMMUTABLE is added only there.
        pendingIntentRefresh = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(ctx, 0, intentRefresh, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getBroadcast(ctx, 0, intentRefresh, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        this.setOnClickPendingIntent(R.id.ivRefresh, pendingIntentRefresh)

        val intentRefresh2 = Intent(ctx, EventAppWidget::class.java)
        intentRefresh2.action = "com.accupass.widget.update.banner"
        if (action != -1) {
            intentRefresh2.putExtra("WIDGET_SIZE", action)
        }
        val pendingIntentRefresh2: PendingIntent
        pendingIntentRefresh2 = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(ctx, 0, intentRefresh2, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getBroadcast(ctx, 0, intentRefresh2, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        this.setOnClickPendingIntent(R.id.tvRefresh, pendingIntentRefresh2)

        setOnClickPendingIntent(R.id.ivLogo, buildDefaultPendingIntent(ctx, 1000))
    }

    /**
     * 載入圖片到 RemoteViews
     */
    private fun RemoteViews.setImageId(banner: BannerEntity, imageId: Int = R.id.ivBanner) {
        var resource: FutureTarget<Bitmap>? = null
        try {
            // Picks the network loader when online and the cache-only loader otherwise.
            val loadBanner = if (ContextUtils.isNetworkAvailable(ctx)) loadBanner else loadBannerFallback

            resource = loadBanner(banner.bannerUrl)

            setImageViewBitmap(imageId, resource.get())
        } catch (e: Exception) {
            e.toString()
            // Any load failure swaps in the bundled placeholder. If that load also throws, the
            // exception leaves this method after the finally block runs.
            resource = placeholder
            setImageViewBitmap(imageId, resource.get())
        } finally {
            // Releases whichever target was assigned last, the banner or the placeholder.
            Glide.with(ctx).clear(resource)
        }
    }

    // 根據大小動態更新
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(
            context,
            appWidgetManager,
            appWidgetId,
            newOptions
        )

        // minHeight takes the max-height option, while minWidth takes the min-width option.
        val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
        val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0)
        val minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 0)

        // Integer division truncates. With width 250: long = 117+60+16+56 = 249, small = 117+68 =
        // 185, medium = 125+92 = 217.
        val long = ((minWidth - 16) / 2) + 60 + 16 + ((minWidth - 24) / 4)

        val small = ((minWidth - 16) / 2) + 60 + 8

        val medium = (minWidth / 2) + 76 + 16

        val rowheight = minHeight - 68
        val base = rowheight * 2

        // First match wins. With width 250 and height 260 the result is 3. With width 250 and
        // height 200 it is 2. With width 400 and height 180, the thresholds are 362, 260 and 292,
        // all missed, but base = (180-68)*2 = 224 gives 1. With width 150 and height 150 it is 4.
        val viewId = when {
            minHeight >= long && minWidth >= 250 -> 3
            minHeight >= small && minWidth >= 200 -> 2
            minHeight >= medium -> 0
            base >= 200 -> 1
            else -> 4
        }

        (widgetPreferences.value.prefStore.preferences as SharedPreferences).edit()
            .putInt("eventWidgetId${appWidgetId}", viewId).commit()

        // Redraws every widget of this provider from the stored rows, not just the resized one.
        updateAllWidgets()
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)

        val bundle = Bundle().apply {
            putString("Action", "remove")
            putString("Slot", "widget_event")
        }
        // Logs an "extension" event with Action "remove" and Slot "widget_event".
        analytics.logEvent("extension", bundle)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)

        val bundle = Bundle().apply {
            putString("Action", "add")
            putString("Slot", "widget_event")
        }
        // Logs the matching "add" event for the same slot.
        analytics.logEvent("extension", bundle)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Set before anything else, since updateAllWidgets and the work passed to super.onReceive
        // may draw.
        this.ctx = context

        when (intent.action) {
            "com.accupass.widget.update.banner" -> {
                // isUpdating is set to true before each background refresh and reset to false when
                // the widgets are drawn. Refresh taps arriving in between are dropped.
                if (isUpdating) {
                    return
                }

                // Falls back to 0 when the tap's intent has no WIDGET_SIZE extra.
                val action = intent.getIntExtra("WIDGET_SIZE", 0)
                analytics.logSizedClick(action, "explore", "widget_event")
                // Redraws from the stored rows without a network fetch; the fetch happens only if
                // the table is empty.
                updateAllWidgets()
            }
            else -> super.onReceive(context, intent)
        }
    }
}

/*
 * Shows a two-column, paged grid screen for one grid item. onCreate reads the parcelled params and
 * sets the view model's page size, sort, filter and cache key by item type. It then builds the
 * header and the list, observes the view model and starts the first load. State updates, banner
 * and data flags, and the share and filter clicks all go to KingKongPageCallback with a numeric
 * code; only loading and error states are handled here. The view model's fields must be set before
 * the adapter is built and before loadData runs, because both read them.
 */
package com.syletro.kingkong

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import page.params.KingKongPageParams
import com.syletro.common.PagingScrollListener
import com.syletro.common.base.NewBaseActivity
import com.syletro.common.databinding.EmptyListBinding
import com.syletro.core.model.Resource
import com.syletro.kingkong.databinding.ActivityKingKongBinding
import com.syletro.kingkong.model.KingKonType
import app.ui.util.ContextUtils
import com.google.android.material.appbar.CollapsingToolbarLayout
import config.PageSizeConfig
import ext.hide
import ext.isNetworkAvailable
import ext.loadImage
import ext.setDebouncedClickListener
import ext.showOrInVisible
import org.koin.androidx.viewmodel.ext.android.viewModel

class KingKongPageActivity : NewBaseActivity<ActivityKingKongBinding>() {

    override fun getTrackingCategory(): String = KingKongPageActivity::class.java.simpleName

    /**
     * Reads the lateinit params, so it throws if called before onCreate assigns them; an unknown
     * type gives an empty name.
     */
    override fun getScreenName(): String = getSourceTag(params.gridItem.type)

    val viewModel: KingKongVM by viewModel()

    /**
     * Pixel width of the display, read in onCreate and used for both the item width and the header
     * height.
     */
    private var screenWidth: Int = 0
    private lateinit var params: KingKongPageParams
    lateinit var emptyListBinding: EmptyListBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置状态栏透明颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // Inflated against the root so it gets the root's layout params, but attached by hand; it
        // stays hidden until showEmpty runs.
        emptyListBinding = EmptyListBinding.bind(
            layoutInflater.inflate(
                com.syletro.common.R.layout.empty_list,
                binding.root,
                false
            ).also { binding.root.addView(it) }
        )

        emptyListBinding.root.hide()

        // The translucent flag is removed again and the layout is drawn behind a transparent
        // status bar instead; statusBarColor only takes effect with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        val metrics = resources.displayMetrics
        screenWidth = metrics.widthPixels
        // Throws if the intent carries no "PARAMS" extra.
        params = intent.getParcelableExtra<KingKongPageParams>("PARAMS")!!

        // 根据类型设置查询参数
        val gridItem = params.gridItem
        val channelKey = params.channelKey.orEmpty()
        viewModel.gridItem = gridItem
        // Throws if the page size map has no entry for the type, since null cannot be cast to
        // Number.
        viewModel.pageSize = (PageSizeConfig().pageSizes[gridItem.type] as Number).toInt()
        // Types other than 1, 3, 4 and 5 keep the view model's defaults: sort and filter 1 and an
        // empty cache key. Each key joins city, channel key and a suffix with underscores; with no
        // city and channel key "abc", type 4 gives "_abc_kingkong_free".
        when (gridItem.type) {
            1 -> {
                viewModel.filterType = 2
                viewModel.sortType = 2
                viewModel.cacheKey = "${app.session.ChosenRegion.city ?: ""}_${channelKey}_kingkong_latest"
            }

            3 -> {
                viewModel.filterType = 1
                viewModel.sortType = 1
                viewModel.cacheKey = "${app.session.ChosenRegion.city ?: ""}_${channelKey}_kingkong_early_bird"
            }

            4 -> {
                viewModel.filterType = 1
                viewModel.sortType = 1
                viewModel.cacheKey = "${app.session.ChosenRegion.city ?: ""}_${channelKey}_kingkong_free"
            }

            5 -> {
                viewModel.filterType = 1
                viewModel.sortType = 1
                viewModel.cacheKey = "${app.session.ChosenRegion.city ?: ""}_${channelKey}_kingkong_online"
            }
        }

        binding.apply {
            tvBarTitle.text = viewModel.gridItem.name
            imgTopBg.loadImage(viewModel.gridItem.bgUrl)

            val layoutManager = GridLayoutManager(this@KingKongPageActivity, 2)
            // 配置 rv 的基本属性
            rv.apply {
                setHasFixedSize(true)
                this.layoutManager = layoutManager
                // Two columns share the width left after three gaps of ContextUtils.dpToPx(…, 12); integer
                // division rounds down, then ContextUtils.dpToPx(…, 2) is taken off each item.
                val itemWidth =
                    (screenWidth - ContextUtils.dpToPx(rv.context, 12) * 3) / 2 - ContextUtils.dpToPx(rv.context, 2)
                // The adapter takes the cache key now, so the when above must set it first. Worked
                // width: if the conversions give 36 and 6 px on a 1080 px screen, each item is
                // (1080 - 108) / 2 - 6 = 480 px.
                adapter = KingKongAdapter(viewModel.cacheKey, getSourceTag(params.gridItem.type), itemWidth)
                // GridLayoutManager extends LinearLayoutManager, so this cast holds.
                addOnScrollListener(object : PagingScrollListener(rv.layoutManager as LinearLayoutManager) {
                    override fun onLoadMore() {
                        // A further page is requested only when the last load reported more and
                        // initialized is false; loadData checks the same flag.
                        if (!viewModel.hasMore || viewModel.initialized) {
                            return
                        }

                        // Offline scrolls are dropped without notice; a later scroll tries again.
                        if (isNetworkAvailable().not()) {
                            return
                        }

                        viewModel.loadData(isRefresh = false)
                    }
                })
            }

            // 背景的高度为屏幕宽度的三分之一
            val height = screenWidth / 3

            // Example: a 1080 px screen gives a 1080 by 360 header.
            val vLayoutParams = CollapsingToolbarLayout.LayoutParams(screenWidth, height)
            vFakeBg.layoutParams = vLayoutParams

            // 其余事件
            imgShare.setDebouncedClickListener { KingKongPageCallback(this@KingKongPageActivity, 3)(it) }
            imgFilter.setDebouncedClickListener { KingKongPageCallback(this@KingKongPageActivity, 4)(it) }
        }

        // 观察
        observe(viewModel.state) { resource ->
            when (resource) {
                is Resource.Loading -> {
                    // The bar depends on whether the Loading value carries data; loadData always
                    // sends Loading(null).
                    binding.pbLoading.showOrInVisible(resource.data == null)
                }

                // The callback shows the list, or the empty view for an empty page.
                is Resource.Success -> KingKongPageCallback(this@KingKongPageActivity, 0)(resource)

                is Resource.Error -> {
                    binding.apply {
                        val message = resource.errorMsg

                        // The empty view appears only when the progress bar is still visible and
                        // the list has no items; otherwise the error is only a toast over the
                        // existing list.
                        if (pbLoading.isVisible && (binding.rv.adapter?.itemCount ?: 0) < 1) {
                            showEmpty()
                        }
                        Toast.makeText(this@KingKongPageActivity, message, Toast.LENGTH_SHORT).show()
                    }
                }

                else -> {}
            }
        }
        // Banner and data flags are both forwarded unchanged, with codes 1 and 2.
        observe(viewModel.bannerLiveData) { KingKongPageCallback(this, 1)(it) }
        observe(viewModel.dataLiveData) { KingKongPageCallback(this, 2)(it) }

        // Runs as a refresh, after the observers are in place.
        viewModel.loadData(isRefresh = true)
    }

    override fun createBinding(): ActivityKingKongBinding {
        return ActivityKingKongBinding.inflate(layoutInflater)
    }

    /**
     * Swaps the list for the empty view; nothing in this class hides the empty view again or
     * restores the list.
     */
    fun showEmpty() {
        binding.rv.visibility = View.GONE
        emptyListBinding.root.showOrInVisible(show = true)
        emptyListBinding.emptyText.text = resources.getString(com.syletro.strings.R.string.grid_filter_empty)
    }

    // 类型对应的追踪标签
    private fun getSourceTag(type: Int): String {
        // Matches the numeric type against KingKonType; no match, or an enum value not listed,
        // gives an empty tag, which is then used as screen name and adapter tag.
        return when (KingKonType.values().firstOrNull { it.type == type }) {
            KingKonType.EarlyBird -> "KingKong_EarlyBird"
            KingKonType.Online -> "KingKong_Online"
            KingKonType.Free -> "KingKong_Free"
            KingKonType.Latest -> "KingKong_New"
            else -> ""
        }
    }
}

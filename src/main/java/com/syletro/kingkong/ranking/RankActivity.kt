/*
 * Runs a ranking screen with two tabs: a RecyclerView of ranking events fed by RankVM's LiveData,
 * and a Compose list of organizers fed by its StateFlow. onCreate reads the page params from the
 * intent and builds the cache key and title. It then wires both observers, sets the header, starts
 * both loads, and hooks up scrolling, sharing and tab clicks. Following an organizer happens at
 * once, but unfollowing first goes through a confirm dialog whose target is kept in Compose state.
 * Opening an organizer page launches it for a result, and the organizer list reloads when that
 * page returns OK.
 */
package com.syletro.kingkong.ranking

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.syletro.common.R as CommonR
import com.syletro.common.base.NewBaseActivity
import com.syletro.kingkong.databinding.ActivityRankingBinding
import com.syletro.strings.R as StringsR
import com.google.android.material.appbar.CollapsingToolbarLayout
import app.follow.ui.EventCardContent
import app.follow.ui.FollowOrgVo
import app.follow.ui.FollowerItem
import com.syletro.organizer.orgpage.OrganizerActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import page.params.KingKongRankPageParams
import page.params.OrgPageParams
import util.loadImage
import util.setDebouncedClickListener
import util.setTextColorRes
import util.setVisibleOrInvisible

class RankActivity : NewBaseActivity<ActivityRankingBinding>() {

    override fun getTrackingCategory(): String = "RankActivity"
    override fun getScreenName(): String = "KingKong_Ranking"

    /**
     * Read once in onCreate and used only to size vFakeBg at the end of onCreate.
     */
    private var screenWidth: Int = 0
    private lateinit var params: KingKongRankPageParams

    /**
     * City and channel key joined by an underscore, with either null replaced by nothing; for
     * example city "Paris" and no channel key give "Paris_".
     */
    private var cacheKey: String = ""
    /**
     * The page's utm or empty; it is used as the share text, passed to the event adapter, and
     * preferred over the organic utm when opening an organizer.
     */
    private var title: String = ""
    val vm: RankVM by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // transparent status bar
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Lets content draw under the status bar and paints that bar transparent; statusBarColor
        // only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        with(window) {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
        }
        screenWidth = resources.displayMetrics.widthPixels
        // Every later use of params dereferences it, so the intent must carry this extra.
        params = intent.getParcelableExtra("PARAMS")

        cacheKey = "${app.session.ChosenRegion.city ?: ""}_${params.channelKey ?: ""}"
        title = params.utm ?: ""

        // Each success builds a fresh layout manager and adapter; a failed Result changes nothing
        // here, and the spinner is still cleared by statusLiveData.
        observe(vm.rankingLiveData) {
            it.onSuccess { data ->
                // the rows, as the merged observer RankActivityCallback (its list case) sets them
                binding.rvEvent.layoutManager = LinearLayoutManager(this)
                binding.rvEvent.adapter = RankingEventAdapter(title, cacheKey, data)
                binding.rvEvent.isVisible = true
                binding.pbLoading.isVisible = false
            }
        }
        // RankVM sets this true before fetching events and false after, so it toggles the spinner
        // around the load.
        observe(vm.statusLiveData) {
            binding.pbLoading.isVisible = it
        }

        val lan = vm.localeProvider.getLanguage()
        // Only a grid item named exactly "Ranking" gets the localized title and a built-in
        // background chosen by an exact "en-US" match; any other item shows its own name and
        // bgUrl.
        if (params.gridItem.name == "Ranking") {
            binding.tvBarTitle.text = getString(StringsR.string.ranking)
            if (lan == "en-US") {
                binding.imgTopBg.loadImage("https://static.example/appgrid/AppGrid_Bg_Ranking_1.png?v=4")
            } else {
                binding.imgTopBg.loadImage("https://static.example/appgrid/AppGrid_Bg_Ranking_0.png?v=4")
            }
        } else {
            binding.tvBarTitle.text = params.gridItem.name
            binding.imgTopBg.loadImage(params.gridItem.bgUrl)
        }

        // Both loads run concurrently on viewModelScope and write separate holders, so their order
        // does not matter.
        vm.loadOrganizers()

        vm.loadRankingEvents()

        // y is the scroll offset, compared with the tab row's position inside the scrolled
        // content.
        binding.scrollView.setOnScrollListener { _, y ->
            // show the toolbar background once the tab row reaches the top
            binding.vFakeBg.setVisibleOrInvisible(y >= binding.lyTab.y)
        }
        // Shares the title as plain text through the system chooser; with no utm the text is
        // empty.
        binding.imgShare.setDebouncedClickListener {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, title)
            }
            startActivity(Intent.createChooser(intent, null))
        }

        // Tab 0 shows the event list and tab 1 the organizer list.
        binding.tabLeft.setDebouncedClickListener { selectTab(0) }

        binding.tabRight.setDebouncedClickListener { selectTab(1) }

        binding.composeView.setContent {
            RankingContent()
        }

        // Full screen width, a third as tall; for example 1080 px wide gives 1080 x 360.
        val w = screenWidth
        binding.vFakeBg.layoutParams = CollapsingToolbarLayout.LayoutParams(w, w / 3)
    }

    override fun createBinding(): ActivityRankingBinding =
        ActivityRankingBinding.inflate(layoutInflater)

    @Composable
    private fun RankingContent() {
        // The dialog flag and the pending unfollow target, an organizer id with the follow value
        // to apply, kept across recompositions.
        val showConfirm = remember { mutableStateOf(false) }
        val showConfirmInfo = remember { mutableStateOf("" to false) }
        val uiState = vm.uiState.collectAsState()
        if (showConfirm.value) {
            // The remembered dismiss lambda keeps one identity across recompositions, so the
            // remember keys inside the dialog stay stable.
            showUnfollowConfirmDialog(remember {
                { showConfirm.value = false }
            }) {
                // On confirm, applies the stored pair, which EventList sets to the item's id and
                // false.
                showConfirmInfo.value.let { p ->
                    vm.setFollowed(p.first, p.second)
                }
            }
        }
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The setters are remembered so EventList receives the same lambda instances on every
            // recomposition.
            EventList(
                uiState.value.isLogin, uiState.value.list,
                remember {
                    { show: Boolean -> showConfirm.value = show }
                },
                remember {
                    { info: Pair<String, Boolean> -> showConfirmInfo.value = info }
                },
            )
        }
    }

    @Composable
    private fun EventList(
        isLogin: Boolean,
        list: List<FollowOrgVo>,
        setShowConfirm: (Boolean) -> Unit,
        setConfirmInfo: (Pair<String, Boolean>) -> Unit,
    ) {
        // A RESULT_OK from the organizer page reloads the organizers so follow changes made there
        // appear here.
        val login = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                vm.loadOrganizers()
            }
        }
        list.forEach { item ->
            FollowerItem(
                Modifier.padding(horizontal = 16.dp),
                item,
                { vo, _ ->
                    if (isLogin) {
                        // Clicks are ignored when logged out; the target is stored before the
                        // dialog is shown so its confirm reads the right id.
                        if (vo.isFollow) {
                            setConfirmInfo(vo.id to false)
                            setShowConfirm(true)
                        } else {
                            vm.setFollowed(vo.id, true)
                        }
                    }
                },
                {
                    // Stores the utm under the city and channel key before leaving for the
                    // organizer page.
                    vm.accountRepository.setUtmCacheValue(
                        cacheKey,
                        params.utm ?: ""
                    )
                    // the organizer page, as the merged lambda androidx.lifecycle.compose.a_2 (case 5) opens it
                    val utm = title.ifEmpty { app.base.AppHelpers.organicUtm("${params.channelKey}_kingkong_orgfollowgrowth") }
                    // Launched through the result launcher so the reload above runs when the page
                    // returns.
                    login.launch(Intent(this@RankActivity, OrganizerActivity::class.java)
                        .putExtra("PARAMS", OrgPageParams(item.id, "KingKong_Ranking", null, utm, 4)))
                },
            )
        }
    }

    @Composable
    private fun showUnfollowConfirmDialog(dismiss: () -> Unit, unfollow: () -> Unit) {
        val confirmTitle = stringResource(StringsR.string.unfollowed_org_confirm)
        val confirmDescription = stringResource(StringsR.string.unfollowed_org_confirm_description)
        val cancelText = stringResource(StringsR.string.first_page_cancel)
        val confirmText = stringResource(StringsR.string.confirm)
        // All three callbacks are keyed on the passed lambdas; confirm unfollows first and then
        // closes the dialog.
        val onDismiss = remember(dismiss) { { dismiss() } }
        val onConfirm = remember(unfollow, dismiss) {
            {
                unfollow()
                dismiss()
            }
        }
        val onCancel = remember(dismiss) { { dismiss() } }
        // the two-button dialog of the merged com.bumptech.glide.c.a, written out
        Dialog(onDismissRequest = onCancel) {
            EventCardContent(false, confirmTitle, confirmDescription, onDismiss, onConfirm, cancelText, confirmText)
        }
    }

    /**
     * Highlights one tab and swaps the visible pane; a position other than 0 or 1 only resets the
     * scroll.
     */
    private fun selectTab(position: Int) {
        with(binding) {
            when (position) {
                0 -> {
                    tvTabLeft.setTextColor(resources.getColor(CommonR.color.blue8))
                    vTabLeftUnderLine.setVisibleOrInvisible(true)
                    val color = resources.getColor(CommonR.color.text_black)
                    tvTabRight.setTextColor(color)
                    vTabRightUnderLine.visibility = View.INVISIBLE
                    rvEvent.setVisibleOrInvisible(true)
                    composeView.visibility = View.INVISIBLE
                    // Returning to the events tab scrolls the list back to its first row.
                    rvEvent.smoothScrollToPosition(0)
                }

                1 -> {
                    tvTabRight.setTextColorRes(CommonR.color.blue8)
                    vTabRightUnderLine.setVisibleOrInvisible(true)
                    tvTabLeft.setTextColorRes(CommonR.color.text_black)
                    vTabLeftUnderLine.visibility = View.INVISIBLE
                    // isVisible = false makes the list GONE, while the compose pane is only made
                    // INVISIBLE on tab 0.
                    rvEvent.isVisible = false
                    composeView.setVisibleOrInvisible(true)
                }
            }
            // Runs for either tab so each pane starts at the top.
            scrollView.scrollTo(0, 0)
        }
    }
}

/*
 * Hosts a developer-facing Compose gallery that renders sample follower rows and organiser/event
 * cards built from hard-coded values. The activity inflates a view-binding layout, and onCreate
 * puts the Compose tree into its composeView. ComposeContent stacks a toolbar, four follower rows
 * and three card variants in one scrolling column. Every click and follow callback is an empty
 * lambda, so the only working action is the toolbar's back, which finishes the activity.
 */
package com.syletro.android.accupass.page.member.uilibs

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syletro.android.accupass.databinding.ActivityUiLibsBinding
import com.syletro.common.base.NewBaseActivity
import com.syletro.strings.R
import app.navigation.TabAction
import app.ui.dialog.ColoredToolbar
import app.follow.ui.FollowerItem
import app.follow.ui.OrgAndEventVo
import app.follow.ui.OrgVo
import app.follow.ui.EventVo
import app.follow.ui.surfaceContainer

class UiLibsActivity : NewBaseActivity<ActivityUiLibsBinding>() {

    /**
     * Tracking category and screen name share the same literal, though onCreate switches tracking
     * off.
     */
    override fun getTrackingCategory() = "UilibsActivity"

    override fun getScreenName() = "UilibsActivity"

    /**
     * super.onCreate runs first, and only then are tracking disabled and the Compose content set,
     * so both act on a fully created activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackingEnabled = false
        // The composeView property comes from the generated binding, so the inflated layout must
        // declare a view with that id.
        binding.composeView.setContent {
            ComposeContent()
        }
    }

    /**
     * Supplies the binding that onCreate later reads through the binding property.
     */
    override fun createBinding() = ActivityUiLibsBinding.inflate(layoutInflater)

    /**
     * Builds the whole gallery; each sample differs from its neighbours in only a few fields, so
     * each variant shows one visual case.
     */
    @Composable
    fun ComposeContent() {
        // The column scrolls because the stacked rows and cards can be taller than the screen, and
        // rememberScrollState keeps the offset across recompositions.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Keyed on the activity, so recompositions reuse one back lambda instead of handing
            // ColoredToolbar a new instance each time.
            val onBack = remember(this@UiLibsActivity) { { finish() } }
            ColoredToolbar(titleRes = R.string.ui_libs, onBack = onBack)

            // A Spacer with top padding gives a 16dp gap between the toolbar and the follower
            // rows.
            Spacer(Modifier.padding(top = 16.dp))

            // Sample follower items
            FollowerItem(
                followOrg = TabAction.sampleFollowOrg().copy(
                    orgPhoto = "https://cdn.example/org/1910310952327241515060.jpg",
                    badgePhoto = "https://cdn.example/frontend/image/org/level_silver_icon.png",
                    rank = 123,
                    isFollow = true
                ),
                onFollow = { _, _ -> },
                onClick = {}
            )
            // Changes only the name, badge and rank of the shared sample; the rank of 1230 against
            // 123 above compares a four-digit rank with a three-digit one.
            FollowerItem(
                followOrg = TabAction.sampleFollowOrg().copy(
                    name = "\u4e3b\u8fa6\u540d\u7a31\u4e3b\u8fa6\u540d\u7a31\u4e3b\u8fa6\u540d\u7a31\u4e3b\u8fa6\u540d\u7a31\u4e3b\u8fa6\u540d\u7a31\u4e3b\u8fa6\u540d\u7a31\u4e3b\u8fa6\u540d\u7a31\u4e3b\u8fa6\u540d\u7a31\u4e3b\u8fa6\u540d\u7a31\u4e3b\u8fa6\u540d\u7a31\u4e3b\u8fa6\u540d\u7a31\u4e3b\u8fa6\u540d\u7a31",
                    orgPhoto = "https://cdn.example/org/1910310952327241515060.jpg",
                    badgePhoto = "https://cdn.example/frontend/image/org/level_diamond_icon.png",
                    rank = 1230
                ),
                onFollow = { _, _ -> },
                onClick = {}
            )
            // Overrides followCount with 1 and leaves rank at the sample's value.
            FollowerItem(
                followOrg = TabAction.sampleFollowOrg().copy(
                    orgPhoto = "https://cdn.example/org/1910310952327241515060.jpg",
                    badgePhoto = "",
                    followCount = 1
                ),
                onFollow = { _, _ -> },
                onClick = {}
            )
            // Same as the previous row but with followCount 99 and a gold badge, so the two rows
            // compare small and two-digit follower counts.
            FollowerItem(
                followOrg = TabAction.sampleFollowOrg().copy(
                    orgPhoto = "https://cdn.example/org/1910310952327241515060.jpg",
                    badgePhoto = "https://cdn.example/frontend/image/org/level_gold_icon.png",
                    followCount = 99
                ),
                onFollow = { _, _ -> },
                onClick = {}
            )
            // Separates the follower rows from the cards with the same 16dp gap.
            Spacer(Modifier.padding(top = 16.dp))
            // Sample ticket cards
            val event = EventVo(
                id = "1",
                name = "\u6d3b\u52d5\u540d\u7a31\u6d3b\u52d5\u540d\u7a31\u6d3b\u52d5\u540d\u7a31\u6d3b\u52d5\u540d\u7a31\u6d3b\u52d5\u540d\u7a31\u6d3b\u52d5\u540d\u7a31\u6d3b\u52d5\u540d\u7a31\u6d3b\u52d5\u540d\u7a31\u6d3b\u52d5\u540d\u7a31\u6d3b\u52d5\u540d\u7a31\u6d3b\u52d5\u540d\u7a31\u6d3b\u52d5\u540d\u7a31\u6d3b\u52d5\u540d\u7a31\u6d3b\u52d5\u540d\u7a31\u6d3b\u52d5\u540d\u7a31\u6d3b\u52d5\u540d\u7a31\u6d3b\u52d5\u540d\u7a31\u6d3b\u52d5\u540d\u7a31\u6d3b\u52d5\u540d\u7a31\u6d3b\u52d5\u540d\u7a31\u6d3b\u52d5\u540d\u7a31\u6d3b\u52d5\u540d\u7a31\u6d3b\u52d5\u540d\u7a31\u6d3b\u52d5\u540d\u7a31",
                photoUrl = "https://cdn.example/eventbanner/2308171840156158711420_P520x260.jpg",
                startDateTime = "2022-08-02T03:43:25.1",
                endDateTime = "2024-08-12T03:43:25.1",
                timeZone = 8.0,
                summary = "\u6d3b\u52d5\u7c21\u4ecb\u6d3b\u52d5\u7c21\u4ecb\u6d3b\u52d5\u7c21\u4ecb\u6d3b\u52d5\u7c21\u4ecb\u6d3b\u52d5\u7c21\u4ecb\u6d3b\u52d5\u7c21\u4ecb\u6d3b\u52d5\u7c21\u4ecb\u6d3b\u52d5\u7c21\u4ecb\u6d3b\u52d5\u7c21\u4ecb\u6d3b\u52d5\u7c21\u4ecb\u6d3b\u52d5\u7c21\u4ecb\u6d3b\u52d5\u7c21\u4ecb\u6d3b\u52d5\u7c21\u4ecb\u6d3b\u52d5\u7c21\u4ecbMarkMarkMarkMarkMarkMarkMark MarkMarkM arkMarkMarkMarkMark MarkMarkMarkMarkMarkMarkMarkMarkMarkMark",
                placeType = "live",
                city = "台北市",
                isLike = false,
                publishDateTime = "2024-08-02T03:43:25.1"
            )
            // Shared organiser used by the first and third cards; the second card replaces it with
            // a shorter name.
            val org = OrgVo(
                id = "1",
                name = "主辦名稱主辦名稱主辦名稱主辦名稱主辦名稱主辦名稱",
                photoUrl = "https://cdn.example/org/1910310952327241515060.jpg",
                gradePhotoUrl = "https://cdn.example/frontend/image/org/level_gold_icon.png"
            )
            // Pairs the event and organiser with isSummaryExpand false; the later cards derive
            // from it through copy, so only the fields they override differ.
            val h = OrgAndEventVo(
                event = event,
                org = org,
                isSummaryExpand = false
            )

            // The only card passed expandOrShow true, set against the two that follow with false.
            surfaceContainer(
                expandOrShow = true,
                orgAndEventVo = h,
                orgClick = {},
                eventClick = {},
                orgAndEventVoClick = {},
                summaryComposable = {}
            )

            // Overrides the name, dates, placeType ("Offline" instead of "live") and isLike
            // (true), and gives a shorter organiser name, for a compact liked variant.
            surfaceContainer(
                expandOrShow = false,
                orgAndEventVo = h.copy(
                    event = event.copy(
                        name = "活動名稱",
                        startDateTime = "2024-08-02T03:43:25.1",
                        endDateTime = "2024-08-21T03:43:25.1",
                        placeType = "Offline",
                        isLike = true,
                        publishDateTime = "2024-10-01T03:43:25.1"
                    ),
                    org = OrgVo(
                        id = "1",
                        name = "主辦名稱",
                        photoUrl = "https://cdn.example/org/1910310952327241515060.jpg",
                        gradePhotoUrl = "https://cdn.example/frontend/image/org/level_gold_icon.png"
                    )
                ),
                orgClick = {},
                eventClick = {},
                orgAndEventVoClick = {},
                summaryComposable = {}
            )
            // Differs from the first card only in expandOrShow and a five-character summary, so it
            // shows the same card with a short summary.
            surfaceContainer(
                expandOrShow = false,
                orgAndEventVo = h.copy(
                    event = event.copy(summary = "ABCDE")
                ),
                orgClick = {},
                eventClick = {},
                orgAndEventVoClick = {},
                summaryComposable = {}
            )
        }
    }

}

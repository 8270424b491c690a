/*
 * Shows a full-screen Compose list of cities taken from the launching intent and returns the
 * user's choice to the caller through setResult. onCreate reads two parallel string lists from the
 * "PARAMS" bundle and hands them to renderCityList. renderCityList pairs each key with its name
 * and draws every pair with renderCityItem, followed by a map footer. There are three exits:
 * tapping a city row returns "POSITION", tapping the footer returns "GOTO_MAP" set to true, and
 * the toolbar close icon finishes without setting any result. All three exits call finish, so the
 * screen handles at most one choice.
 */
package com.syletro.android.accupass.page.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syletro.android.accupass.databinding.ActivityCitySelectionBinding
import com.syletro.common.R.color
import com.syletro.common.R.drawable
import com.syletro.common.R.raw
import com.syletro.common.base.NewBaseActivity
import com.syletro.common.compose.ThemeLocals
import com.syletro.strings.R.string
import app.lottie.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import app.analytics.RemoteConfigs
import org.koin.android.ext.android.inject

class CitySelectionActivity :
    NewBaseActivity<ActivityCitySelectionBinding>() {

    private val remoteConfigs: RemoteConfigs by inject()

    override fun getTrackingCategory(): String {
        return "CitySelectionActivity"
    }

    /**
     * Fixed labels that the base activity can read. They do not depend on the intent or on any
     * state.
     */
    override fun getScreenName(): String {
        return "LocationListFeature"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //region "取得必要參數"
        val params = intent.getBundleExtra("PARAMS")
        // When the bundle is missing there is nothing to show, so the activity closes without
        // setting a result. The early return keeps setContent from running on an activity that is
        // already finishing.
        if (params == null) {
            finish()
            return
        }
        // Either list may be absent. A null is replaced with an empty list inside setContent, so a
        // missing CITY_LIST leaves a screen with only the toolbar and the footer.
        val cityList = params.getStringArrayList("CITY_LIST")
        val cityKeyList = params.getStringArrayList("CITY_LIST_KEY")
        //endregion
        //region "建立 Compose 畫面"
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // The content lambda captures both lists as read at creation time. Given the composition
        // strategy set just above, the composition is torn down when the view tree's lifecycle is
        // destroyed.
        binding.composeView.setContent {
            //region "Compose Screen"
            renderCityList(cityList ?: arrayListOf(), cityKeyList ?: arrayListOf())
            //endregion
        }
        //endregion
    }

    @Composable
    fun renderCityList(
        cityList: ArrayList<String>,
        cityKeyList: ArrayList<String>
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            renderToolbar()
            // The context is passed on to the footer only.
            val context = LocalContext.current
            // Each entry pairs its key with the city name; an empty key marks a section header
            val cityMappingList = cityList.mapIndexed { index, s -> cityKeyList[index] to s }
            // Pairing looks up cityKeyList by each index of cityList. A key list shorter than the
            // name list makes the lookup throw, and extra keys are ignored. For example, names
            // ["North","Taipei"] with keys ["","tpe"] become ("","North") and ("tpe","Taipei").
            LazyColumn {
                // The index is the position in the combined list, headers included. In the example
                // above, tapping Taipei returns POSITION 1, not 0, so the caller must index the
                // same combined list it sent.
                itemsIndexed(cityMappingList) { index, item ->
                    renderCityItem(
                        item,
                        index,
                        cityMappingList.size
                    )
                }
                // The footer is added after the last entry, so it appears even when the list is
                // empty.
                item { renderEmptyFooter(context) }
            }
        }
    }

    @Composable
    fun renderCityItem(
        item: Pair<String, String>,
        index: Int,
        size: Int
    ) {
        // The first value of the pair is the key and the second is the display text. Only the key
        // decides which branch is drawn.
        val headerStr = item.first
        // Header rows have no click handler, so they can never produce a result. Option rows are
        // clickable across their full width and 64dp height. On a tap they put their index under
        // "POSITION", set RESULT_OK and finish.
        if (headerStr.isEmpty()) {
            //"標題列"
            Box(
                modifier = Modifier.height(56.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = item.second,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = 8.dp, bottom = 8.dp),
                    color = colorResource(id = color.blue_gray5),
                    style = ThemeLocals.current.body4
                )
            }
        } else {
            //"選項列"
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .clickable(onClick = {
                        var intent = Intent()
                        intent.putExtra("POSITION", index);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }), contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = item.second,
                    modifier = Modifier
                        .padding(start = 20.dp, bottom = 8.dp)
                        .align(Alignment.CenterStart),
                    color = colorResource(id = color.blue_gray7),
                    style = ThemeLocals.current.body2
                )
                // The divider sits at the bottom of each option row except the final entry. With
                // size 5, indices 0 to 3 get a line and index 4 does not. Header rows never draw
                // one.
                if (index < size - 1) {
                    Divider(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        color = colorResource(
                            id = color.blue_gray4
                        ),
                        thickness = 0.5.dp
                    )
                }
            }

        }
    }

    @Composable
    fun renderLoadingIndicator(modifier: Modifier) {
        // The composition is loaded from a raw resource and remembered across recompositions.
        // Until it loads, the animation has nothing to draw.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(raw.map))
        // The animation loops forever. The caller's modifier is applied first, so its padding
        // falls outside the 40dp box.
        LottieAnimation(
            composition,
            modifier = modifier.size(40.dp),
            iterations = LottieConstants.IterateForever,
            alignment = Alignment.Center
        )
    }

    @Composable
    fun renderEmptyFooter(context: Context) {
        // The whole rounded card is one click target. On a tap it returns RESULT_OK with
        // "GOTO_MAP" set to true and no "POSITION", so the caller can tell the two results apart
        // by which extra is present.
        Row(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth()
                .background(
                    color = colorResource(
                        id = color.blue_gray1
                    ), shape = RoundedCornerShape(8.dp)
                )
                .clickable(onClick = {
                    var intent = Intent()
                    intent.putExtra("GOTO_MAP", true);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The animation sits to the left of the three text blocks because of the Row's Start
            // arrangement.
            renderLoadingIndicator(modifier = Modifier.padding(start = 24.dp, top = 8.dp))
            Column(
                modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 24.dp, bottom = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = string.idea_event_not_found),
                    color = colorResource(id = color.blue_gray7),
                    style = ThemeLocals.current.h3
                )
                Text(
                    text = stringResource(id = string.find_upcoming_event_near_you_on_map),
                    color = colorResource(id = color.blue_gray5),
                    style = ThemeLocals.current.body3
                )
                // The link text and arrow are only visual. The click is handled by the enclosing
                // Row.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(id = string.goto_map),
                        color = colorResource(id = color.blue7),
                        style = ThemeLocals.current.body3
                    )
                    Image(
                        painter = painterResource(id = drawable.ic_arrow_right_5),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                    )
                }
            }
        }
    }


    @Composable
    fun renderToolbar() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(color = colorResource(id = color.blue8)),
            contentAlignment = Alignment.TopStart
        ) {
            // Closing calls finish without setResult, so the caller receives the Activity default
            // result, RESULT_CANCELED, with no data.
            Image(
                painter = painterResource(id = drawable.ic_close_black_24dp),
                contentDescription = "back",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 24.dp)
                    .clickable(onClick = {
                        finish()
                    })
            )
            // The logo is centred independently of the close icon, because each image picks its
            // own alignment in the Box.
            Image(
                painter = painterResource(id = drawable.accupass_logo),
                contentDescription = "logo",
                modifier = Modifier
                    .height(20.dp)
                    .align(Alignment.Center)
            )
        }
    }


    /**
     * Supplies the binding whose composeView onCreate fills with content.
     */
    override fun createBinding(): ActivityCitySelectionBinding {
        return ActivityCitySelectionBinding.inflate(layoutInflater)
    }
}

/*
 * Builds the profile's info hint and its bottom sheets in Compose. The object gives the about-me
 * page short names that forward to the top-level functions. Its CountryCodeSheet wraps
 * AboutMeSheet and keeps only the second value of the picked pair, and SelectionSheet passes its
 * arguments to the top-level CountryCodeSheet. Both sheet functions clear focus while the sheet is
 * visible and catch Back only while it is half or fully expanded. Each one shares a single
 * coroutine scope and sheet state between its Back handler and the content inside the sheet.
 */
package com.syletro.profile

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.unit.dp
import com.syletro.common.R
import com.syletro.common.compose.ThemeLocals
import com.syletro.strings.R as StringsR
import kotlinx.coroutines.launch

/** The names the about-me page calls the profile's hint and sheets by. */
@OptIn(ExperimentalMaterialApi::class)
object ProfileComposables {
    /**
     * Draws the same 40dp info row as InfoHint, showing the given text.
     */
    @Composable
    fun Hint(text: String) = InfoHint(text)

    /** The country-code picker; [onSelect] gets the picked code's value. */
    @Composable
    fun CountryCodeSheet(sheetState: ModalBottomSheetState, onSelect: (String) -> Unit) =
        AboutMeSheet(sheetState) { onSelect(it.second as String) }

    /**
     * The title goes into the selectedCode position of the top-level CountryCodeSheet, which shows
     * it as the header text; openNavigationSheetState becomes that sheet's state and itemStrList
     * supplies its rows.
     */
    @Composable
    fun SelectionSheet(
        title: String,
        openNavigationSheetState: ModalBottomSheetState,
        itemStrList: List<Pair<String, String>>,
        onItemSelect: (Pair<String, String>) -> Unit
    ) = com.syletro.profile.CountryCodeSheet(title, openNavigationSheetState, itemStrList, onItemSelect)
}

/**
 * Pairs each country name with the value at the same index in a second string array and hands that
 * list, the updater, the scope and the sheet state to ProfileBottomSheetContent. When this is
 * reached through ProfileComposables.CountryCodeSheet, the second element of every pair passed to
 * aboutMeNameUpdater must be a String, or the cast there throws ClassCastException.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AboutMeSheet(
    sheetState: ModalBottomSheetState,
    aboutMeNameUpdater: (Pair<String, Any>) -> Unit
) {
    // Runs on every composition while the sheet is visible, so a focused field loses focus as soon
    // as the sheet shows and again on each recomposition.
    if (sheetState.isVisible){
        val focusManager = LocalFocusManager.current
        focusManager.clearFocus()
    }
    val scope = rememberCoroutineScope()
    // If sheet is expanded, intercept Back
    val listState = rememberLazyListState()
    // Enabled in both HalfExpanded and Expanded; while the sheet is Hidden the handler is off and
    // Back is not caught here. The block launched on Back is built by ScrollListAfterHideSheet
    // from this sheet state and list state.
    BackHandler(
        enabled = sheetState.currentValue == ModalBottomSheetValue.Expanded || sheetState.currentValue == ModalBottomSheetValue.HalfExpanded,
        onBack = { scope.launch(block = ScrollListAfterHideSheet(sheetState, listState)) }
    )

    val countryCodeData = stringArrayResource(id = StringsR.array.country_code_name).toList()
    val countryCodeValues = stringArrayResource(id = StringsR.array.country_code_value_for_profile).toList()
    // Pairing by index: names [A, B] with values [x, y] give [(A, x), (B, y)]. The value array
    // must be at least as long as the name array, or values[index] throws
    // IndexOutOfBoundsException; any extra values are dropped.
    val countryCodes = countryCodeData.mapIndexed { index, code ->
        code to countryCodeValues[index]
    }
    // Gestures are off, so the sheet does not follow swipes. The content is empty, so this layout
    // adds only the sheet itself.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            ProfileBottomSheetContent(countryCodes, aboutMeNameUpdater, scope, sheetState)
        },
        sheetGesturesEnabled = false,
        sheetElevation = 1.dp,
        sheetBackgroundColor = Color.Transparent,
        content = {
        })
}

/**
 * A list sheet with a sticky header showing selectedCode, followed by one row per item. Unlike
 * AboutMeSheet, gestures are on here, and the top corners are rounded only while the sheet is not
 * fully expanded.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun CountryCodeSheet(
    selectedCode: String,
    sheetState: ModalBottomSheetState,
    items: List<Pair<String, String>>,
    onSelect: (Pair<String, String>) -> Unit
) {
    if (sheetState.isVisible){
        val focusManager = LocalFocusManager.current
        focusManager.clearFocus()
    }
    val scope = rememberCoroutineScope()
    // If sheet is expanded, intercept Back
    val listState = rememberLazyListState()
    // Back launches hideSheetAndScrollToTop with the sheet state and the same listState that the
    // LazyColumn uses.
    BackHandler(
        enabled = sheetState.currentValue == ModalBottomSheetValue.Expanded || sheetState.currentValue == ModalBottomSheetValue.HalfExpanded,
        onBack = { scope.launch { hideSheetAndScrollToTop(sheetState, listState) } }
    )
    // The target radius is 16dp when Hidden or HalfExpanded and 0dp when Expanded. The change is
    // animated, so the top corners square off gradually as the sheet reaches full height.
    val dimen = animateDpAsState(
        targetValue = if (sheetState.currentValue == ModalBottomSheetValue.Expanded) 0.dp else 16.dp,
        label = ""
    )
    // Only the two top corners follow the animated radius; the bottom corners stay square.
    val shape = RoundedCornerShape(dimen.value, dimen.value, 0.dp, 0.dp)
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState
            ) {
                // The rows share listState with the Back handler, so both see the same scroll
                // position.
                // ProfilePageLazyBlock's list case (the class waits: its other case is the map's)
                stickyHeader { SheetHeader(selectedCode, scope, sheetState, listState) }
                // Each index gets the lambda returned by HalfToAllBottomSheetItem, called with the
                // item scope and the index; the whole list is passed in, not items[it].
                this.items(items.size) { HalfToAllBottomSheetItem(items, scope, onSelect, sheetState)(this, it) }
            }
        },
        sheetGesturesEnabled = true,
        sheetShape = shape,
        content = {
        })
}

/**
 * A 40dp-high, full-width row on a blue_gray2 background, with the info icon before the text and
 * both centred vertically.
 */
@Composable
fun InfoHint(text: String){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(colorResource(id = R.color.blue_gray2)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ){
        // Padding comes before size, so the icon takes 24 + 24 + 10 = 58dp of the row's width and
        // the text starts after that.
        Image(
            painter = painterResource(id = R.drawable.ic_info),
            contentDescription = "info",
            modifier = Modifier
                .padding(start = 24.dp, end = 10.dp)
                .size(24.dp))
        Text(
            text = text,
            color = colorResource(id = R.color.blue_gray7),
            style = ThemeLocals.LocalTypography.current.button2)
    }
}

/*
 * Hosts a Compose search screen for picking one user tag of a single category, inside the
 * view-bound base activity. The category arrives in the USER_TAG intent extra and is kept in the
 * view model's query, where it also selects the tracking label and the localized category name
 * used in every prompt. Typed text goes from the search bar into a local title state and into
 * viewModel.onSearchTextChange. The view model's uiState then decides what is drawn: a loading
 * indicator, a hint while its title is empty, or the result list with a no-results animation under
 * it.
 */
package com.syletro.profile.titlesearch

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import com.syletro.common.R.color
import com.syletro.common.R.raw
import com.syletro.common.base.NewBaseActivity
import com.syletro.common.compose.ThemeLocals
import com.syletro.core.model.LifeStageUserTagMapping
import com.syletro.core.model.UserTagCategory
import com.syletro.profile.databinding.ActivityTitleSearchBinding
import com.syletro.strings.R.string
import app.lottie.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.syletro.common.compose.clickableSingle
import com.syletro.common.compose.asSp
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Its layout binding only supplies composeView, which the Compose screen fills; the activity keeps
 * no state of its own beyond the view model.
 */
class SearchUserTagActivity : NewBaseActivity<ActivityTitleSearchBinding>() {

    /**
     * Resolved lazily through Koin, so its query is empty until onCreate assigns it from the
     * intent.
     */
    val viewModel: SearchUserTagVM by viewModel()

    override fun getTrackingCategory() = "SearchUserTagActivity"

    /**
     * Maps the category in viewModel.query to a fixed English label under the key Info, for
     * example a query equal to UserTagCategory.Major.value gives Department, and any unmatched
     * query gives an empty string.
     */
    override fun getTrackingExtras(): Bundle {
            return bundleOf(
                "Info" to when (viewModel.query) {
                    UserTagCategory.Company.value -> "Company"
                    UserTagCategory.JobTitle.value -> "JobTitle"
                    UserTagCategory.School.value -> "School"
                    UserTagCategory.Major.value -> "Department"
                    else -> ""
                }
            )
        }

    override fun getScreenName() = "SearchUserTag"

    override fun createBinding(): ActivityTitleSearchBinding = ActivityTitleSearchBinding.inflate(layoutInflater)
    /**
     * Query and previousQuery are assigned before the empty check, so the view model holds them
     * even when the activity closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, which sends the activity down the finish path
        // below.
        val query = intent.getStringExtra("USER_TAG")?:""
        viewModel.query = query
        // Filled from the add_something string resource, so it follows the device locale.
        viewModel.previousQuery = getString(string.add_something)
        // Returning right after finish keeps setContent from ever running, so Screen never
        // composes with an empty category.
        if (query.isEmpty()) {
            finish()
            return
        }

        binding.composeView.setContent{
            Screen()
        }

    }

    @Composable
    fun getCategoryLabel():String{
        val category = when (viewModel.query) {
            UserTagCategory.Company.value -> stringResource(id = string.company_name)
            UserTagCategory.JobTitle.value -> stringResource(id = string.job_title)
            UserTagCategory.School.value -> stringResource(id = string.school_name)
            UserTagCategory.Major.value -> stringResource(id = string.major_name)
            else -> ""
        }
        return category
    }

    @Composable
    fun Screen(){
        // Collecting here recomposes Screen each time the view model emits a new state.
        val uiState = viewModel.uiState.collectAsState()
        val focusRequester = remember { FocusRequester() }
        // Keyed on Unit, so focus is requested once on first composition and not again on
        // recomposition, which lets the keyboard open on the search field.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
        Column {
            // Holds the text exactly as typed; it feeds the search bar and the highlighting, while
            // uiState.title decides which view appears.
            val title = remember { mutableStateOf("") }
            SearchBar(
                0,
                String.format(stringResource(id = string.type_something), getCategoryLabel()),
                title.value,
                focusRequester,
                { finish() }
            ) { action ->
                // The bar hands over actions: typed text, or a clear that empties the field.
                val text = (action as? SearchTitleAction)?.text ?: ""
                title.value = text
                viewModel.onSearchTextChange(text)
            }
            // Loading wins over everything else, so neither the hint nor old results show while a
            // search runs.
            if (uiState.value.isLoading){
                LoadingIndicator()
            }else
            {
                // This return leaves Screen itself, because Column is inline, so neither the
                // result list nor the no-results block is composed while the view model's title is
                // empty, even if its list still holds items.
                if (uiState.value.title.isNullOrEmpty()) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                        Column(
                            modifier = Modifier
                                .align(Alignment.TopCenter)
                                .padding(top = 25.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            EventResultList(Modifier)
                            Text(
                                text = String.format(stringResource(id = string.type_your), getCategoryLabel()),
                                modifier = Modifier.padding(top = 8.dp),
                                color = colorResource(id = color.blue_gray5),
                                style = ThemeLocals.localTypography.current.h3
                            )
                            Text(
                                text = String.format(
                                    stringResource(id = string.create_new_sth_if_not_found),
                                    getCategoryLabel()
                                ),
                                modifier = Modifier.padding(top = 8.dp),
                                color = colorResource(id = color.blue_gray5),
                                style = ThemeLocals.localTypography.current.body3
                            )
                        }
                    }
                    // Nothing typed yet: only the hint is shown
                    return
                }
                // The list and the no-results block sit in the same Column, so the animation is
                // drawn under whatever rows the list holds.
                LazyColumn {
                    // The row index and the collected uiState are handed to ResultSubmitter
                    // together with the item.
                    itemsIndexed(uiState.value.list as List<LifeStageUserTagMapping>) { index, item ->
                        // Clickable row for a single tag; it returns the tag as the activity result.
                        Column(modifier = Modifier.clickableSingle(onClick = ResultSubmitter(this@SearchUserTagActivity, index, item, uiState) as () -> Unit)) {
                            // The typed text is passed rather than uiState.title, so the highlight
                            // follows the field at once even before the view model updates.
                            HighlightedText(item.value, title.value)
                            Divider()
                        }
                    }
                }

                // Reaching this line already implies a non-empty title, since the empty case
                // returned above; the block shows only when the view model reports no data.
                if (uiState.value.hasNoSearchData && !uiState.value.title.isNullOrEmpty()) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                        Column(
                            modifier = Modifier
                                .padding(top = 35.dp)
                                .fillMaxWidth()
                                .align(Alignment.TopCenter),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Loaded from a raw resource and remembered, so the composition is not
                            // parsed again on each recomposition.
                            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(raw.lottie_search_no_value))
                            LottieAnimation(
                                composition,
                                modifier = Modifier.fillMaxWidth(),
                                iterations = Int.MAX_VALUE,
                                alignment = Alignment.Center
                            )
                            Text(
                                text = String.format(stringResource(id = string.no_relevant_something), getCategoryLabel()),
                                modifier = Modifier.padding(top = 8.dp),
                                color = colorResource(id = color.blue_gray5),
                                style = ThemeLocals.localTypography.current.h3
                            )
                            Text(
                                text = String.format(
                                    stringResource(id = string.try_other_keyword_or_add_new_something),
                                    getCategoryLabel()
                                ),
                                modifier = Modifier.padding(top = 8.dp),
                                color = colorResource(id = color.blue_gray5),
                                // 15.dp converted to a text size
                                fontSize = 15.dp.asSp(),
                                fontWeight = ThemeLocals.fontWeight
                            )
                        }
                    }

                }
            }
        }
    }

    companion object {
        /** Read by the Compose lambdas of this screen. */
        @JvmField
        val DEFAULT_VALUE = 0
    }
}

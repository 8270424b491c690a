/*
 * Shows and edits a user's career profile inside a ComposeView: a life-stage choice, an industry
 * picked from a bottom sheet, company and job title, and school and major, all read from the view
 * model's uiStateFlow. initViews fills jobCategories with localized industry names, sets the
 * Compose content, then starts LifeStageFetcher with the view model and that list. Company, job
 * title, school and major are read-only fields. Tapping one records its UserTagCategory value in a
 * remembered searchTag and opens SearchUserTagActivity, whose result goes to a
 * LifeStageResultHandler. Saving goes through viewModel.saveCareer, and leaving with values that
 * differ from viewModel.lifeStageInfo first shows a confirm dialog.
 */
package com.syletro.profile.career

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syletro.common.base.NewBaseFragment
import com.syletro.common.compose.BottomActionButton
import com.syletro.common.compose.LocalAppTypography
import com.syletro.common.compose.description
import com.syletro.common.compose.title
import com.syletro.core.model.UserTagCategory
import com.syletro.profile.OptionBottomSheet
import com.syletro.profile.titlesearch.LoadingIndicator
import com.syletro.profile.ProfileHint
import com.syletro.profile.aboutme.LeaveConfirmDialog
import com.syletro.profile.aboutme.ProfileFieldLabel
import com.syletro.profile.aboutme.ProfileRequiredLabel
import com.syletro.profile.aboutme.ProfileSectionTitle
import com.syletro.profile.aboutme.ProfileSelectField
import com.syletro.profile.aboutme.ProfileTextField
import com.syletro.profile.databinding.FragmentProflieBinding
import com.syletro.profile.titlesearch.SearchUserTagActivity
import com.syletro.common.compose.clickableSingle
import commondialog.ErrorDialog
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import radio.RadioOptionGroup
import toast.showToast
import app.ui.dialog.ColoredToolbar
import androidx.lifecycle.lifecycleScope
import com.syletro.common.R as CommonR
import com.syletro.strings.R as StringR

class CareerFragment : NewBaseFragment<FragmentProflieBinding>() {
    /**
     * Resolved lazily through Koin on first access and scoped to this fragment, so the composables
     * and checkUnsavedChanges all read the same uiStateFlow and lifeStageInfo.
     */
    val viewModel: CareerVM by viewModel()

    /**
     * Industry list shared by the bottom sheet options in CareerScreen and by LifeStageFetcher. It
     * holds the same model objects as IndustryCategories.INDUSTRIES, so their showName values are
     * the localized ones set in initViews.
     */
    val jobCategories: ArrayList<IndustryModel> = ArrayList()

    override fun getScreenName(): String = "CareerFragment"
    
    override fun getEventName(): String = "Career"

    override fun initViews(binding: FragmentProflieBinding) {
        val jobCategoryNames = requireContext().resources.getStringArray(StringR.array.job_category)
        // Pairs each industry with the string at the same index, so job_category must list names
        // in INDUSTRIES order and have at least as many entries, or the lookup throws. The models
        // in INDUSTRIES are changed in place, and the list mapIndexed returns is not kept.
        IndustryCategories.INDUSTRIES.mapIndexed { index, industryModel ->
            industryModel.showName = jobCategoryNames[index]
        }
        // Cleared before refilling so that running initViews again for a new view does not append
        // a second copy of every industry.
        jobCategories.clear()
        jobCategories.addAll(IndustryCategories.INDUSTRIES)
        binding.composeView.apply {
            // Dispose the Composition when viewLifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // CareerScreen reads viewModel and jobCategories directly, so the list is filled
            // before the content is set.
            setContent {
                CareerScreen()
            }
        }
        // Started after the list is filled, so the fetcher receives every industry. Running in the
        // view lifecycle scope cancels the fetch when the view is destroyed, which matches the
        // composition disposal above.
        viewLifecycleOwner.lifecycleScope.launch { LifeStageFetcher(viewModel, jobCategories).fetch() }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProflieBinding {
        return FragmentProflieBinding.inflate(inflater, container)
    }

    /**
     * Renders the school and major fields. Both are read-only and change only through the search
     * screen's result, which this section's own launcher hands to LifeStageResultHandler.
     */
    @Composable
    fun EducationSection(uiState: CareerUiState) {
        // Which user tag field the search screen was opened for
        val searchTag = remember { mutableStateOf("") }
        // Each section has its own launcher, so results from these fields always go to the
        // school/major kind of LifeStageResultHandler and never to the work kind.
        val activityResultLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult()
        ) { result ->
            LifeStageResultHandler(this@CareerFragment, searchTag, 1)(result)
        }
        Column(
            modifier = Modifier.padding(start = 32.dp, end = 32.dp)
        ) {
            ProfileSectionTitle(stringResource(StringR.string.highest_academic_qualification))
            ProfileFieldLabel(
                modifier = Modifier.padding(top = 24.dp, bottom = 8.dp),
                text = stringResource(StringR.string.school)
            )
            // searchTag is written before launching because the result callback reads it to know
            // which field the returned tag belongs to. Since one launcher serves both fields, the
            // last tapped field is the one recorded.
            Box(
                modifier = Modifier.clickableSingle(onClick = {
                    searchTag.value = UserTagCategory.School.value
                    launchSearchUserTag(searchTag.value, activityResultLauncher)
                })
            ) {
                // isEditable is false and both callbacks are empty, so the shown text changes only
                // when uiState.school changes. A null school shows an empty field with the
                // placeholder.
                ProfileTextField(
                    isDisabled = uiState.isSchoolDisableTextError,
                    disabledText = stringResource(StringR.string.disable_text),
                    isEditable = false,
                    text = uiState.school?.value ?: "",
                    placeholder = String.format(
                        stringResource(StringR.string.school_name),
                        stringResource(StringR.string.school_name)
                    ),
                    onValueChange = {},
                    onClear = {}
                )
            }
            ProfileFieldLabel(
                modifier = Modifier.padding(bottom = 8.dp),
                text = stringResource(StringR.string.major)
            )
            Box(
                modifier = Modifier.clickableSingle(onClick = {
                    searchTag.value = UserTagCategory.Major.value
                    launchSearchUserTag(searchTag.value, activityResultLauncher)
                })
            ) {
                ProfileTextField(
                    isDisabled = uiState.isMajorDisableTextError,
                    disabledText = stringResource(StringR.string.disable_text),
                    isEditable = false,
                    text = uiState.major?.value ?: "",
                    placeholder = String.format(
                        stringResource(StringR.string.major_name),
                        stringResource(StringR.string.major_name)
                    ),
                    onValueChange = {},
                    onClear = {}
                )
            }
        }
    }

    /**
     * Maps the stored life-stage string to one of three radio options and writes the user's pick
     * back with viewModel.updateLifeStage.
     */
    @Composable
    fun LifeStageSelector(lifeStage: String) {
        Column(
            modifier = Modifier.padding(start = 32.dp, top = 32.dp, end = 32.dp)
        ) {
            ProfileRequiredLabel("* " + stringResource(StringR.string.identity))
            Spacer(modifier = Modifier.height(10.dp))
            val options = listOf(
                LifeStage.Student.value to stringResource(StringR.string.student),
                LifeStage.Employee.value to stringResource(StringR.string.social_person),
                LifeStage.Retired.value to stringResource(StringR.string.retired)
            )
            // Index lookup in a list kept in the same order as options, so the two lists must stay
            // aligned. For example, Employee.value gives 1 and selects the social_person option;
            // any string matching none of the three gives -1, and no option is selected.
            val selectedIndex = listOf(
                LifeStage.Student.value,
                LifeStage.Employee.value,
                LifeStage.Retired.value
            ).indexOf(lifeStage)
            // Only the first element of the chosen pair, the life-stage value, is sent to the view
            // model; the label is for display only.
            RadioOptionGroup(
                options,
                if (selectedIndex == -1) null else options[selectedIndex]
            ) { option ->
                viewModel.updateLifeStage(option.first)
            }
        }
    }

    /**
     * Renders the industry picker plus the company and job title fields. The industry click is
     * delegated to the caller, which opens the bottom sheet in CareerScreen.
     */
    @Composable
    fun WorkSection(uiState: CareerUiState, onIndustryClick: () -> Unit) {
        // Which user tag field the search screen was opened for
        val searchTag = remember { mutableStateOf("") }
        // Results from the company and job title fields go to the work kind of
        // LifeStageResultHandler with the Company or JobTitle category as the tag.
        val activityResultLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult()
        ) { result ->
            LifeStageResultHandler(this@CareerFragment, searchTag, 0)(result)
        }
        Column(
            modifier = Modifier.padding(start = 32.dp, end = 32.dp)
        ) {
            ProfileSectionTitle(stringResource(StringR.string.job))
            // Shows the selected industry's localized showName, or an empty string under the
            // please_select prompt when uiState.industry is null.
            ProfileSelectField(
                stringResource(StringR.string.please_select),
                uiState.industry?.showName ?: "",
                { onIndustryClick() }
            )
            ProfileFieldLabel(
                modifier = Modifier.padding(top = 24.dp, bottom = 8.dp),
                text = stringResource(StringR.string.company_name)
            )
            // Same order as in EducationSection: the tag is set first so the work-kind handler can
            // file the result under Company.
            Box(
                modifier = Modifier.clickableSingle(onClick = {
                    searchTag.value = UserTagCategory.Company.value
                    launchSearchUserTag(searchTag.value, activityResultLauncher)
                })
            ) {
                ProfileTextField(
                    isDisabled = uiState.isCompanyDisableTextError,
                    disabledText = stringResource(StringR.string.disable_text),
                    isEditable = false,
                    text = uiState.company?.value ?: "",
                    placeholder = String.format(
                        stringResource(StringR.string.company_name),
                        stringResource(StringR.string.company_name)
                    ),
                    onValueChange = {},
                    onClear = {}
                )
            }
            ProfileFieldLabel(
                modifier = Modifier.padding(bottom = 8.dp),
                text = stringResource(StringR.string.job_title)
            )
            Box(
                modifier = Modifier.clickableSingle(onClick = {
                    searchTag.value = UserTagCategory.JobTitle.value
                    launchSearchUserTag(searchTag.value, activityResultLauncher)
                })
            ) {
                ProfileTextField(
                    isDisabled = uiState.isJobTitleDisableTextError,
                    disabledText = stringResource(StringR.string.disable_text),
                    isEditable = false,
                    text = uiState.jobTitle?.value ?: "",
                    placeholder = String.format(
                        stringResource(StringR.string.job_title),
                        stringResource(StringR.string.job_title)
                    ),
                    onValueChange = {},
                    onClear = {}
                )
            }
        }
    }

    /**
     * Builds the whole screen from uiStateFlow and owns the sheet, coroutine scope and
     * leave-dialog state that the sections and dialogs share.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun CareerScreen() {
        // Collecting as state makes every emission recompose the screen, so the loading, success
        // and error branches below follow the latest flags.
        val uiState by viewModel.uiStateFlow.collectAsState()
        val sheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = false
        )
        val scope = rememberCoroutineScope()
        // Set only through checkUnsavedChanges when values differ, and cleared by the dialog's
        // dismiss callback. Because it is held in remember, it survives recomposition but not
        // disposal of the composition.
        var showLeaveDialog by remember { mutableStateOf(false) }

        // Show loading state
        if (uiState.isLoading) {
            LoadingIndicator()
        }
        
        // Handle modify success
        if (uiState.isModifySuccess) {
            // Context and string are read here, outside the effect, because composable lookups
            // such as stringResource cannot run inside the coroutine.
            val context = LocalContext.current
            val savedText = stringResource(StringR.string.saved)
            // Keyed on Unit, so the toast and pop run once each time this branch enters
            // composition, not on every recomposition while isModifySuccess stays true.
            LaunchedEffect(Unit) {
                showToast(context, savedText)
                activity?.supportFragmentManager?.popBackStack()
            }
        }
        
        // Show error dialogs
        if (uiState.isNormalError || uiState.isGetCareerError) {
            // One dialog covers both a general error and a failed load. Dismissal hands the
            // current uiState to viewModel.dismissError.
            ErrorDialog(
                stringResource(StringR.string.dialog_error_title),
                stringResource(StringR.string.dialog_error_description),
                stringResource(StringR.string.back_previous_step),
                { viewModel.dismissError(uiState) }
            )
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(CommonR.color.white))
        ) {
            // Toolbar back and system back both go through checkUnsavedChanges. Leaving either way
            // shows the confirm dialog when any value differs from lifeStageInfo, and pops the
            // back stack otherwise.
            ColoredToolbar(
                titleRes = StringR.string.career_development,
                onBack = { checkUnsavedChanges { showLeaveDialog = true } }
            )
            // Active only while this composable is in composition, and it replaces the default
            // back behaviour for this screen.
            BackHandler {
                checkUnsavedChanges { showLeaveDialog = true }
            }
            Box {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                ) {
                    Text(
                        text = stringResource(StringR.string.career_development),
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 8.dp),
                        color = colorResource(CommonR.color.blue_gray9),
                        style = LocalAppTypography.current.title
                    )

                    Text(
                        text = stringResource(StringR.string.about_me_description),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                        color = colorResource(CommonR.color.blue_gray5),
                        style = LocalAppTypography.current.description
                    )

                    ProfileHint(stringResource(StringR.string.about_me_hint))
                    LifeStageSelector(uiState.lifeStage)
                    // sheetState.show suspends while the sheet animates, so it runs in the
                    // remembered scope instead of directly in the click handler.
                    WorkSection(uiState) {
                        scope.launch { sheetState.show() }
                    }
                    EducationSection(uiState)
                    // The button below is drawn over this scrolling column in the same Box, so
                    // this gap lets the last fields scroll up past it.
                    Spacer(
                        modifier = Modifier.height(123.dp)
                    )
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(24.dp)
                            .background(colorResource(CommonR.color.gray1))
                    )
                }
                // Disabled until a life stage other than None is chosen. When enabled, a tap asks
                // the view model to save, and the success branch above then closes the screen.
                BottomActionButton(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    textRes = StringR.string.store,
                    enabled = uiState.lifeStage != LifeStage.None.value,
                    onClick = { viewModel.saveCareer() }
                )
            }
        }

        // Lists jobCategories as key-to-label pairs. The list is read when this composable runs,
        // so industries added later appear only after a recomposition.
        OptionBottomSheet(
            stringResource(StringR.string.job),
            sheetState,
            jobCategories.map { it.key to it.showName },
            { key ->
                scope.launch { sheetState.hide() }
                // The hide is launched but not awaited, so the selection reaches the view model
                // while the sheet is still closing.
                viewModel.selectIndustry(key)
            }
        )
        // Confirming leaves without saving by popping the back stack; dismissing only hides the
        // dialog.
        LeaveConfirmDialog(
            showLeaveDialog,
            { showLeaveDialog = false },
            { requireActivity().supportFragmentManager.popBackStack() }
        )
    }

    /**
     * Compares the loaded lifeStageInfo with the current uiState field by field and calls
     * onChanged at the first difference. If nothing differs, or nothing was loaded, it pops the
     * back stack itself, so callers must not pop again.
     */
    fun checkUnsavedChanges(onChanged: () -> Unit) {
        val lifeStageInfo = viewModel.lifeStageInfo
        // A null lifeStageInfo skips every comparison and leaves at once.
        if (lifeStageInfo != null) {
            val mutableUiStateFlow = viewModel.uiStateFlow
            if (lifeStageInfo.lifeStage != mutableUiStateFlow.value.lifeStage) {
                onChanged()
                return
            }
            // Industry is matched by the saved tagId against the current tag, and two nulls count
            // as equal.
            if (lifeStageInfo.industry?.tagId != mutableUiStateFlow.value.industry?.tag) {
                onChanged()
                return
            }
            // Example: a saved company value of A and a current value of B calls onChanged and
            // returns before the job title, school and major checks run.
            if (lifeStageInfo.company?.value != mutableUiStateFlow.value.company?.value) {
                onChanged()
                return
            }
            if (lifeStageInfo.jobTitle?.value != mutableUiStateFlow.value.jobTitle?.value) {
                onChanged()
                return
            }
            if (lifeStageInfo.school?.value != mutableUiStateFlow.value.school?.value) {
                onChanged()
                return
            }
            if (lifeStageInfo.major?.value != mutableUiStateFlow.value.major?.value) {
                onChanged()
                return
            }
        }
        // Reached only when no comparison returned early.
        requireActivity().supportFragmentManager.popBackStack()
    }
    
    /**
     * Opens the tag search screen through the given launcher, so its result returns to the handler
     * of the section that passed the launcher in.
     */
    fun launchSearchUserTag(userTag: String, launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
        val intent = Intent(context, SearchUserTagActivity::class.java)
        // The "USER_TAG" key and the tag strings (the UserTagCategory values) must match what the
        // search screen and LifeStageResultHandler expect.
        intent.putExtra("USER_TAG", userTag)
        launcher.launch(intent)
    }
}

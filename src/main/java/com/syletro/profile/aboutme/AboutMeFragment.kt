/*
 * Renders and edits the signed-in user's profile form: avatar, display name, legal name, birthday,
 * phone with country code, country, region, address, gender and relationship status, all backed by
 * AboutMeVM. initViews starts loadAboutMe and hosts AboutMeContent in the binding's compose view.
 * The content collects uiState, and each section reads its values from that state and sends edits
 * back through the view model's update and check methods. Three bottom sheets (country code,
 * country, region) share one coroutine scope for showing and hiding, and a picked image goes
 * through a cropper before it reaches updateEditPhoto. Leaving the screen runs through
 * showConfirmDiscardPopup, which compares the view model's loaded request with the current state
 * to choose between popping back at once and raising the discard dialog.
 */
package com.syletro.profile.aboutme

import dialog.AlertDialogs
import android.app.DatePickerDialog
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.follow.ui.ChipFlowRow
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import com.syletro.common.CityMapping
import com.syletro.common.R
import com.syletro.common.base.NewBaseFragment
import com.syletro.common.compose.DialogComposables
import com.syletro.common.compose.SelectableActionButton
import com.syletro.common.compose.body
import com.syletro.common.compose.caption
import com.syletro.common.compose.title
import com.syletro.common.compose.Locals
import com.syletro.profile.ProfileComposables
import com.syletro.profile.R as ProfileR
import com.syletro.profile.databinding.FragmentProflieBinding
import com.syletro.strings.R as StringsR
import com.syletro.common.compose.clickableSingle
import com.syletro.common.compose.asSp
import java.util.Calendar
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.datetime.AppPreferences
import app.ui.util.ContextUtils
import app.ui.dialog.ColoredToolbar
import unnamed.Country
import unnamed.CountryRegions

/**
 * Hosts the profile editor as Compose content inside a view-binding fragment. The section
 * composables are members rather than top-level functions so they can reach viewModel directly and
 * call requireActivity and getString.
 */
class AboutMeFragment : NewBaseFragment<FragmentProflieBinding>() {

    /**
     * Holds all editable form state. Sections never keep their own copy of field values, only
     * transient UI flags such as error highlighting or picker visibility.
     */
    internal val viewModel: AboutMeVM by viewModel()

    /**
     * Used only to read the account email for the read-only email box; that value does not come
     * from uiState.
     */
    private val appPreferences: AppPreferences by inject()

    override fun getScreenName(): String = "AboutMeFragment"

    override fun getEventName(): String = "AboutMe"

    /**
     * Shows one of three images and stacks a dark circular mask plus an update label on top.
     * editPhoto, a cropped bitmap that has not been saved, takes priority over the saved photo
     * URL, and the bundled default drawable is used only when both are absent.
     */
    @Composable
    fun Avatar(modifier: Modifier, editPhoto: Bitmap?, photo: String) {
        Box(modifier = modifier) {
            // A null editPhoto means nothing has been cropped in this session, so the saved photo
            // or the default drawable is shown.
            if (editPhoto == null) {
                // An empty URL is treated as having no photo, so AsyncImage is never asked to load
                // an empty model.
                if (photo.isEmpty()) {
                    Image(
                        modifier = Modifier
                            .size(128.dp)
                            .border(
                                width = 6.dp,
                                color = Color.White,
                                shape = CircleShape
                            )
                            .shadow(elevation = 2.dp, shape = CircleShape),
                        painter = painterResource(R.drawable.event),
                        contentScale = ContentScale.Crop,
                        contentDescription = null
                    )
                } else {
                    AsyncImage(
                        modifier = Modifier
                            .size(128.dp)
                            .border(
                                width = 6.dp,
                                color = Color.White,
                                shape = CircleShape
                            )
                            .shadow(elevation = 2.dp, shape = CircleShape),
                        model = photo,
                        contentScale = ContentScale.Crop,
                        contentDescription = null
                    )
                }
            } else {
                // The cropped bitmap is wrapped in an async painter. Its content description
                // differs from the other two branches, which pass null.
                Image(
                    modifier = Modifier
                        .size(128.dp)
                        .border(
                            width = 6.dp,
                            color = Color.White,
                            shape = CircleShape
                        )
                        .shadow(elevation = 2.dp, shape = CircleShape),
                    painter = rememberAsyncImagePainter(editPhoto),
                    contentScale = ContentScale.Crop,
                    contentDescription = "selectImage"
                )
            }

            // 116dp is the 128dp image minus the 6dp white border on each side (128 − 2 × 6 =
            // 116), so the mask covers only the picture inside the ring.
            AvatarMask(
                modifier = Modifier.align(Alignment.Center),
                size = 116.dp
            )

            // Drawn after the mask so the icon and label sit on top of the darkened circle, lifted
            // 28dp from the bottom edge of the Box.
            Row (
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(
                        bottom = 28.dp,
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The refresh drawable is rotated a quarter turn counter-clockwise and tinted
                // white so it stays visible on the dark mask.
                Image(
                    modifier = Modifier
                        .padding(end = 2.dp)
                        .size(12.dp)
                        .graphicsLayer(rotationZ = -90f),
                    painter = painterResource(R.drawable.ic_refresh),
                    contentDescription = "refresh",
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.white)),
                )
                Text(text = stringResource(id = StringsR.string.update),
                    style = Locals.current.button3,
                    color = colorResource(id = R.color.white)
                )
            }
        }
    }

    /**
     * Draws a filled circle of the given size with a top-to-bottom gradient from the 30% black
     * colour to the 80% black colour. The modifier's own size is overridden by the size parameter,
     * because size() is appended after it.
     */
    @Composable
    fun AvatarMask(modifier: Modifier, size: Dp) {
        val lightShadow = colorResource(id = R.color.black_percentage_30)
        val darkShadow = colorResource(id = R.color.black_percentage_80)

        Canvas(modifier = modifier.size(size)) {
            // drawCircle with no radius uses half the smaller canvas side, so the circle exactly
            // fills the size box.
            drawCircle(brush = Brush.verticalGradient(listOf(lightShadow, darkShadow)))
        }
    }

    /**
     * Builds the whole screen from uiState. It collects the state, reacts to loading, success and
     * error flags, swaps to the photo cropper when an image URI is pending, and otherwise lays out
     * the scrolling form, the save button and the three selection sheets. The discard dialog at
     * the end is composed outside the main Column, so it overlays the form.
     */
    @Composable
    fun AboutMeContent() {
        val uiState by viewModel.uiState.collectAsState()
        // Despite its name, this flag controls whether DiscardChangesDialog is shown.
        // showConfirmDiscardPopup sets it to true only when the form differs from the loaded data,
        // and the dialog's dismiss callback sets it back to false.
        var isNeedShowLoadingAnime = remember { mutableStateOf<Boolean>(false) }

        // While isLoading stays true, the shared loading dialog helper is composed on every
        // recomposition.
        if (uiState.isLoading) {
            DialogComposables.showDialog(currentComposer, 0)
        }
        val currentContext = LocalContext.current
        val savedText = stringResource(id = StringsR.string.saved)
        // Keyed on the flag, so the effect runs again only when isModifySuccess changes. When it
        // turns true after a save, a toast appears once and the fragment pops itself off the back
        // stack.
        LaunchedEffect(uiState.isModifySuccess) {
            if (uiState.isModifySuccess) {
                ContextUtils.showCustomToast(currentContext, savedText)
                activity?.supportFragmentManager?.popBackStack()
            }
        }
        // A failed load and a general failure share one error dialog. Its only action returns to
        // the previous screen, so the form cannot be used after either error.
        if (uiState.isNormalError || uiState.isGetAboutMeError) {
            AlertDialogs.showMessageDialog(
                title = stringResource(id = StringsR.string.dialog_error_title),
                content = stringResource(id = StringsR.string.dialog_error_description),
                buttonText = stringResource(StringsR.string.back_previous_step),
            ) {
                requireActivity().supportFragmentManager.popBackStack()
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.white)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Holds the image URI returned by the picker. While it is non-null the screen shows
            // the cropper instead of the form, and every path out of the cropper (cancel, crop
            // done, toolbar back, system back) resets it to null.
            var clickedPhotoUrl by remember { mutableStateOf<Uri?>(null) }

            // The main toolbar and its back handler exist only while no image is being cropped.
            // This keeps the discard check from firing during cropping.
            if (clickedPhotoUrl == null) {
                ColoredToolbar(
                    onBack = {
                        showConfirmDiscardPopup {
                            isNeedShowLoadingAnime.value = true
                        }
                    },
                    titleRes = StringsR.string.about_me
                )
                // Routes system back through the same discard check as the toolbar arrow. With no
                // changes, it pops back immediately.
                BackHandler {
                    showConfirmDiscardPopup {
                        isNeedShowLoadingAnime.value = true
                    }
                }
            }

            Box(
                contentAlignment = Alignment.TopStart,
            ) {
                // The country code sheet skips the half-expanded state, so show() opens it fully.
                // The country and region sheets below allow half expansion.
                val sheetState = rememberModalBottomSheetState(
                    initialValue = ModalBottomSheetValue.Hidden,
                    skipHalfExpanded = true
                )

                val countrySheetState = rememberModalBottomSheetState(
                    initialValue = ModalBottomSheetValue.Hidden,
                    skipHalfExpanded = false
                )

                val regionSheetState = rememberModalBottomSheetState(
                    initialValue = ModalBottomSheetValue.Hidden,
                    skipHalfExpanded = false
                )

                val coroutineScope = rememberCoroutineScope()

                // GetContent returns null if the user backs out of the picker. In that case
                // clickedPhotoUrl stays null and the form remains visible.
                val launcher = rememberLauncherForActivityResult(
                    contract = ActivityResultContracts.GetContent(),
                ) {
                    clickedPhotoUrl = it
                }

                // Enabled only while cropping, so system back cancels the crop instead of leaving
                // the screen.
                BackHandler(clickedPhotoUrl != null) {
                    clickedPhotoUrl = null
                }

                // A non-null URI swaps the screen to full-screen cropping. A successful crop
                // passes the bitmap to the view model as editPhoto, which Avatar then shows and
                // which counts as an unsaved change in showConfirmDiscardPopup.
                if (clickedPhotoUrl != null) {
                    AboutMeComposables.PhotoCropper(
                        clickedPhotoUrl!!,
                        { clickedPhotoUrl = null }
                    ) { bitmap ->
                        viewModel.updateEditPhoto(bitmap)
                        clickedPhotoUrl = null
                    }
                    ColoredToolbar(
                        Modifier.align(Alignment.TopCenter),
                        StringsR.string.photo_select,
                        Color.Black,
                        Color.White
                    ) {
                        clickedPhotoUrl = null
                    }
                    // While a photo is being cropped nothing else is shown
                    return
                }

                // The 68dp bottom padding keeps the end of the scrolled form clear of the save
                // button, which is aligned to the bottom of the same Box.
                Column(
                    modifier = Modifier
                        .padding(bottom = 68.dp)
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        modifier = Modifier
                            .padding(
                                start = 16.dp,
                                top = 16.dp,
                                bottom = 8.dp,
                            ),
                        text = stringResource(id = StringsR.string.about_me),
                        color = colorResource(id = R.color.blue_gray9),
                        style = Locals.current.title
                    )
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = 16.dp,
                            ),
                        text = stringResource(id = StringsR.string.about_me_description),
                        color = colorResource(id = R.color.blue_gray5),
                        style = Locals.current.caption
                    )
                    Row(
                        modifier = Modifier
                            .padding(
                                start = 16.dp,
                                top = 24.dp,
                                end = 16.dp,
                                bottom = 16.dp
                            )
                            .background(color = colorResource(id = R.color.white)),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Tapping anywhere on the avatar opens the system picker, filtered to
                        // image MIME types.
                        Avatar(
                            // Clickable modifier that opens the image picker
                            modifier = Modifier.clickableSingle(hasIndication = false, onClick = { launcher.launch("image/*") }),
                            editPhoto = uiState.editPhoto,
                            photo = uiState.currentPhoto
                        )
                        // The display name field reports both each edit and whether the new text
                        // exceeds 100 characters. The view model stores the exceed flag as
                        // isNicknameExceed, which disables the save button.
                        DisplayNameField(
                            value = uiState.displayName,
                            isDisableError = uiState.isDisableNickname,
                            onValueChange = { displayName ->
                                viewModel.updateDisplayName(displayName)
                            },
                            onIsNameExeedLimit = {
                                viewModel.onCheckNicknameExceed(it)
                            }
                        )
                    }
                    ProfileComposables.Hint(stringResource(id = StringsR.string.about_me_hint))

                    // The email comes from stored preferences and is shown read-only, so it is
                    // neither part of uiState nor part of the discard comparison.
                    EmailField(appPreferences.getUserEmail())

                    NameSection(uiState)

                    BirthdaySection(uiState)

                    // The callback only opens the country code sheet. The chosen code is written
                    // by that sheet's own selection handler further down.
                    PhoneSection(uiState) {
                        coroutineScope.launch {
                            sheetState.show()
                        }
                    }

                    // Country and region taps open separate sheets. Which regions the region sheet
                    // lists depends on uiState.country at the time it is composed.
                    AddressSection(
                        uiState,
                        onCountryClick = {
                            coroutineScope.launch {
                                countrySheetState.show()
                            }
                        },
                        onRegionClick = {
                            coroutineScope.launch {
                                regionSheetState.show()
                            }
                        }
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    Column(
                        modifier = Modifier
                            .padding(start = 32.dp, end = 32.dp)
                    ) {
                        AboutMeComposables.SectionLabel(text = stringResource(id = StringsR.string.gender))
                        // These English keys are the values stored in uiState.gender and sent to
                        // updateGender. The localized strings in the pairs below are used only as
                        // chip labels.
                        val familySelectableModelList = listOf("Male", "Female", "Multiple")

                        val familyTagModelList = listOf(
                            Pair(first = familySelectableModelList[0], second = stringResource(id = StringsR.string.man)),
                            Pair(first = familySelectableModelList[1], second = stringResource(id = StringsR.string.female)),
                            Pair(first = familySelectableModelList[2], second = stringResource(id = StringsR.string.non_binary)),
                        )
                        // indexOf returns -1 when the stored gender is empty or is not one of the
                        // three keys, and then no chip is preselected. For example, "Female" gives
                        // index 1, so the preselected pair is ("Female", the localized female
                        // label).
                        var selectedFamilyIndex = familySelectableModelList.indexOf(uiState.gender)
                        var selectedFamilyTag: Pair<String, String>? = if (selectedFamilyIndex == -1) null else familyTagModelList[selectedFamilyIndex]

                        // A chip tap sends back only the key half of the pair, so the localized
                        // text never reaches the view model.
                        ChipFlowRow(allContent = familyTagModelList, pair = selectedFamilyTag) {
                            viewModel.updateGender(it.first)
                        }
                    }

                    Spacer(modifier = Modifier.height(8.dp))

                    Column(
                        modifier = Modifier
                            .padding(start = 32.dp, end = 32.dp)
                    ) {
                        AboutMeComposables.SectionLabel(text = stringResource(id = StringsR.string.relationship))
                        val relationshipSelectableModelList =
                            listOf("Single", "InARelationship", "Married")

                        val relationshipTagModelList = listOf(
                            Pair(first = relationshipSelectableModelList[0], second = stringResource(id = StringsR.string.single)),
                            Pair(first = relationshipSelectableModelList[1], second = stringResource(id = StringsR.string.inARelationship)),
                            Pair(first = relationshipSelectableModelList[2], second = stringResource(id = StringsR.string.married)),
                        )

                        // Works the same way as the gender lookup. A status such as
                        // "InARelationship" maps to index 1, and any unknown value leaves every
                        // chip unselected.
                        var selectedRelationshipIndex = relationshipSelectableModelList.indexOf(uiState.relationshipStatus)
                        var selectedRelationshipTag: Pair<String, String>? = if (selectedRelationshipIndex == -1) null else relationshipTagModelList[selectedRelationshipIndex]

                        ChipFlowRow(allContent = relationshipTagModelList, pair = selectedRelationshipTag) {
                            viewModel.updateRelationshipStatus(it.first)
                        }
                    }

                    // The 55dp gap plus the grey 24dp strip end the scrolling content below the
                    // last chip row.
                    Spacer(modifier = Modifier.height(55.dp))
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(24.dp)
                            .background(color = colorResource(id = R.color.gray1))
                    )
                }

                // Save is enabled only when name, display name, birthday and phone are all
                // non-empty and none of the four limit flags is true. Each `true !=` test passes
                // for any value other than true. For example, a 5-digit phone sets
                // isPhoneCountNotInRange to true and disables the button even though phone is
                // non-empty.
                val buttonEnable = uiState.name.isNotEmpty()
                        && uiState.displayName.isNotEmpty()
                        && uiState.birthday.isNotEmpty()
                        && uiState.phone.isNotEmpty()
                        && true != uiState.isNicknameExceed
                        && true != uiState.isNameExceed
                        && true != uiState.isAddressExceed
                        && true != uiState.isPhoneCountNotInRange
                // Saving is left to the view model. The result comes back through isModifySuccess
                // or the error flags handled at the top of this function.
                SelectableActionButton(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    titleResId = StringsR.string.store,
                    buttonEnable,
                    onClick = {
                        viewModel.saveInformation()
                    }
                )

                // Hiding the sheet is launched asynchronously, while the country code update runs
                // immediately in the same callback.
                ProfileComposables.CountryCodeSheet(sheetState) { countryCode ->
                    coroutineScope.launch {
                        sheetState.hide()
                    }

                    viewModel.updateCountryCode(countryCode)
                }

                // The keys of this map are the selectable countries, and each value lists that
                // country's regions. The same map decides whether AddressSection shows a region
                // selector at all.
                val country2CityMapping: Map<String, List<String>> = CountryRegions.regionsByCountry
                // Each pair is (stored key, display text). A key that Country.findByKey resolves
                // to OTHERS is shown as the raw key, and any other key is shown with its localized
                // country name.
                var countryList: List<Pair<String, String>> = country2CityMapping.keys.map {
                    val country = Country.findByKey(it)
                    if (country == Country.OTHERS) {
                        Pair(first = it, second = it)
                    } else {
                        Pair(first = country.countryKey, second = getString(country.countryName))
                    }
                }

                // Picking a country also clears the city, because a previously chosen region may
                // not belong to the new country.
                ProfileComposables.SelectionSheet(
                    title = stringResource(id = StringsR.string.country),
                    openNavigationSheetState = countrySheetState,
                    itemStrList = countryList,
                    onItemSelect = { selectedItem ->
                        coroutineScope.launch {
                            countrySheetState.hide()
                        }

                        viewModel.updateCountry(selectedItem.first)
                        viewModel.updateCity("")
                    }
                )

                // Rebuilt on every recomposition from the current country. An empty or unknown
                // country gives an empty list. Regions without a CityMapping entry show their raw
                // string; mapped regions store the English name and show the localized one.
                var regionList: List<Pair<String, String>> = country2CityMapping[uiState.country]?.map {
                    val cityMapping = CityMapping.findCityMapping(it)

                    if (cityMapping == CityMapping.Undefined) {
                        Pair(first = it, second = it)
                    } else {
                        Pair(first = cityMapping.english, second = getString(cityMapping.show))
                    }
                } ?: emptyList()

                // The city stored is the first element of the pair, which is the English name for
                // mapped regions and the raw string otherwise.
                ProfileComposables.SelectionSheet(
                    title = stringResource(id = StringsR.string.region),
                    openNavigationSheetState = regionSheetState,
                    itemStrList = regionList,
                    onItemSelect = { selectedItem ->
                        coroutineScope.launch {
                            regionSheetState.hide()
                        }

                        viewModel.updateCity(selectedItem.first)
                    }
                )
            }
        }
        // Composed outside the form Column, but only reached when no crop is in progress, because
        // the cropper branch returns from the whole function. Its confirm action leaves the
        // screen, and its dismiss action just clears the flag.
        AboutMeComposables.DiscardChangesDialog(
            isNeedShowLoadingAnime.value,
            {
                isNeedShowLoadingAnime.value = false
            }
        ) {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    /**
     * Supplies the binding type that the base fragment inflates; the layout's composeView hosts
     * all the UI.
     */
    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentProflieBinding {
        return FragmentProflieBinding.inflate(layoutInflater, container)
    }

    /**
     * Starts the profile load and attaches the Compose content. The load runs in the view model's
     * scope, so it is not tied to this view's lifecycle.
     */
    override fun initViews(binding: FragmentProflieBinding) {

        viewModel.viewModelScope.launch {
            viewModel.loadAboutMe()
        }

        binding.composeView.apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not when
            // the view detaches. This keeps the state across transient detaches such as fragment
            // transitions.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AboutMeContent()
            }
        }
    }

    /**
     * Lays out the required phone row: a country code selector on the left and the number field on
     * the right, each taking half of the width through weight(1f).
     */
    @Composable
    fun PhoneSection(
        uiState: AboutMeUiState,
        onCountryCodeClick: () -> Unit
    ) {
        Column(
            modifier = Modifier
                .padding(
                    start = 32.dp,
                    top = 32.dp,
                    end = 32.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The leading asterisk marks the field as required, matching the non-empty phone check
            // in buttonEnable.
            AboutMeComposables.FieldLabel(text = "* " + stringResource(id = StringsR.string.phone_number1))

            Row(
                verticalAlignment = Alignment.Top
            ) {
                // The whole left half, not just the text, opens the country code sheet.
                Column(
                    // Clickable modifier that opens the country code sheet
                    modifier = Modifier
                            .padding(top = 14.dp)
                            .weight(1f)
                            .clickableSingle(onClick = { onCountryCodeClick() })
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(32.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The names array and the value array are paired by position, so the value
                        // array must have at least as many entries as the names array, or
                        // values[index] throws.
                        val names = stringArrayResource(id = StringsR.array.country_code_name).toList()
                        val values = stringArrayResource(id = StringsR.array.country_code_value_for_profile).toList()
                        // The lookup goes from the stored code to its display name. For example,
                        // if the value at index 3 equals uiState.countryCode, the name at index 3
                        // is shown.
                        val pairs = names.mapIndexed { index, name -> Pair(name, values[index]) }
                        val pair = pairs.find {
                            it.second == uiState.countryCode
                        }

                        // When no value matches, or the matched name is empty, a generic country
                        // code prompt is shown instead. The colour below switches to grey only
                        // when the code itself is empty.
                        var phoneCountryCodeName = pair?.first?.takeIf {
                            it.isNotEmpty()
                        } ?: stringResource(StringsR.string.country_code)

                        Text(
                            text = phoneCountryCodeName,
                            color = colorResource(id = if (uiState.countryCode.isEmpty()) R.color.blue_gray5 else R.color.blue_gray10),
                            style = Locals.current.body
                        )
                        Image(
                            modifier = Modifier.size(24.dp),
                            painter = painterResource(id = R.drawable.ic_arrow_down),
                            contentDescription = "arrow down",
                            colorFilter = ColorFilter.tint(colorResource(id = R.color.blue_gray5)),
                        )
                    }

                    Divider(color = colorResource(id = R.color.gray4))
                }

                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = 14.dp)
                ) {
                    PhoneField(
                        value = uiState.phone,
                        onValueChange = { phone ->
                            viewModel.updatePhone(phone)
                        },
                        onIsPhoneNumberNotInRange = {
                            viewModel.onIsPhoneNumberNotInRange(it)
                        }
                    )
                }
            }
        }
    }

    /**
     * Single-line phone input that checks length on every edit and shows an error line plus a
     * character counter below the divider.
     */
    @Composable
    fun PhoneField(
        value: String,
        onValueChange: (String) -> Unit,
        onIsPhoneNumberNotInRange: (Boolean) -> Unit
    ) {
        // Local to this field and starts as false, so a preloaded number is not flagged until the
        // user edits it. The view model receives the same result through
        // onIsPhoneNumberNotInRange.
        var isNotInRange = remember {
            mutableStateOf(false)
        }

        Column(
            modifier = Modifier.padding(start = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(32.dp), contentAlignment = Alignment.TopStart
            ) {
                // Acts as a placeholder drawn under the text field whenever the value is blank.
                if (value.isBlank())
                    Text(
                        text = stringResource(id = StringsR.string.phone_number1), modifier = Modifier
                            .align(Alignment.CenterStart),
                        color = colorResource(id = R.color.blue_gray5),
                        style = Locals.current.body
                    )

                // Lengths from 7 to 15 inclusive count as valid. For example, "12345" (5
                // characters) and a 16-character entry both set the flag, while 7 or 15 characters
                // clear it. Text is not truncated, so the counter can read above 15.
                BasicTextField(
                    value = value,
                    onValueChange = {
                        val notInRange = it.length !in 7..15
                        isNotInRange.value = notInRange
                        onIsPhoneNumberNotInRange(notInRange)
                        onValueChange(it)
                    },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone,
                        imeAction = ImeAction.Done
                    ),
                    textStyle = TextStyle(
                        color = colorResource(id = R.color.blue_gray10),
                        // 16dp expressed as a font size
                        fontSize = 16.dp.asSp(),
                        fontWeight = FontWeight.W700
                    ),
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .align(alignment = Alignment.CenterStart),
                    cursorBrush = SolidColor(colorResource(id = R.color.blue5))
                )
            }

            Divider(color = colorResource(id = R.color.gray4))

            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The error text is empty unless the length is out of range, so the counter stays
                // right-aligned under SpaceBetween.
                Text(
                    text = if (isNotInRange.value) stringResource(id = StringsR.string.error_7_15) else "",
                    modifier = Modifier,
                    color = colorResource(id = if (isNotInRange.value) R.color.red4 else R.color.blue_gray5),
                    style = Locals.current.caption
                )
                // The counter is red whenever the range check fails, including when the entry is
                // too short.
                Text(
                    text = "${value.length}/15",
                    color = colorResource(id = if (isNotInRange.value) R.color.red4 else R.color.blue_gray5),
                    style = Locals.current.caption
                )
            }
        }
    }

    /**
     * The required legal name input. Its limit result goes to onCheckNameExceed, whose flag feeds
     * isNameExceed in the save check.
     */
    @Composable
    fun NameSection(
        uiState: AboutMeUiState
    ) {
        Column(
            modifier = Modifier
                .padding(
                    start = 32.dp,
                    end = 32.dp,
                    bottom = 8.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The disabled-error state comes from uiState.isDisableNameError. The text shown for
            // it is a resource passed to InputField.
            AboutMeComposables.FieldLabel(text = "* " + stringResource(id = StringsR.string.name))
            AboutMeComposables.InputField(
                value = uiState.name,
                isDisableError = uiState.isDisableNameError,
                disableErrorText = stringResource(id = StringsR.string.disable_text),
                placeHolder = stringResource(id = StringsR.string.please_type),
                normalErrorText = stringResource(id = StringsR.string.use_when_register_event),
                exeedLimitErrorText = stringResource(id = StringsR.string.word_count_exceeds_upper_limit),
                isNeedMaxLength = true,
                onValueChange = { name ->
                    viewModel.updateName(name)
                },
                onIsExceed = {
                    viewModel.onCheckNameExceed(it)
                }
            )
        }
    }

    /**
     * Shows the country selector, an optional region selector and a free-text detailed address.
     * Taps on the selectors are forwarded to callbacks that open the sheets owned by
     * AboutMeContent.
     */
    @Composable
    fun AddressSection(
        uiState: AboutMeUiState,
        onCountryClick: () -> Unit,
        onRegionClick: () -> Unit,
    ) {
        Column(
            modifier = Modifier
                .padding(
                    start = 32.dp,
                    end = 32.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AboutMeComposables.SectionLabel(text = stringResource(id = StringsR.string.address))

            // An empty or unrecognised country resolves to OTHERS and is shown as the raw stored
            // string, so an empty country shows an empty field.
            val country = uiState.country
            val findByKey = Country.findByKey(country)
            val countryStrRes = if (findByKey == Country.OTHERS) {
                country
            } else {
                stringResource(Country.findByKey(country).countryName)
            }

            AboutMeComposables.SelectorField(
                label = stringResource(id = StringsR.string.countryArea),
                content = countryStrRes,
                onClick = onCountryClick
            )
            // The region selector appears only for a chosen country that has more than one region.
            // A country with exactly one region, or one missing from the map, hides it.
            val hasCityOptions = if (country.isNotEmpty()) {
                (CountryRegions.regionsByCountry[country] ?: emptyList()).size > 1
            } else {
                false
            }

            val city = uiState.city
            val findCityMapping = CityMapping.findCityMapping(city)
            // Same fallback as for the country: an unmapped city, including an empty one, is shown
            // verbatim.
            val cityStrRes = if (findCityMapping == CityMapping.Undefined) {
                city
            } else {
                val cityMapping = CityMapping.findCityMapping(city)
                stringResource(cityMapping.show)
            }
            // The region selector and its spacer are added together, so hiding it leaves exactly
            // one 26dp gap before the address field.
            if (hasCityOptions) {
                Spacer(modifier = Modifier.height(26.dp))
                AboutMeComposables.SelectorField(
                    label = stringResource(id = StringsR.string.region),
                    content = cityStrRes,
                    onClick = onRegionClick
                )
            }

            Spacer(modifier = Modifier.height(26.dp))

            // The address is capped through InputField at 500, and the exceed result goes to
            // onCheckAddressExceed, which feeds isAddressExceed in the save check.
            AboutMeComposables.InputField(
                value = uiState.address,
                placeHolder = stringResource(id = StringsR.string.detailed_address),
                exeedLimitErrorText = stringResource(id = StringsR.string.word_count_exceeds_upper_limit),
                maxLength = 500,
                onValueChange = { address ->
                    viewModel.updateAddress(address)
                },
                onIsExceed = {
                    viewModel.onCheckAddressExceed(it)
                }
            )
        }
    }

    /**
     * Multi-line display name input with a 100-character limit check, a status line and a counter.
     * The disabled state from the view model takes priority over the local limit error when
     * choosing the status text.
     */
    @Composable
    fun DisplayNameField(
        value: String,
        isDisableError: Boolean,
        onValueChange: (String) -> Unit,
        onIsNameExeedLimit: (Boolean) -> Unit
    ) {
        Column(
            modifier = Modifier.padding(start = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AboutMeComposables.FieldLabel(text = "* " + stringResource(id = StringsR.string.display_name))

            // Starts as false on every new composition and is set only from onValueChange, so a
            // loaded name is checked only after the first edit.
            var isExceed = remember {
                mutableStateOf(false)
            }

            Box(
                Modifier
                    .fillMaxWidth()
                    .height(72.dp), contentAlignment = Alignment.TopStart
            ) {
                if (value.isBlank())
                    Text(
                        text = stringResource(id = StringsR.string.please_type), modifier = Modifier
                            .align(Alignment.CenterStart),
                        color = colorResource(id = R.color.blue_gray5),
                        style = Locals.current.body
                    )

                // Text longer than 100 characters is still accepted; only the flag changes. For
                // example, 101 characters sets exceed to true, turns the counter red and is
                // reported through onIsNameExeedLimit.
                BasicTextField(
                    value = value,
                    onValueChange = {
                        val exceed = it.length > 100
                        isExceed.value = exceed
                        onIsNameExeedLimit(exceed)
                        onValueChange(it)
                    },
                    enabled = true,
                    singleLine = false,
                    maxLines = 3,
                    minLines = 1,
                    textStyle = TextStyle(
                        color = colorResource(id = R.color.blue_gray10),
                        // 16dp expressed as a font size
                        fontSize = 16.dp.asSp(),
                        fontWeight = FontWeight.W700
                    ),
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .align(alignment = Alignment.CenterStart),
                    cursorBrush = SolidColor(colorResource(id = R.color.blue5))
                )
            }

            Divider(color = colorResource(id = R.color.gray4))

            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The checks run in order: the disabled state wins, then the limit error, and
                // otherwise the default display hint. Red is used for either error.
                val summaryText: String = when {
                    isDisableError -> stringResource(id = StringsR.string.disable_text)
                    isExceed.value -> stringResource(id = StringsR.string.word_count_exceeds_upper_limit)
                    else -> stringResource(id = StringsR.string.display_on_accupass)
                }
                Text(
                    text = summaryText,
                    color = colorResource(id = if (isExceed.value || isDisableError) R.color.red4 else R.color.blue_gray5),
                    style = Locals.current.caption
                )
                // The counter turns red only for the length limit, not for the disabled state.
                Text(
                    text = "${value.length}/100",
                    color = colorResource(id = if (isExceed.value) R.color.red4 else R.color.blue_gray5),
                    style = Locals.current.caption
                )
            }
        }
    }

    /**
     * Shows the stored birthday string with a calendar icon. The picker dialog opens only from the
     * icon, and a chosen date goes to updateBirthday, which owns the formatting.
     */
    @Composable
    fun BirthdaySection(uiState: AboutMeUiState) {
        // Picker visibility lives here instead of in the view model; both selection and cancel
        // reset it.
        val isShowPicker = remember { mutableStateOf(false) }
        Column(
            modifier = Modifier
                .padding(
                    start = 32.dp,
                    end = 32.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AboutMeComposables.FieldLabel(text = "* " + stringResource(id = StringsR.string.birthday))

            Row(
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = if (uiState.birthday.isBlank()) stringResource(id = StringsR.string.please_select) else uiState.birthday,
                    modifier = Modifier,
                    color = colorResource(id = if (uiState.birthday.isBlank()) R.color.blue_gray5 else R.color.blue_gray10),
                    style = Locals.current.body
                )
                Image(
                    // Clickable modifier that opens the date picker
                    modifier = Modifier
                            .padding(end = 30.dp)
                            .size(24.dp)
                            .clickableSingle(hasIndication = false, onClick = {
                            isShowPicker.value = true
                        }),
                    painter = painterResource(id = ProfileR.drawable.ic_date),
                    contentDescription = "date",
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.blue_gray5))
                )
            }

            Divider(color = colorResource(id = R.color.gray4))
        }

        // Composed on every recomposition of this section, but DatePicker does nothing unless the
        // flag is true.
        DatePicker(
            isShowPicker = isShowPicker.value,
            onDateSelectedListent = {
                viewModel.updateBirthday(it)
                isShowPicker.value = false
            },
            onCancel = {
                isShowPicker.value = false
            }
        )
    }

    /**
     * A read-only bordered box that shows the account email on a single line, cut off with an
     * ellipsis when it is too long.
     */
    @Composable
    fun EmailField(email: String) {
        Column(
            modifier = Modifier
                .padding(
                    start = 32.dp,
                    top = 32.dp,
                    end = 32.dp,
                    bottom = 24.dp
                )
                .fillMaxWidth()
                .background(color = colorResource(id = R.color.gray1))
                .border(
                    width = 1.dp,
                    color = colorResource(id = R.color.blue_gray3),
                    shape = RoundedCornerShape(8.dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = StringsR.string.account_email),
                modifier = Modifier.padding(
                    start = 8.dp,
                    top = 8.dp,
                ), color = colorResource(id = R.color.blue_gray5), style = Locals.current.h4
            )
            Text(
                text = email,
                modifier = Modifier.padding(
                    start = 8.dp,
                    top = 6.dp,
                    end = 8.dp,
                    bottom = 8.dp,
                ),
                color = colorResource(id = R.color.blue_gray6),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = Locals.current.body
            )
        }
    }

    /**
     * Builds and shows a platform DatePickerDialog while isShowPicker is true. It preselects
     * today, blocks future dates and reports the chosen date as a Calendar.
     */
    @Composable
    fun DatePicker(
        isShowPicker: Boolean,
        onDateSelectedListent: (Calendar) -> Unit,
        onCancel: () -> Unit
    ) {
        val context = LocalContext.current
        // A fresh instance holds the current date for the dialog's starting values. The same
        // object is then set to the picked date and handed to the callback.
        val calender = Calendar.getInstance()
        // The dialog's month uses Calendar's zero-based numbering, so the month passed back can go
        // straight into calender.set without adjustment.
        if (isShowPicker) {
            val datePickerDialog = DatePickerDialog(
                context,
                { _, year, month, dayOfMonth ->
                    calender.set(year, month, dayOfMonth)
                    onDateSelectedListent(calender)
                },
                calender.get(Calendar.YEAR),
                calender.get(Calendar.MONTH),
                calender.get(Calendar.DAY_OF_MONTH),
            )
            // Limits selection to dates up to now, so a birthday in the future cannot be picked.
            datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
            // Resets the caller's flag when the dialog is cancelled. Without this the flag would
            // stay true and the next recomposition would show the dialog again.
            datePickerDialog.setOnCancelListener {
                onCancel()
            }
            datePickerDialog.show()
        }
    }

    /**
     * Decides how to leave the screen. If the form differs from the data loaded into
     * aboutMeRequest, it calls yesClick, which AboutMeContent uses to raise the discard dialog;
     * otherwise it pops the back stack directly.
     */
    fun showConfirmDiscardPopup(yesClick: () -> Unit,) {
        val aboutMeRequest = viewModel.aboutMeRequest

        var isHasChanged = false

        // With no loaded request, isHasChanged stays false and the screen is popped without
        // asking.
        aboutMeRequest?.let {
            val uiState = viewModel.mutableUiState

            // Ten fields are compared one by one against the current state, and any pending
            // cropped photo also counts as a change. For example, editing only the address from
            // "A" to "B" makes the check true, while typing a change and then restoring the
            // original text makes it false.
            if (aboutMeRequest.nickname != uiState.value.displayName ||
                aboutMeRequest.name != uiState.value.name ||
                aboutMeRequest.phoneCountryCode != uiState.value.countryCode ||
                aboutMeRequest.country != uiState.value.country ||
                aboutMeRequest.city != uiState.value.city ||
                aboutMeRequest.birthday != uiState.value.birthday ||
                aboutMeRequest.phone != uiState.value.phone ||
                aboutMeRequest.address != uiState.value.address ||
                aboutMeRequest.gender != uiState.value.gender ||
                aboutMeRequest.relationshipStatus != uiState.value.relationshipStatus ||
                uiState.value.editPhoto != null
            ) {
                isHasChanged = true
            }
        }

        // Only the confirm path goes through yesClick; leaving with no changes needs no dialog.
        if (isHasChanged) {
            yesClick.invoke()
        } else {
            requireActivity().supportFragmentManager
                .popBackStack()
        }
    }
}

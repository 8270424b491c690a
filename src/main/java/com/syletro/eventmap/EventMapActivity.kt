/*
 * Hosts the nearby-events map and gates it behind the fine location permission. onCreate reads the
 * page parameters and sets Compose content that runs requestLocationPermission, which shows a
 * prompt with an animation and an authorize button until the permission is held, then shows
 * MapScreen. A lifecycle observer re-checks the permission on every resume, so a grant made on the
 * system settings page is picked up when the user returns. The tracking extras report the page's
 * origin from the same parameters read in onCreate.
 */
package com.syletro.eventmap

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.syletro.common.R as CommonR
import com.syletro.common.base.NewBaseActivity
import com.syletro.common.compose.AppTopBar
import com.syletro.common.compose.GradientLabelButton
import com.syletro.common.compose.LocalAppTypography
import com.syletro.eventmap.databinding.ActivityEventMapBinding
import com.syletro.eventmap.maps.MapScreen
import com.syletro.strings.R as StringsR
import app.lottie.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import page.params.EventMapPageParams
import app.ui.handlers.UiActionLambda
import app.ui.util.ContextUtils
import com.syletro.event.EventActivity

class EventMapActivity : NewBaseActivity<ActivityEventMapBinding>() {
    override fun getTrackingCategory(): String = "EventMapActivity"
    override fun getScreenName(): String = "Map"
    override fun createBinding(): ActivityEventMapBinding = ActivityEventMapBinding.inflate(layoutInflater)
    /**
     * Returns null when no origin was passed, otherwise a bundle holding only the From key; params
     * is read at call time, so before onCreate assigns it the result is null.
     */
    override fun getTrackingExtras(): Bundle? {
        val bundle = if (params?.from == null) null else Bundle().apply {
            params?.from?.let { putString("From", it) }
        }
        return bundle
    }

    /**
     * Assigned in onCreate from the PARAMS extra; stays null if the intent carries none.
     */
    var params: EventMapPageParams? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        params = intent.getParcelableExtra("PARAMS")

        binding.composeView.run {
            // Dispose the Composition when the view tree's lifecycle is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            // The content is the permission gate itself; each recomposition decides between the
            // prompt and the map.
            setContent {
                requestLocationPermission()
            }
        }
    }

    /**
     * Calls onAppForeground on each ON_RESUME of the current lifecycle owner. Because addObserver
     * replays events up to the owner's current state, an owner that is already resumed triggers
     * the callback at once, which gives the permission flag its first real value.
     */
    @Composable
    fun AppForegroundObserver(onAppForeground: () -> Unit) {
        val owner = LocalLifecycleOwner.current
        // Keyed on owner: if the owner changes, the old observer is removed through
        // AppForegroundDisposable and a new one is registered.
        DisposableEffect(owner) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) onAppForeground()
            }
            owner.lifecycle.addObserver(observer)
            AppForegroundDisposable(owner, observer)
        }
    }

    /**
     * Full-screen prompt: a top bar whose back action closes the activity, then a centred
     * animation, two lines of explanation and a button that runs onGetLocation.
     */
    @Composable
    fun showLocationPermissionPrompt(onGetLocation: () -> Unit) {
        Column(modifier = Modifier.fillMaxSize(), Arrangement.Top, Alignment.Start) {
            AppTopBar(Modifier, StringsR.string.event_nearby) {
                finish()
            }
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                Column(modifier = Modifier.align(Alignment.Center), Arrangement.Top, Alignment.Start) {
                    showCatAnimation(
                        modifier = Modifier
                            .size(200.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                    Text(
                        text = stringResource(id = StringsR.string.please_authorize_location_information),
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 8.dp),
                        style = LocalAppTypography.current.body1,
                        color = colorResource(id = CommonR.color.blue_gray5)
                    )
                    Text(
                        text = stringResource(id = StringsR.string.we_will_find_you_nearby_events),
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 8.dp, bottom = 8.dp),
                        style = LocalAppTypography.current.body3,
                        color = colorResource(id = CommonR.color.blue_gray5)
                    )
                    GradientLabelButton(
                        StringsR.string.authorization,
                        onGetLocation,
                        true,
                        Modifier
                            .size(width = 146.dp, height = 40.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                }
            }
        }
    }

    /**
     * Chooses between the prompt and the map from two remembered flags. hasPermission mirrors the
     * system check and is refreshed on every resume and after each request result; toSetting holds
     * the last request result. The map shows as soon as either flag is true.
     */
    @Composable
    fun requestLocationPermission() {
        val context = LocalContext.current
        var toSetting by remember { mutableStateOf(false) }
        var hasPermission by remember { mutableStateOf(false) }
        // rememberUpdatedState lets the observer, which is registered once per owner, call the
        // latest lambda rather than the one captured in the first composition.
        val onAppForeground by rememberUpdatedState(newValue = {
            hasPermission = (context.checkSelfPermission(ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED)
        })
        val launcher =
            rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                toSetting = isGranted
                // The system is re-checked instead of trusting isGranted alone, so both flags
                // agree after a grant.
                hasPermission = (context.checkSelfPermission(ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED)
                // Refused with no rationale due: the system asks no more, so only the app's settings
                // page can grant it.
                if (!isGranted && !shouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION)) {
                    // Opens this app's details page in system settings; coming back from it fires
                    // ON_RESUME, which re-runs the permission check.
                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", packageName, null)))
                }
            }
        AppForegroundObserver {
            onAppForeground()
        }
        // Example: on a first launch with no grant both flags are false and the prompt shows;
        // after the user grants, the launcher sets both to true and the map replaces the prompt on
        // the next recomposition.
        if (!toSetting && !hasPermission) {
            showLocationPermissionPrompt {
                // Shows the system permission dialog; its answer arrives in the launcher callback
                // above.
                launcher.launch(ACCESS_FINE_LOCATION)
            }
        } else {
            // A distance of 1 steps back inside the map's router. Any other value closes the whole
            // activity.
            // The preview card's button opens the event's page.
            MapScreen(mapActions = tracker, careerAction = { event ->
                ContextUtils.startActivityWith(this, EventActivity::class.java, UiActionLambda(8, event.eventId, "Map", "map", ""))
            }) {
                // finish is the only action taken here, so reaching this lambda always ends the
                // screen.
                finish()
            }
        }
    }

    @Composable
    fun showCatAnimation(modifier: Modifier) {
        // The composition loads asynchronously, so composition.value can be null during the first
        // frames until the raw resource is parsed.
        val composition =
            rememberLottieComposition(spec = LottieCompositionSpec.RawRes(CommonR.raw.cat_play_stick))
        LottieAnimation(
            composition = composition.value,
            modifier = modifier.size(200.dp),// 调整大小
            iterations = Int.MAX_VALUE, // loop forever
            alignment = Alignment.Center
        )
    }
}

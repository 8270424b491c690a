/*
 * Static helpers that act through a Context or activity. They commit fragments, show a dialog or
 * the loading dialog only when its tag is free, show toasts, and start intents for notification
 * settings, links, sharing and activities. They also build two-color text, convert dp, read screen
 * width and check connectivity. getLocationIcon turns an event's place type and location into an
 * icon and label pair through the event filter finders. No state is kept between calls; each
 * method resolves resources and fragment managers from the context it receives.
 */
package app.ui.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.syletro.common.CityMapping;
import com.syletro.common.EventPlaceType;
import com.syletro.common.R;
import com.syletro.common.base.BaseDialogFragment;
import com.syletro.common.base.NewBaseFragment;
import com.syletro.common.dialog.LoadingDialog;

import app.event.filter.CityMappingFinder;
import app.event.filter.EventPlaceTypeFinder;

import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import app.logging.AppLogger;

public abstract class ContextUtils {
    /**
     * The transaction adds rather than replaces, so any fragment already in the container stays
     * beneath the new one, and the back-stack entry lets Back remove it. commit is asynchronous,
     * so the fragment is not yet attached when this returns.
     */
    public static final void commitFragment(AppCompatActivity appCompatActivity, int containerId, NewBaseFragment newBaseFragment, String tag, String backStackName) {
        FragmentTransaction transaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.add(containerId, newBaseFragment, tag);
        transaction.addToBackStack(backStackName);
        transaction.commit();
    }

    /**
     * Colors the whole string with textColor, then sets markSpan, which is added second, over the
     * two characters of the first "* ". Example: "* Name" gets markColor on 0..2. str must contain
     * "* ": otherwise indexOf gives -1 and setSpan rejects the negative start. Flag 33 is
     * SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    public static final SpannableString createTwoColorText(Context organizerContactActivity, String str, int markColor, int textColor) {
        ForegroundColorSpan textSpan = new ForegroundColorSpan(ContextCompat.getColor(organizerContactActivity, textColor));
        ForegroundColorSpan markSpan = new ForegroundColorSpan(ContextCompat.getColor(organizerContactActivity, markColor));
        int length = str.length();
        int markIndex = str.indexOf("* ");
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(textSpan, 0, length, 33);
        spannableString.setSpan(markSpan, markIndex, markIndex + 2, 33);
        return spannableString;
    }

    /**
     * The package is put under the older app_package and app_uid extra names as well as the
     * platform APP_PACKAGE extra. Unlike openUri, this method catches no
     * ActivityNotFoundException.
     */
    public static final void openNotificationSettings(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", activity.getPackageName());
        intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
        activity.startActivity(intent);
    }

    /**
     * Only ActivityNotFoundException is caught. When no app handles the URI, the method logs the
     * error and returns.
     */
    public static final void openUri(Context context, String str) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLogger.log(e.toString());
        }
    }

    public static final void restartToMain(Activity activity) {
        // The main screen is started before finishAffinity closes this activity and those below it
        // with the same affinity.
        // Named by class name, so this helper does not need the launcher class to compile.
        activity.startActivity(new Intent().setClassName(activity, "com.syletro.android.accupass.main.MainActivity"));
        activity.finishAffinity();
    }

    /**
     * The custom_toast layout is inflated without a parent, and str goes into its toastText view.
     * Duration 0 is LENGTH_SHORT and gravity 48 is Gravity.TOP, so the toast sits 100 px below the
     * top edge.
     */
    public static final void showCustomToast(Context context, String str) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_toast, null);
        ((TextView) view.findViewById(R.id.toastText)).setText(str);
        Toast toast = new Toast(context);
        toast.setDuration(0);
        toast.setView(view);
        toast.setGravity(48, 0, 100);
        toast.show();
    }

    /**
     * If any fragment already holds tag str, the passed dialog is dropped without being shown,
     * which stops a second copy from stacking. Style 0 is STYLE_NORMAL.
     */
    public static final void showDialogOnce(AppCompatActivity appCompatActivity, BaseDialogFragment baseDialogFragment, String str) {
        if (appCompatActivity.getSupportFragmentManager().findFragmentByTag(str) == null) {
            baseDialogFragment.setStyle(0, R.style.AppDialogTheme);
            baseDialogFragment.show(appCompatActivity.getSupportFragmentManager(), str);
        }
    }

    public static final int dpToPx(Context context, int dp) {
        // Unit 1 is COMPLEX_UNIT_DIP, and the float result is truncated: 3 dp at density 2.625 is
        // 7.875, which returns 7.
        return (int) TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Starts with the live icon and the online-event label, which Online and Both keep. Offline
     * uses the map icon with the city's display string, or the raw location when no city matches.
     * Pending uses the map icon with the pending label. placeType is lowercased with the default
     * locale, and null is passed through as null.
     */
    public static final Pair<Integer, String> getLocationIcon(Context context, String placeType, String location) {
        int icon = R.drawable.ic_live;
        String label = context.getString(com.syletro.strings.R.string.online_event);
        String lowerPlaceType = placeType != null ? placeType.toLowerCase(Locale.getDefault()) : null;
        EventPlaceType eventPlaceType = EventPlaceTypeFinder.INSTANCE.findEventPlaceType(lowerPlaceType);
        switch (eventPlaceType) {
            case Online:
            case Both:
                break;
            case Offline:
                icon = R.drawable.ic_map;
                // Undefined means location matched no known city, so the location text itself
                // becomes the label.
                label = CityMappingFinder.INSTANCE.findCityMapping(location) != CityMapping.Undefined ? context.getString(CityMappingFinder.INSTANCE.findCityMapping(location).getShow()) : location;
                break;
            case Pending:
                icon = R.drawable.ic_map;
                label = context.getString(com.syletro.strings.R.string.event_location_pending);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return new Pair<>(icon, label);
    }

    /**
     * Looks only at the active network; a missing network or missing capabilities both give false.
     */
    public static final boolean isNetworkAvailable(Context context) {
        Object systemService = context.getApplicationContext().getSystemService("connectivity");
        ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
        Network activeNetwork = connectivityManager.getActiveNetwork();
        if (activeNetwork == null) {
            return false;
        }
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
        if (networkCapabilities == null) {
            return false;
        }
        // Wi-Fi, cellular, ethernet or VPN transport
        return networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(0) || networkCapabilities.hasTransport(3) || networkCapabilities.hasTransport(4);
    }

    /**
     * Keeps one LoadingDialog under a fixed tag. A new one is shown when the tag is free. An
     * existing LoadingDialog that is no longer added is shown again, and an added one is left
     * alone.
     */
    public static final void showLoadingDialog(AppCompatActivity appCompatActivity) {
        Fragment findFragmentByTag = appCompatActivity.getSupportFragmentManager().findFragmentByTag("LoadingDialog");
        if (findFragmentByTag == null) {
            LoadingDialog loadingDialog = new LoadingDialog();
            loadingDialog.setStyle(0, R.style.AppDialogTheme);
            loadingDialog.show(appCompatActivity.getSupportFragmentManager(), "LoadingDialog");
        } else if (findFragmentByTag instanceof LoadingDialog && !findFragmentByTag.isAdded()) {
            ((LoadingDialog) findFragmentByTag).show(appCompatActivity.getSupportFragmentManager(), "LoadingDialog");
        }
    }

    public static final void showSimpleToast(Context context, String str) {
        // Duration 0 is LENGTH_SHORT, and gravity 48 with offset 100 gives the same top placement
        // as showCustomToast.
        Toast makeText = Toast.makeText(context, str, 0);
        makeText.setGravity(48, 0, 100);
        makeText.show();
    }

    /**
     * The text intent is wrapped in an untitled chooser. A missing handler is caught, and nothing
     * is reported to the user.
     */
    public static final void shareText(Context context, String str) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", str);
        intent.setType("text/plain");
        try {
            context.startActivity(Intent.createChooser(intent, (CharSequence) null));
        } catch (ActivityNotFoundException e) {
            e.toString();
        }
    }

    /** The name UiActionLambda's cases call {@link #startActivityWith} by. */
    public static final void launchActivity(Context context, Class<?> cls, Function1<? super Intent, ?> configure) {
        startActivityWith(context, cls, configure);
    }

    /**
     * configure runs on the explicit intent before it starts, so callers add extras or flags
     * there.
     */
    public static final void startActivityWith(Context context, Class<?> cls, Function1<? super Intent, ?> configure) {
        Intent intent = new Intent(context, cls);
        configure.invoke(intent);
        context.startActivity(intent);
    }

    public static final int getScreenWidth(FragmentActivity fragmentActivity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fills a fresh DisplayMetrics from the default display and returns its width in pixels.
        fragmentActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }
}

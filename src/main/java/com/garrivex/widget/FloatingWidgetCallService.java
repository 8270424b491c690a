package com.garrivex.widget;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.garrivex.widget.fragment.ChatFragment;

/**
 * The floating call widget's service, with the members ChatFragment calls: the widget draws over other apps, so a
 * call starts only once that permission is granted.
 */
public class FloatingWidgetCallService extends Service {

    public static boolean checkPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /** Opens the system page that grants drawing over other apps to this app. */
    public static void requestRuntimePermission(Fragment fragment) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + fragment.requireContext().getPackageName()));
        fragment.startActivityForResult(intent, ChatFragment.PERMISSIONS_REQUEST_ALERT_WINDOW);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

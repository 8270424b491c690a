/*
 * Abstract base for activities that passes the context through LocaleHelper.wrapContext before the
 * base class sees it. On each resume it either restarts the app at MainActivity when
 * AppState.needsRestart is set, or reports the subclass's screen name to Firebase Analytics.
 */
package com.syletro.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.syletro.android.accupass.main.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import util.LocaleHelper;
import state.AppState;

@Deprecated
public abstract class BaseActivity extends AppCompatActivity {
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrapContext(newBase));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // finishAffinity runs after startActivity, so MainActivity is launched before this
        // activity and those below it with the same affinity are finished.
        if (AppState.needsRestart) {
            try {
                // keeps the catch clause reachable for the compiler
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                startActivity(new Intent(this, MainActivity.class));
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
            finishAffinity();

        } else {
            FirebaseAnalytics.getInstance(this).setCurrentScreen(this, getScreenName(), null);
        }
    }

    /**
     * Called on each resume when no restart is pending; the returned value names the screen in the
     * analytics report.
     */
    public abstract String getScreenName();
}

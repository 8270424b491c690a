/*
 * Base screen for the app's activities: it swaps in a context from LocalizeHelper before
 * attachment, starts AppsFlyer tracking on creation, and on each resume either restarts at
 * MainActivity or reports the screen to Firebase Analytics under the name subclasses return from
 * setScreenName.
 */
package com.syletro.android.accupass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.syletro.android.accupass.main.MainActivity;
import com.syletro.android.accupass.service.LocalizeHelper;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class BaseActivity extends AppCompatActivity {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppsFlyerLib.getInstance().start(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the TopLevelUtils restart flag is set, MainActivity is launched and finishAffinity
        // closes this task's activities of the same affinity, so no screen is reported on that
        // resume.
        if(TopLevelUtils.getCHECK_APP_RESTART()){
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finishAffinity();
        }
        else {
            String tag = getIntent().getStringExtra("GA_TAG");
            // TextUtils.isEmpty treats a missing extra (null) like an empty one; otherwise the tag
            // is appended, so name Event with tag push is reported as Event_push.
            if(TextUtils.isEmpty(tag)){
                FirebaseAnalytics.getInstance(this).setCurrentScreen(this, setScreenName(),null);
            }else{
                FirebaseAnalytics.getInstance(this).setCurrentScreen(this, setScreenName() + "_" + tag,null);
            }
        }
    }




    public abstract String setScreenName();

    @Override
    protected void attachBaseContext(Context newBase) {
        LocalizeHelper helper = new LocalizeHelper();
        super.attachBaseContext(helper.getNewContext(newBase));
    }
}

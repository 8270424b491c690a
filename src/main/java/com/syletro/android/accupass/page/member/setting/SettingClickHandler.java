/*
 * Runs one of three settings-screen actions, chosen by the variant fixed at construction: 0 goes
 * back, 1 opens the system notification settings, and any other value opens channel selection, or
 * login when the activity's injected dependency reports no web token. Each call returns
 * kotlin.Unit, so the handler fits wherever a Kotlin no-argument lambda is expected.
 */
package com.syletro.android.accupass.page.member.setting;

import com.syletro.channelmanage.ChannelSelectActivity;
import com.syletro.login.LoginActivity;

import app.session2.SessionHeaders;
import app.ui.util.ContextUtils;

public final class SettingClickHandler implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final SettingActivity activity;

    public SettingClickHandler(SettingActivity settingActivity, int variant) {
        this.variant = variant;
        this.activity = settingActivity;
    }

    @Override
    public final Object invoke() {
        SettingActivity settingActivity = this.activity;
        // Every variant other than 0 and 1 falls to the channel branch, so a new action needs its
        // own case placed before default.
        switch (this.variant) {
            case 0:
                int backStable = SettingActivity.$stable;
                settingActivity.onBackPressed();
                return kotlin.Unit.INSTANCE;
            case 1:
                int settingsStable = SettingActivity.$stable;
                ContextUtils.openNotificationSettings(settingActivity);
                return kotlin.Unit.INSTANCE;
            default:
                // Without a session the user has to log in before managing channels
                if (settingActivity.getKoinDependency().lacksWebToken()) {
                    settingActivity.startActivity(new android.content.Intent(settingActivity, (java.lang.Class<?>) LoginActivity.class));
                } else {
                    settingActivity.startActivity(new android.content.Intent(settingActivity, (java.lang.Class<?>) ChannelSelectActivity.class));
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}

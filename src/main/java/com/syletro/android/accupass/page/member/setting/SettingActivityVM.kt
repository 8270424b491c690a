/*
 * Holds the settings screen's state: a Koin-supplied AppPreferences repository and a fixed
 * environment label that SettingActivity reads.
 */
package com.syletro.android.accupass.page.member.setting

import android.app.Application
import com.syletro.common.base.BaseVM
import app.datetime.AppPreferences

class SettingActivityVM(application: Application,
                        val repository: AppPreferences
): BaseVM(application) {

    val environment = "staging"

}

package com.syletro.android.accupass.page.member.mgm

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds the redeem page's view model, which reads the language setting from the activity. */
class MGMFactory(private val activity: Activity) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MGMViewModel(activity) as T
}

/*
 * Deprecated fragment base that inflates the layout from getLayoutRes without attaching it to the
 * container, leaving the fragment manager to add it. Every resume logs a screen view with the
 * subclass's screen name and category. Both overrides are final, so subclasses cannot change this
 * flow.
 */
package com.syletro.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsTracker
import org.koin.android.ext.android.inject

/**
 * A base implementation of a fragment.
 */
@Deprecated(message = "this class is deprecated!", replaceWith = ReplaceWith("NewBaseFragment"))
abstract class BaseFragment(): Fragment() {

    val tracker: AnalyticsTracker by inject()


    @LayoutRes
    protected abstract fun getLayoutRes(): Int

    protected abstract fun getScreenName(): String

    protected abstract fun getTrackingCategory(): String


    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(getLayoutRes(), container, false)
    }

    final override fun onResume() {
        super.onResume()
        tracker.logScreenView(getScreenName(), getTrackingCategory(), null)
    }
}

/*
 * Base for bottom sheets built on view binding: onCreateView calls createBinding and keeps the
 * result, onViewCreated passes it to setupViews, and onDestroyView drops it, so the binding lives
 * only as long as the view. Each resume logs a screen view with the subclass's screen name and
 * tracking category. The lifecycle overrides are final, so subclasses shape the sheet only through
 * the abstract methods.
 */
package com.syletro.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.analytics.AnalyticsTracker
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

abstract class BaseBottomSheetDialogFragment<V: ViewBinding> : BottomSheetDialogFragment() {

    private var binding: V? = null

    val tracker: AnalyticsTracker by inject()


    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): V

    protected abstract fun setupViews(binding: V)

    protected abstract fun getScreenName(): String

    protected abstract fun getTrackingCategory(): String


    @Suppress("UNCHECKED_CAST")
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createBinding(inflater, container).also { binding = it as V? }.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! holds because onCreateView has just stored the binding, and setupViews is the
        // only place subclasses receive it.
        setupViews(binding!!)
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    final override fun onResume() {
        super.onResume()
        tracker.logScreenView(getScreenName(), getTrackingCategory(), null)
    }

}

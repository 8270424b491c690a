/*
 * Base for full-screen dialogs built on view binding: createBinding runs in onCreateView,
 * setupViews receives the binding in onViewCreated, and onDestroyView clears it, so binding may
 * only be read while the view exists. show applies the dialog theme before the dialog is created,
 * and onResume stretches the window to match its parent and then logs a screen view. observe ties
 * LiveData observation to the view's lifecycle owner rather than to the fragment.
 */
package com.syletro.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import app.analytics.AnalyticsTracker
import com.syletro.common.R
import org.koin.android.ext.android.inject
import session.Session

abstract class BaseDialogFragment<V: ViewBinding> : DialogFragment() {

    private var _binding: V? = null

    /** The view's binding, between onCreateView and onDestroyView. */
    val binding: V get() = _binding!!

    val tracker: AnalyticsTracker by inject()


    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): V

    protected abstract fun setupViews(binding: V)

    protected abstract fun getScreenName(): String

    protected abstract fun getTrackingCategory(): String


    /**
     * Uses viewLifecycleOwner, which only exists once the view is created, so call this from
     * setupViews or later and not from onCreate.
     */
    protected fun <T> observe(data: LiveData<T>, block: (T) -> Unit) {
        Session.observeLiveData(data, viewLifecycleOwner) { block(it) }
    }

    @Suppress("UNCHECKED_CAST")
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createBinding(inflater, container).also { _binding = it as V? }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(binding)
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        // Let the dialog fill the whole screen.
        dialog?.window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            // Writing the changed attributes back to the window is what makes the new width and
            // height take effect.
            dialog?.window?.attributes = this
        }
        super.onResume()
        tracker.logScreenView(getScreenName(), getTrackingCategory(), null)
    }


    override fun show(manager: FragmentManager, tag: String?) {
        setStyle(STYLE_NORMAL, R.style.AppDialogTheme)
        super.show(manager, tag)
    }
}

/*
 * Base fragment that owns a view binding for the life of the fragment's view and logs a screen
 * view on each resume. onCreateView builds the binding through inflateBinding, onViewCreated hands
 * it to initViews, and onDestroyView clears it. Subclasses supply the event and screen names and
 * can add extras through getExtraBundle.
 */
package com.syletro.common.base

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import org.koin.android.ext.android.inject

abstract class NewBaseFragment<V : ViewBinding> : Fragment() {
    private var _binding: V? = null

    /**
     * The view binding; it exists from onCreateView until onDestroyView.
     */
    val binding: V
        get() = _binding!!
    /**
     * Resolved by Koin on first use, so it is not fetched until a screen view is logged.
     */
    val tracker by inject<AnalyticsTracker>()

    /**
     * Read at each onResume, so a change takes effect from the next resume on.
     */
    var recordEnabled = true

    /**
     * Final so every subclass stores the binding here before any code reads it.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(binding)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view be released; reading binding after this throws.
        _binding = null
    }

    open fun getExtraBundle(): Bundle? {
        return null
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen view unless recording is turned off
        if (recordEnabled) {
            tracker.logScreenView(getEventName(), getScreenName(), getExtraBundle())
        }
    }

    abstract fun getScreenName(): String

    abstract fun getEventName(): String

    abstract fun initViews(binding: V)

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): V

    fun <T> observeLiveData(liveData: LiveData<T>, action: (T) -> Unit) {
        // Tied to the view lifecycle, so the observer stops when the view is destroyed; call this
        // only while a view exists.
        liveData.observe(viewLifecycleOwner) { data ->
            action(data)
        }
    }

    fun observeOnClick(onClick: ((String?) -> Unit)) {
        // Child fragments post results under "ONCLICK" with the clicked action under "BUNDLE_KEY";
        // a missing value reaches onClick as null.
        childFragmentManager.setFragmentResultListener("ONCLICK", this) { requestKey, result ->
            onClick.invoke(result.getString("BUNDLE_KEY"))
        }
    }
}

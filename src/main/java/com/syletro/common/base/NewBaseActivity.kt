/*
 * Activity base built on view binding: onCreate inflates the binding through createBinding and
 * sets its root as the content view, and attachBaseContext routes the base context through the
 * injected LocaleContextWrapper. On API 34 and above it also registers a process lifecycle
 * observer and fragment callbacks that record the resumed fragment and the latest dialog, and it
 * registers a screen capture callback on each resume. These are removed in onDestroy or onPause.
 * onResume restarts to the main screen when the session was re-logged in, and otherwise logs a
 * screen view.
 */
package com.syletro.common.base

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.viewbinding.ViewBinding
import app.analytics.AnalyticsTracker
import org.koin.android.ext.android.inject
import session.Session
import app.event.filter.LocaleContextWrapper
import app.ui.util.ContextUtils

/**
 * A new base implementation of an activity.
 */
abstract class NewBaseActivity<V : ViewBinding>() : AppCompatActivity() {

    /**
     * Because this is lateinit, reading binding before onCreate has run createBinding throws.
     */
    private lateinit var _binding: V
    private var screenCaptureCallback: ScreenCaptureReporter? = null
    @SuppressLint("NewApi")
    private var lifecycleObserver: ActivityLifecycleObserver? = null
    @SuppressLint("NewApi")
    private var fragmentCallbacks: FragmentManager.FragmentLifecycleCallbacks? = null

    var trackingEnabled = true
    /**
     * Set to this activity in onResume and cleared in onPause, while the fragment callbacks keep
     * the two fields below up to date.
     */
    @JvmField var resumedActivity: NewBaseActivity<*>? = null
    @JvmField var resumedFragment: Fragment? = null
    @JvmField var visibleDialog: DialogFragment? = null

    val tracker: AnalyticsTracker by inject()
    /**
     * This is injected lazily and first read in attachBaseContext, which runs before onCreate.
     */
    private val contextWrapper: LocaleContextWrapper by inject()


    /**
     * Returns the binding created in onCreate.
     */
    val binding: V
        get() = _binding

    protected abstract fun createBinding(): V

    protected abstract fun getScreenName(): String

    protected abstract fun getTrackingCategory(): String


    protected fun <T> observe(data: LiveData<T>, block: (T) -> Unit) {
        Session.observeLiveData(data, this) { block(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = createBinding()
        setContentView(_binding.root)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            lifecycleObserver = ActivityLifecycleObserver(this)
            ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver!!)

            // Fragment lifecycle callbacks tracking the resumed fragment and the shown dialog.
            fragmentCallbacks =  object: FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                    super.onFragmentViewCreated(fm,f,v,savedInstanceState)
                    if (f is DialogFragment) {
                        visibleDialog = f
                    }
                }
                override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                    super.onFragmentResumed(fm, f)
                    // Other fragments, including NoRecordBaseFragment ones, never become
                    // resumedFragment, so pausing them leaves the field untouched.
                    if (f is NewBaseFragment<*> && f !is NoRecordBaseFragment<*>) {
                        resumedFragment = f
                    }
                }
                override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
                    super.onFragmentPaused(fm, f)
                    // The field is cleared only when the paused fragment is the recorded one, so a
                    // fragment pausing after another has resumed leaves the newer record in place.
                    if (resumedFragment == f) {
                        resumedFragment = null
                    }
                }
                override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                    super.onFragmentDestroyed(fm, f)
                    if (f is DialogFragment) {
                        // For example, if dialog A is shown and then dialog B, visibleDialog
                        // points to B. Destroying A leaves it at B, and destroying B then sets it
                        // to null.
                        if (visibleDialog == f) {
                            visibleDialog = null
                        }
                    }
                }
            }
            // The true flag registers the callbacks recursively, so fragments in child fragment
            // managers also reach them.
            supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks!!, true)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            lifecycleObserver?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
            fragmentCallbacks?.let { supportFragmentManager.unregisterFragmentLifecycleCallbacks(it) }
        }
    }

    protected open fun getTrackingExtras(): Bundle? {
        return null
    }

    override fun onPause() {
        super.onPause()
        resumedActivity = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            screenCaptureCallback?.let { unregisterScreenCaptureCallback(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        resumedActivity = this
        // Returning here skips tracking and screen capture registration, so a re-logged-in session
        // logs no screen view for this activity.
        if (Session.isReloggedIn) {
            ContextUtils.restartToMain(this)
            return
        }
        if (trackingEnabled) {
            tracker.logScreenView(getScreenName(), getTrackingCategory(), getTrackingExtras())
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // A new reporter is created on every resume, and onPause unregisters the latest one.
            // Its callbacks run on the main executor.
            ScreenCaptureReporter(this).also {
                screenCaptureCallback = it
                registerScreenCaptureCallback(mainExecutor, it)
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // The context returned by wrap becomes the activity's base context, and later resource
        // lookups go through it.
        super.attachBaseContext(contextWrapper.wrap(newBase))
    }
}

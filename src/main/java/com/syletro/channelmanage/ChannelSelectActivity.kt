/*
 * Hosts the channel screens in one container and starts with the sort fragment. Back presses go
 * first to whichever fragment is current, and that fragment can consume them. The screen name
 * reported for tracking is the mutable tag, which a back stack listener switches after the
 * selection fragment leaves. The selection fragment shares this activity's view model.
 */
package com.syletro.channelmanage

import android.os.Bundle
import app.event.filter.BackInterceptable
import androidx.fragment.app.FragmentManager
import com.syletro.channelmanage.databinding.ActivityChannelSelectBinding
import com.syletro.common.base.NewBaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChannelSelectActivity : NewBaseActivity<ActivityChannelSelectBinding>() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    private val viewModel: ChannelSelectVM by viewModel()
    /**
     * Starts as "ChannelSelectActivity". In the code here it only ever changes to
     * "ChannelSelectSetting", and nothing sets it back.
     */
    var tag = "ChannelSelectActivity"
    override fun getScreenName() = tag

    override fun onBackPressed() {
        // Only a BackInterceptable fragment that returns true stops default back handling.
        // ChannelSelectFragment always returns false, so the activity still pops or finishes after
        // that fragment runs its own logic.
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fContainer)
        if (currentFragment != null &&
            currentFragment is BackInterceptable &&
            currentFragment.onBackPressed()
        ) return
        super.onBackPressed()
    }

    // The case of login's BackStackChangeListener for this screen (that class waits with the
    // account screens it also serves): the tag changes once the selection fragment is gone or hidden.
    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        val channelSelectFragment = supportFragmentManager.findFragmentByTag("ChannelSelectFragment")
        // The listener also runs before the selection fragment has ever been added, because a null
        // lookup counts as gone.
        if (channelSelectFragment == null || !channelSelectFragment.isVisible) tag = "ChannelSelectSetting"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackingEnabled = false
        // After recreation the fragment manager restores the existing fragment. Adding the sort
        // fragment again here would place a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fContainer, ChannelSortFragment(), "ChannelSortFragment").commit()
        }
        binding.toolbar.setNavigationIcon(com.syletro.common.R.drawable.ic_toolbar_back)
        // The toolbar arrow finishes the activity outright, so it skips the fragment back
        // interception used by onBackPressed.
        binding.toolbar.setNavigationOnClickListener { finish() }
        // The listener is registered after the first transaction. Replacing into the container
        // without adding to the back stack does not fire it.
        supportFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    override fun createBinding(): ActivityChannelSelectBinding {
        return ActivityChannelSelectBinding.inflate(layoutInflater)
    }

    override fun getTrackingCategory() = "ChannelSelectActivity"
}

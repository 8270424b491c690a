/*
 * Shows the user's channels as swipeable tabs, with an extra settings or add tab after them.
 * Channels come from the session's completedList. If that list is empty, FeatureVM fetches them
 * first, and tabs are built only once channelLiveData emits. setupTabs rebuilds the adapter, tabs
 * and listeners from scratch each time it runs: on first display, on every city label change, and
 * whenever an activity started by either result launcher returns. selectedKey picks which channel
 * page opens, falling back to the first.
 */
package com.syletro.android.accupass.page.channel

import app.analytics.RemoteConfigs
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.syletro.android.accupass.R
import com.syletro.android.accupass.databinding.FragmentFeatureBinding
import com.syletro.android.accupass.userbrowser.UserBrowserVM
import com.syletro.common.base.NewBaseFragment
import com.syletro.core.model.Channel
import com.google.android.material.tabs.TabLayout
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.session2.SessionHeaders
import ui.hide
import ui.setVisibleOrInvisible

class FeatureFragment : NewBaseFragment<FragmentFeatureBinding>() {

    private lateinit var userBrowserViewModel: UserBrowserVM
    lateinit var accountManager: SessionHeaders
    private lateinit var featureVM: FeatureVM

    lateinit var adapter: ChannelFragmentPagerAdapter
    var channels: List<Channel>? = null

    private val featureSettings: RemoteConfigs by inject()

    /**
     * Runs whatever the result code is; it clears the selection so the rebuilt tabs open on the
     * first channel when no key matches.
     */
    val firstResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            selectedKey = ""
            selectedIndex = 0
            setupTabs()
        }

    val secondResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            setupTabs()
        }


    var selectedIndex = 0

    var channelKeyArg = ""

    var selectedKey = ""


    override fun getScreenName(): String = "FeatureFragment"
    override fun getEventName(): String = "FeatureFragment"


    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFeatureBinding {
        return FragmentFeatureBinding.inflate(inflater, container, false)

    }

    override fun initViews(binding: FragmentFeatureBinding) {

        recordEnabled = false

        userBrowserViewModel = getSharedViewModel()
        // The channel a link or push names (HomePageParams.channelKey); none selects the first.
        selectedKey = userBrowserViewModel.eventMapKey.value.orEmpty()
        accountManager = get()
        featureVM = getViewModel()

        // With no cached channels, the city observer is registered only after data arrives, so no
        // tabs are built from an empty list.
        if (accountManager.completedList.isEmpty()) {
            // The emitted value itself is not read; setupTabs reads completedList again.
            observeLiveData(featureVM.channelLiveData) {
                setupTabs()
                observeUserBrowser()
            }

            featureVM.requestChannels()
        } else {
            setupTabs()
            observeUserBrowser()
        }
    }

    /**
     * Linear scan returning the first matching position, or 0 when channels is null or nothing
     * matches; keys [a, b, c] give 2 for "c" and 0 for "z".
     */
    private fun indexOfChannel(cKey: String): Int {
        channels?.forEachIndexed { index, channel ->
            if (channel.key == cKey) {
                return index
            }
        }
        return 0
    }

    /**
     * 監聽 city 變化，更新
     */
    private fun observeUserBrowser() {
        // LiveData hands a value it already holds to the new observer, so this can rebuild the
        // tabs right after initViews did.
        userBrowserViewModel.cityLabel.observe(viewLifecycleOwner) {
            setupTabs()
            if (binding.tabSelect.tabCount > 0) binding.tabPager.currentItem =
                indexOfChannel(selectedKey)
        }
    }

    private fun setupTabs() {
        // Remove old action listeners before state changes (necessary?)
        for (i in 0..binding.tabSelect.tabCount) {
            binding.tabSelect.getTabAt(i)?.view?.setOnClickListener(null)
        }

        // A fresh adapter gets parallel lists, appended in channel order, so index i in every
        // list, and tab i, describe the same channel.
        adapter = ChannelFragmentPagerAdapter(requireContext(), childFragmentManager)
        // Every channel gets the same city, empty when none is chosen.
        val city = app.session.ChosenRegion.city.orEmpty()

        channels = accountManager.completedList
        channels?.forEachIndexed { index, channel ->
            adapter.channelItems.add(channel.status)
            adapter.channelKeys.add(channel.key)
            adapter.channelTypes.add(channel.type)
            adapter.cities.add(city)
            adapter.channelLabels.add(channel.label)
        }

        // Setup PagerAdapter
        binding.tabPager.run {
            // The adapter must be set before currentItem so the position is checked against the
            // new page count.
            adapter = this@FeatureFragment.adapter
            offscreenPageLimit = 1
            // Setup channel position
            currentItem = indexOfChannel(selectedKey)

        }

        val focusedTabColor = ContextCompat.getColor(requireActivity(), com.syletro.common.R.color.blue_other1)
        val defaultTabColor = ContextCompat.getColor(requireActivity(), com.syletro.common.R.color.gray7)

        // tab setting button
        val isUserChannelSettingTest = RemoteConfigs.getConfigString("channelSelectTest") == "a"

        binding.tabSelect.let { tabLayout ->
            tabLayout.setupWithViewPager(binding.tabPager)


            with(
                if (isUserChannelSettingTest) {
                    tabLayout.newTab()
                        .setIcon(com.syletro.common.R.drawable.ic_settings_black_24dp)
                } else {
                    tabLayout.newTab()
                        .setIcon(com.syletro.common.R.drawable.ic_add)
                        .setText(getString(com.syletro.strings.R.string.add))
                }
            ) {
                disableAllCaps(tab = this)
                view.setOnClickListener(
                    ChannelSettingClickListener(this@FeatureFragment, isUserChannelSettingTest)
                )

                tabLayout.addTab(this)
            }

            // Without clearing, each rebuild would stack another select listener on the same
            // layout.
            tabLayout.clearOnTabSelectedListeners()
            tabLayout.addOnTabSelectedListener(
                ChannelTabSelectListener(
                    this@FeatureFragment,
                    tabLayout,
                    focusedTabColor,
                    defaultTabColor,
                    binding.tabPager
                )
            )

            // Each channel tab gets a custom view with its label and a badge that is shown only
            // when the channel's status value is 1.
            channels?.forEachIndexed { index, channelVO ->
                tabLayout.getTabAt(index)?.let { tab ->
                    tab.customView = LayoutInflater.from(adapter.context).inflate(R.layout.channel_item, null).apply {

                        findViewById<TextView>(R.id.channel_name).text = adapter.channelLabels[index]
                        findViewById<View>(R.id.channel_badge).run {
                            // set badge
                            if (adapter.channelItems[index] == 1) {
                                setVisibleOrInvisible(true)
                            } else {
                                hide()
                            }
                        }
                    }
                }
            }

            // The select listener was added after the pager's tab was already selected, so the
            // initial highlight is applied by hand here.
            val index = indexOfChannel(selectedKey)
            tabLayout.getTabAt(index)?.let { tab ->
                tab.customView?.findViewById<TextView>(R.id.channel_name)
                    ?.setTextColor(focusedTabColor)
            }

            tabLayout.setSelectedTabIndicatorColor(focusedTabColor)
        }
    }

    companion object {
    /**
     * 拿掉 TabLayout 的 all caps
     */
    fun disableAllCaps(tab: TabLayout.Tab) {

        // Only the tab view's direct children are checked; TextViews nested deeper, such as inside
        // a custom view, keep their setting.
        tab.view.children.forEach { view ->
            if (view is TextView) {
                view.isAllCaps = false
            }
        }
    }
    }
}

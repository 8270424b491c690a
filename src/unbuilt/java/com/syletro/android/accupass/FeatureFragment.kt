/*
 * Shows one page per channel from the channel list in AccuAPIService.openApp, with tabs that have
 * custom views showing the label and a badge. setPagerAndTab builds the adapter of ChannelFragment
 * pages once the activity exists. The adapter fills the outer title list, so tab views and page
 * titles share that list. The page that opens first comes from the "SelectedChannelKey" argument,
 * and a KEY_RECOMMEND_CHANNEL event from EventBus can change it later.
 */
package com.syletro.android.accupass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.syletro.android.accupass.data.MessageEvent
import com.syletro.android.accupass.service.AccuAPIService
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.Locale

class FeatureFragment : Fragment() {
    val viewModel by lazy { ViewModelProviders.of(this).get(AccuAPIService::class.java) }
    lateinit var tabSelect: TabLayout
    lateinit var pager: ViewPager
    lateinit var adapter: PagerStateAdapter
    /**
     * Filled by PagerStateAdapter.addFragment and read by both the adapter and the tab loop in
     * setPagerAndTab.
     */
    private val mFragmentTitleList = ArrayList<String>()

    /**
     * Index of the last channel whose key matched; when nothing matches it keeps its previous
     * value, starting at 0.
     */
    private var recommendSelectedChannelIndex = 0
    private var recommendSelectedChannelKey = ""

    companion object {
        /**
         * The key is stored under "SelectedChannelKey", which onCreateView reads back with an
         * empty-string default.
         */
        fun newInstance(selectedChannelKey: String): FeatureFragment =
            FeatureFragment().apply {
                arguments = Bundle().apply {
                    putString("SelectedChannelKey", selectedChannelKey)
                }
            }
    }

    private fun initialView(rootView: View) {
        tabSelect = rootView.findViewById(R.id.tab_select)
        pager = rootView.findViewById(R.id.tab_pager)
    }

    private fun setPagerAndTab() {
        // Cleared because addFragment appends to this shared list; without it, titles from an
        // earlier call would come before the new ones.
        mFragmentTitleList.clear()
        adapter = PagerStateAdapter(childFragmentManager)
        val cityKey = AccuAPIService.openApp?.channelData?.cityKey
        AccuAPIService.openApp?.channelData?.channelList?.forEachIndexed() { index, channel ->
            val channelFragment = ChannelFragment().apply {
                city = cityKey!!
                // The channel key is lowercased with the device locale and compared with the
                // stored key as it is, so key "Food" at index 2 with stored "food" sets the index
                // to 2.
                val title = channel.key!!.lowercase(Locale.getDefault())
                if(title == recommendSelectedChannelKey) recommendSelectedChannelIndex = index

                channelKey = channel.key
                channelType = channel.type
            }
            // One fixed substring of the label is replaced before it becomes the tab title;
            // channel.status later decides the badge.
            adapter.addFragment(channelFragment, channel.label!!.replace("旅遊", "戶外體驗"), channel.status)
        }
        pager.adapter = adapter
        pager.currentItem = recommendSelectedChannelIndex
        pager.offscreenPageLimit = 1
        // Tabs are bound after the adapter is set, because setupWithViewPager rebuilds the tabs
        // from the adapter; custom views set before this call would be lost.
        tabSelect.setupWithViewPager(pager)

        mFragmentTitleList.forEachIndexed() { index, _ ->
            tabSelect.getTabAt(index)?.customView = adapter.getTabView(index)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: View = inflater.inflate(R.layout.fragment_feature, container, false)
        recommendSelectedChannelKey = requireArguments().getString("SelectedChannelKey", "")
        initialView(rootView)

        // The check keeps a recreated view from registering twice; the fragment unregisters only
        // in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setPagerAndTab()
    }

    override fun onResume() {
        super.onResume()
        FirebaseAnalytics.getInstance(requireActivity()).setCurrentScreen(requireActivity(), "Feature", null /* class override */)
    }

    /**
     * Delivered on the main thread because the handler changes the pager's current page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Event(messageEvent: MessageEvent) {
        when (messageEvent.topic) {
            Constants.EventBusKey.KEY_RECOMMEND_CHANNEL -> {
                // Repeats the lowercase matching from setPagerAndTab; when no channel matches, the
                // pager goes back to the index matched earlier.
                recommendSelectedChannelKey = messageEvent.message.toString()
                AccuAPIService.openApp?.channelData?.channelList?.forEachIndexed() { index, channel ->
                    val title = channel.key!!.lowercase(Locale.getDefault())
                    if(title == recommendSelectedChannelKey) recommendSelectedChannelIndex = index
                }
                pager.currentItem = recommendSelectedChannelIndex
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    inner class PagerStateAdapter(fm: FragmentManager?) :
        FragmentStatePagerAdapter(fm!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val mFragmentList = ArrayList<Fragment>()
        private val statusList = ArrayList<Int>()

        fun addFragment(fragment: Fragment, title: String, status: Int) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
            statusList.add(status)
        }

        /**
         * Each call replaces the stored fragment's arguments with a bundle holding its tab title,
         * then returns that same instance.
         */
        override fun getItem(position: Int): Fragment {
            val bundle = Bundle()
            bundle.putString("title", mFragmentTitleList[position])
            mFragmentList[position].arguments = bundle
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun getTabView(index: Int): View {
            val view: View = LayoutInflater.from(context).inflate(R.layout.channel_item, null)
            val name = view.findViewById<TextView>(R.id.channel_name)
            name.text = mFragmentTitleList[index]
            // The badge shows only for status 1; any other value hides it.
            if(statusList[index] != 1) view.findViewById<View>(R.id.channel_badge).visibility = View.GONE
            else view.findViewById<View>(R.id.channel_badge).visibility =View.VISIBLE
            return view
        }
    }
}

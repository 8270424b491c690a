package com.syletro.online

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.syletro.common.R as CommonR
import com.syletro.online.databinding.ViewInteractionViewpager2Binding
import com.syletro.strings.R as StringsR
import com.google.android.material.tabs.TabLayoutMediator
import util.hide
import util.setVisibleOrInvisible

/**
 * Tab strip plus pager for info, ask and poll. setup must run first, since every other method
 * reads the lateinit adapter.
 */
class InterActionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr){
    private val binding: ViewInteractionViewpager2Binding =  ViewInteractionViewpager2Binding.inflate(LayoutInflater.from(context), this, true)
    lateinit var adapter : InterActionPager
    private val unreadTabs = ArrayList<String>()
    fun removeTab(tab: String) {
        if(!adapter.tabs.contains(tab)){
            return
        }
        // The copy is built before adapter.tabs is cleared. The adapter shares that list object,
        // so it must be changed in place.
        val newTabs = ArrayList<String>().apply {
            addAll(adapter.tabs)
            remove(tab)
        }
        adapter.tabs.clear()
        adapter.tabs.addAll(newTabs)
        adapter.notifyDataSetChanged()
        // A removed tab drops its unread mark. Labels and dots are then redrawn for the new order.
        unreadTabs.remove(tab)
        bindTabs(newTabs)
        refreshDots()
    }
    fun setup(activity: BasePlayerActivity, askEnabled: Boolean?, pollEnabled: Boolean?) {
        val tabs = ArrayList<String>().apply {
            add(context.getString(StringsR.string.info))
            if (askEnabled == true) {
                add(context.getString(StringsR.string.ask))
            }
            if (pollEnabled == true) {
                add(context.getString(StringsR.string.poll))
            }
        }
        adapter = InterActionPager(activity, tabs)
        binding.vpInterAction.adapter = adapter
        // A limit of 3 keeps every page alive, so switching tabs does not recreate fragments.
        binding.vpInterAction.offscreenPageLimit = 3
        binding.vpInterAction.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                tabs.indices.forEach { i ->
                    setTabTextColor(i, CommonR.color.black6)
                }
                setTabTextColor(position, CommonR.color.white)
                // tabs is the same list object as adapter.tabs, so later additions and removals
                // are seen here.
                val tab = tabs[position]
                unreadTabs.remove(tab)
                refreshDots()
            }
        })
        binding.tabLayoutInterAction.removeAllTabs()
        tabs.forEach { _ ->
            binding.tabLayoutInterAction.addTab(binding.tabLayoutInterAction.newTab())
        }
        // The mediator builds one tab per adapter item and rebuilds them on notifyDataSetChanged.
        // No text is set here because bindTabs supplies custom views.
        TabLayoutMediator(
            binding.tabLayoutInterAction, binding.vpInterAction
        ) { tab, position -> }.attach()
        bindTabs(tabs)
    }
    fun addTab(tab: String) {
        if(adapter.tabs.contains(tab)){
            return
        }
        var newTabs = ArrayList<String>()
        with(adapter) {
             newTabs = ArrayList<String>().apply {
                addAll(tabs)
            }
            when (tab) {
                activity.getString(StringsR.string.ask) -> {
                    // Ask always goes at index 1, right after info, which setup always puts first.
                    newTabs.add(1, tab)
                    tabs.clear()
                    tabs.addAll(newTabs)
                    notifyDataSetChanged()
                }
                activity.getString(StringsR.string.poll) -> {
                    // Poll goes after ask when ask is present (index 2), otherwise right after
                    // info (index 1).
                    if (newTabs.contains(activity.getString(StringsR.string.ask))) {
                        newTabs.add(2, tab)
                        tabs.clear()
                        tabs.addAll(newTabs)
                        notifyDataSetChanged()
                    } else {
                        newTabs.add(1, tab)
                        tabs.clear()
                        tabs.addAll(newTabs)
                        notifyDataSetChanged()
                    }
                }
                else -> {
                    // Any other title leaves the tabs unchanged; newTabs then refers to
                    // adapter.tabs itself.
                    newTabs = tabs
                }
            }
        }
        bindTabs(newTabs)
        refreshDots()
    }
    fun setTabTextColor(tabIndex:Int, res:Int, ){
        val tab = binding.tabLayoutInterAction.getTabAt(tabIndex)
        tab?.customView?.findViewById<TextView?>(R.id.tvTabName)?.setTextColor(ContextCompat.getColor(context, res))
    }

    /**
     * Replaces every tab's view with tab_dot and hides all dots, so callers run refreshDots
     * afterwards. tabs must have at least tabCount entries.
     */
    fun bindTabs(tabs:ArrayList<String>) {
        for(i in 0 until binding.tabLayoutInterAction.tabCount){
            val tab = binding.tabLayoutInterAction.getTabAt(i)
            tab?.setCustomView(R.layout.tab_dot)
            tab?.customView?.let{
                val tabNameView = it.findViewById<TextView>(R.id.tvTabName)
                val dot = it.findViewById<View>(R.id.ivDot)
                tabNameView.text = tabs[i]
                dot.hide()
            }
        }
        setTabTextColor(0, CommonR.color.white)
    }
    /**
     * Returns false when the tab is not present.
     */
    fun isTabSelected(tab: String) : Boolean{
        adapter.tabs.forEachIndexed { index, tabName ->
            if(tab == tabName){
                if(binding.vpInterAction.currentItem == index){
                   return true
                }
            }
        }
        return false
    }
    /**
     * Does nothing when the tab is absent or already current.
     */
    fun selectTab(tab:String) {
        adapter.tabs.forEachIndexed { index, tabName ->
            if(tab == tabName){
                if(binding.vpInterAction.currentItem != index){
                    binding.vpInterAction.setCurrentItem(index)
                    return
                }
            }
        }
    }
    fun markUnread(tab : String){
        adapter.tabs.forEachIndexed { index, tabName ->
            if(tab == tabName){
                // Only a tab that is not currently shown is marked unread.
                if(binding.vpInterAction.currentItem != index) {
                    unreadTabs.add(tab)
                    refreshDots()
                    return
                }
            }
        }
    }
    fun clearUnread(tab: String) {
        unreadTabs.remove(tab)
        refreshDots()
    }
    fun refreshDots(){
        adapter.tabs.forEachIndexed { index, tabName ->
            binding.tabLayoutInterAction.getTabAt(index)?.customView?.let {
                val dot = it.findViewById<View?>(R.id.ivDot)
                if(unreadTabs.contains(tabName)) {
                    dot?.setVisibleOrInvisible(true)
                }else{
                    // GONE rather than invisible, so a tab without a dot reserves no space for it.
                    dot?.visibility =  GONE
                }
            }
        }
    }
    companion object{
       const val DEFAULT_TAB=0
    }
}

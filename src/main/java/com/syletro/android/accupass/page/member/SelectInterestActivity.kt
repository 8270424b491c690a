/*
 * Lets the user pick items from the event category list in order, and saves the picks. onCreate
 * reads the stored region and comma-separated interest keys from SpInfo. It then runs
 * AccuAPIService.openApp on an IO coroutine and, back on the main thread, wires the confirm button
 * before building the category buttons. interestInitial redraws every button from selectedLikes
 * and is called again after each tap, so that list is the only state behind colours and numbering.
 * Confirm writes the region, the interests and the FIRST_TIME flag back to SpInfo, sends the picks
 * through updateUserLike, then finishes.
 */
package com.syletro.android.accupass.page.member

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import com.syletro.android.accupass.BaseActivity
import com.syletro.android.accupass.R
import com.syletro.android.accupass.data.EventCategory
import com.syletro.android.accupass.service.AccuAPIService
import com.syletro.android.accupass.service.AccupassSetting
import com.syletro.android.accupass.service.SpInfo
import com.orhanobut.logger.Logger

import kotlinx.android.synthetic.main.activity_select_interest.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectInterestActivity : BaseActivity() {

    private var interestList = listOf<EventCategory>()
    var chooseRegion = ""
    /**
     * Chosen category keys in the order they were tapped; a key's position plus one is the number
     * shown on its button.
     */
    var selectedLikes = arrayListOf<String>()
    /**
     * Inflated item views kept by list index and reused on every redraw; it only grows, so
     * repeated redraws add no duplicate views.
     */
    private val labelViews = ArrayList<View>()
    /**
     * Held so onDestroy can cancel the coroutine started in onCreate.
     */
    private var openAppJob: Job? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_interest)
        // With no stored region, the literal fallback string is kept here and is written back as
        // the region on confirm.
        chooseRegion = SpInfo.getInstance().getString(AccupassSetting.APP_CHOOSE_REGION.name, "REGION FAILED")
        toolbar.title = getString(R.string.channel_switch)
        // The stored form is keys joined by ", ", as confirm writes it; spaces are removed and
        // blank pieces dropped, so "A, B" gives [A, B] and an empty string gives an empty list.
        selectedLikes = ArrayList(
            SpInfo.getInstance().getString(AccupassSetting.APP_USER_INTEREST.name, "")
                .replace(" ", "").split(",").filter { it.isNotEmpty() }
        )
        // The button label set by confirmButtonInitial must come first, because interestInitial
        // then replaces it based on the loaded picks.
        openAppJob = CoroutineScope(Dispatchers.IO).launch {
            AccuAPIService.openApp("SelectInterest", true)
            withContext(Dispatchers.Main) {
                confirmButtonInitial()
                interestInitial()
            }
        }
    }

    internal fun interestInitial() {
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        // Depends on openApp having filled AccuAPIService.openApp; the `!!` throws if that result
        // or its category list is null.
        interestList = AccuAPIService.openApp?.eventCategoryList!!
        for (index in interestList.withIndex()) {
            // Views are inflated only for indices not yet created; later calls restyle the
            // existing ones.
            if (index.index >= labelViews.size) {
                val item =
                    View.inflate(this, R.layout.first_page_interest_item, null)
                // Width is screen width divided by 3.5, e.g. 1080 px gives 308 px per item.
                item.layoutParams = ViewGroup.LayoutParams(
                    (dm.widthPixels / 3.5).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                first_page_interest_flex.addView(item)
                labelViews.add(item)
            }
            val v = labelViews[index.index]
            val btn = v.findViewById<Button>(R.id.interest_btn)
            val count = v.findViewById<TextView>(R.id.interest_count_text)
            val key = index.value.Key
            btn.text = index.value.Label
            // A selected key gets a blue tint and its 1-based pick order, e.g. a key at position 2
            // in selectedLikes shows "3".
            if (selectedLikes.indexOf(key) >= 0) {
                btn.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.colorDodgerBlue))
                btn.setTextColor(resources.getColor(R.color.colorWhite))
                count.visibility = View.VISIBLE
                count.text = (selectedLikes.indexOf(key) + 1).toString()
            } else {
                btn.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.colorWhite))
                btn.setTextColor(resources.getColor(R.color.colorGrey))
                count.visibility = View.INVISIBLE
                count.text = ""

            }
            // A tap toggles the key and redraws everything; removing a key shifts every later
            // pick's number down by one. The listener is set again on each redraw, replacing the
            // previous one.
            btn.setOnClickListener {
                if (selectedLikes.indexOf(key) >= 0) {
                    selectedLikes.removeAt(selectedLikes.indexOf(key))
                } else {
                    selectedLikes.add(key)
                }
                interestInitial()
                Logger.d(selectedLikes)
            }
        }
        // Ask for more picks until at least one interest is selected
        button_first_page_confirm.text = if (selectedLikes.size >= 1)
            resources.getString(R.string.first_page_to_next_page)
        else
            String.format(
                getString(R.string.first_page_select_one_to_next_page),
                1 - selectedLikes.size
            )
    }

    internal fun confirmButtonInitial() {
        // Default label shown until interestInitial replaces it.
        button_first_page_confirm.text = String.format(
            getString(R.string.first_page_select_one_to_next_page),
            1
        )
        button_first_page_confirm.setOnClickListener {
            // One pick is enough to save here, matching the label text.
            if (selectedLikes.size > 0) {
                CoroutineScope(Dispatchers.IO).launch {
                    SpInfo.getInstance().putString(AccupassSetting.APP_CHOOSE_REGION.name, chooseRegion)
                    // List toString gives "[a, b]"; stripping the brackets leaves "a, b", the form
                    // onCreate parses back.
                    SpInfo.getInstance().putString(AccupassSetting.APP_USER_INTEREST.name, selectedLikes.toString().removeSurrounding("[", "]"))
                    SpInfo.getInstance().putBoolean(AccupassSetting.FIRST_TIME.name, false)
                    Logger.d("$selectedLikes and $chooseRegion")
                    Logger.d(AccuAPIService.updateUserLike(selectedLikes, chooseRegion))
                    // finish runs on the IO coroutine, only after updateUserLike has returned.
                    finish()
                }
            } else {
                Toast.makeText(
                    this,
                    resources.getString(R.string.first_page_selection_notify),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }

    override fun onDestroy() {
        // Cancels the load coroutine started in onCreate.
        openAppJob?.cancel()
        super.onDestroy()
    }

    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    /**
     * Same tag that onCreate passes to openApp.
     */
    override fun setScreenName(): String {
        return "SelectInterest"
    }
}

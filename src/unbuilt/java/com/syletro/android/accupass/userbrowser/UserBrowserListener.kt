/*
 * Implements three Android listener interfaces for UserBrowserActivity in one class. Bottom
 * navigation taps update the header and bottom panel, reset the like count and switch tabs through
 * selectTab, while a tap on the current tab sets the shake flag instead. Activity results either
 * record the notification permission state or, for the region picker, map the returned position to
 * a label and city key from regionOptions and launch SelectRegionCoroutine. Fragment results
 * restart the app after logout or request the notification permission.
 */
package com.syletro.android.accupass.userbrowser

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import com.syletro.common.R
import com.syletro.login.LoginActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import coroutine.CoroutineLauncher
import app.ui.util.ContextUtils
import util.setVisibleOrInvisible

// Navigation, activity-result and fragment-result listener of UserBrowserActivity, chosen by actionType
class UserBrowserListener(
    val activity: UserBrowserActivity,
    val actionType: Int
) : BottomNavigationView.OnNavigationItemSelectedListener, ActivityResultCallback<Any?>,
    FragmentResultListener {
    /**
     * Returning false stops BottomNavigationView from marking the item selected. That happens for
     * logged-out ticket taps, for a tap on the current tab, and for item ids outside the five
     * tabs.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        with(activity) {
            // The login check runs before any view change, so a logged-out tap on tickets leaves
            // the header as it was.
            if (userSession.isLoggedOut() && menuItem.itemId == R.id.navigation_ticket) {
                startActivity(Intent(this, LoginActivity::class.java))
                return false
            }
            binding.nameText.text = menuItem.title
            // The recommend tab shows the back and close buttons and hides the title; every other
            // tab does the reverse and also hides statusText.
            if (menuItem.itemId == R.id.navigation_recommend) {
                updateNotificationBadge(viewModel.userBadge)
                setVisibleOrInvisible(binding.backButton, true)
                setVisibleOrInvisible(binding.closeImage, true)
                binding.nameText.visibility = View.GONE
            } else {
                binding.backButton.visibility = View.GONE
                binding.statusText.visibility = View.GONE
                binding.closeImage.visibility = View.GONE
                setVisibleOrInvisible(binding.nameText, true)
            }
            setVisibleOrInvisible(binding.bottomNav, true)
            // The bottom panel is hidden only on the profile and search tabs.
            if (menuItem.itemId != R.id.navigation_profile && menuItem.itemId != R.id.navigation_search) {
                setVisibleOrInvisible(binding.bottomPanel, true)
            } else {
                binding.bottomPanel.visibility = View.GONE
            }
            when (menuItem.itemId) {
                R.id.navigation_like -> {
                    binding.bottomPanel.setBackgroundColor(ContextCompat.getColor(this, R.color.blue8))
                    binding.nameText.setTextColor(ContextCompat.getColor(this, R.color.white))
                    hideAnnouncementViews()
                }
                R.id.navigation_ticket -> {
                    binding.bottomPanel.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                    binding.nameText.setTextColor(ContextCompat.getColor(this, R.color.blue_gray9))
                    hideAnnouncementViews()
                }
                R.id.navigation_search -> {
                    hideAnnouncementViews()
                }
                else -> {
                    // The recommend and profile tabs land here: they share the like tab's colours
                    // and also show share, price and menu.
                    binding.nameText.setTextColor(ContextCompat.getColor(this, R.color.white))
                    binding.bottomPanel.setBackgroundColor(ContextCompat.getColor(this, R.color.blue8))
                    setVisibleOrInvisible(binding.shareImage, true)
                    setVisibleOrInvisible(binding.priceText, true)
                    setVisibleOrInvisible(binding.menuButton, true)
                }
            }
            // selectedTab still holds the tab being left, so the like count is zeroed when leaving
            // the like tab and also when the like tab is tapped again. For example, on the like
            // tab, tapping ticket zeroes likeCount and then selects ticket.
            if ((selectedTab) == R.id.navigation_like) {
                viewModel.likeCount.value = 0
            }
            if (selectedTab != menuItem.itemId) {
                when (menuItem.itemId) {
                    R.id.navigation_recommend -> selectTab(R.id.navigation_recommend)
                    R.id.navigation_like -> selectTab(R.id.navigation_like)
                    R.id.navigation_search -> selectTab(R.id.navigation_search)
                    R.id.navigation_ticket -> selectTab(R.id.navigation_ticket)
                    R.id.navigation_profile -> selectTab(R.id.navigation_profile)
                    else -> return false
                }
            } else {
                // A tap on the tab already shown changes no tab; it only sets shakeTrigger to
                // true.
                viewModel.shakeTrigger.value = true
                return false
            }
            return true
        }
    }

    override fun onActivityResult(result: Any?) {
        when (actionType) {
            1 -> {
                with(activity) {
                    val managerCompat = NotificationManagerCompat.from(this)
                    // Records on or off from the system notification setting; the result value
                    // itself is not read.
                    analyticsTracker.setUserProperty("user_notification_state", if (managerCompat.areNotificationsEnabled()) "on" else "off")
                }
            }
            else -> {
                val activityResult = result as ActivityResult
                with(activity) {
                    // Any result code other than RESULT_OK changes nothing.
                    if (activityResult.resultCode == Activity.RESULT_OK) {
                        viewModel.regionOptions.let {
                            val labelList = it.first.toList()
                            val keyCodeList = it.second.toList()
                            // A missing POSITION extra or null data falls back to 0, the first
                            // row.
                            val position =
                                activityResult.data?.getIntExtra(
                                    "POSITION",
                                    0
                                ) ?: 0
                            // Both lists come from one regionOptions read whose rows are built in
                            // step, so the label and key at this position belong to the same row;
                            // a region or area row yields its empty key.
                            val selectedLabel = labelList[position] as String?
                            val selectedKeyCode = keyCodeList[position] as String?
                            
                            CoroutineLauncher.launch(
                                viewModel.viewModelScope,
                                null,
                                null,
                                SelectRegionCoroutine(viewModel, selectedKeyCode, position, selectedLabel, null),
                                3
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onFragmentResult(
        requestKey: String,
        result: Bundle
    ) {
        with(activity) {
            // requestKey is not read; only the BUNDLE_KEY value chooses the action.
            if (result.get("BUNDLE_KEY") == "CLICK_LOGOUT") {
                ContextUtils.restartToMain(this)
            }
            if (result.get("BUNDLE_KEY") == "CLICK_ALLOW") {
                when {
                    // POST_NOTIFICATIONS is a runtime permission only from API 33, so older
                    // versions skip the request; on 33 and up the launcher runs only while the
                    // permission is not yet granted.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        }
                    }
                }
            }
        }
    }
}

/*
 * Routes the organizer page's callbacks through one function class whose caseId picks the
 * behaviour: tab and button clicks, tracking, showing the loaded profile, rendering event-list
 * load states, the not-found dialog, closing, and sharing. Handlers read and write the activity's
 * binding, its view model and the OrgEventAdapter on rvEvent. Some cases create further handlers,
 * such as caseId 7 for the image click and caseId 6 for the dialog action. Cases that use the
 * argument cast it without a check, so each instance must be given only the payload its case
 * expects.
 */
package com.syletro.organizer.orgpage

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.common.dialog.OneActionDialog
import com.syletro.core.model.OrganizerInformation
import com.syletro.core.model.Resource
import com.syletro.login.LoginActivity
import com.syletro.organizer.R
import com.syletro.organizer.contact.OrganizerContactActivity
import com.syletro.strings.R as StringR
import kotlinx.coroutines.launch
import page.params.OrgContactPageParams
import util.setOnClick
import util.shareText
import util.startActivityWith

// One callback type for the organizer page; caseId picks which callback this instance serves.
class OrganizerActivityHandler(
    private val activity: OrganizerActivity,
    private val caseId: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseId) {
            // View clicks are told apart by view id; an unknown id does nothing.
            0 -> {
                val view = p1 as View
                when (view.id) {
                    R.id.btnOrgAbout -> {
                        activity.trackElementClick("aboutTab")
                        (activity.binding.rvEvent.adapter as OrgEventAdapter).updateItems(
                            arrayListOf(), true
                        )
                    }
                    R.id.btnOrgEvent -> {
                        activity.trackElementClick("eventTab")
                        (activity.binding.rvEvent.adapter as OrgEventAdapter).updateItems(
                            activity.viewModel.eventList,
                            false
                        )
                    }
                    R.id.btnOrgFollow -> {
                        activity.trackElementClick("followOrg")
                        // Without a web token the user is sent to log in and nothing is toggled.
                        if (activity.eventRepository.lacksWebToken()) {
                            val loginInt = Intent(activity, LoginActivity::class.java)
                            activity.startActivity(loginInt)
                        } else {
                            val vm = activity.viewModel
                            vm.viewModelScope.launch { ToggleFollow(vm) }
                            // The OK result is set right after the coroutine is launched, before
                            // the toggle finishes.
                            activity.setResult(Activity.RESULT_OK)
                        }
                    }
                    R.id.btnContact -> {
                        activity.trackElementClick("contactOrg")
                        // Expects loadState to already hold the profile, since its name and photo
                        // are read with !!.
                        OrgContactPageParams(
                            activity.params.orgId,
                            activity.viewModel.loadState.value!!.name,
                            activity.viewModel.loadState.value!!.photoUrl
                        ).let {
                            val contactInt = Intent(activity, OrganizerContactActivity::class.java)
                            contactInt.putExtra("PARAMS", it)
                            activity.startActivity(contactInt)
                        }
                    }
                }
            }
            1 -> {
                val endSession = p1 as String
                activity.trackElementClick(endSession)
            }
            // Shows the loaded profile: it sets the title text, sets the adapter's orgInfo and
            // redraws position 0, and hides the loading view.
            2 -> {
                val result = p1 as OrganizerInformation
                activity.binding.tvTitle.text = result.name
                with(activity.binding.rvEvent.adapter as OrgEventAdapter) {
                    orgInfo = result
                    notifyItemChanged(0)
                }
                activity.showLoading(false)
                // Tapping the image builds a handler with caseId 7, which falls to the else branch
                // and shares the organizer.
                activity.binding.imgOrg.setOnClick(OrganizerActivityHandler(activity, 7))
            }
            3 -> {
                val state = p1 as Resource<*>
                if (state is Resource.Loading) {
                    with(activity.binding.rvEvent.adapter as OrgEventAdapter) {
                        isLoading = true
                        // Position items.size is the slot right after the last event, for example
                        // 5 with five items, so only that row is redrawn.
                        notifyItemChanged(items.size)
                    }
                } else if (state is Resource.Success) {
                    @Suppress("UNCHECKED_CAST")
                    (state.data as List<Nothing>?)?.let {
                        with(activity.binding.rvEvent.adapter as OrgEventAdapter) {
                            // While the adapter is refreshing, a Success result is dropped and the
                            // current items stay.
                            if (!isRefreshing) {
                                isLoading = false
                                items.run {
                                    clear()
                                    addAll(it)
                                }
                                notifyDataSetChanged()
                            }
                        }
                    }
                } else if (state is Resource.Error) {
                    with(activity.binding.rvEvent.adapter as OrgEventAdapter) {
                        isLoading = false
                        notifyItemChanged(items.size)
                    }
                }
            }
            4 -> {
                val message = p1 as Boolean
                // The fragment tag keeps a second dialog from being stacked when the flag is
                // posted again; the Boolean itself is not read.
                if (activity.supportFragmentManager.findFragmentByTag("orgNotExistError") == null) {
                    val title = activity.getString(StringR.string.org_not_found)
                    val subTitle = activity.getString(StringR.string.back_to_home_page)
                    val action = activity.getString(StringR.string.to_home_page)
                    val dialog =
                        OneActionDialog().apply {
                            arguments =
                                bundleOf(
                                    "title" to title,
                                    "description" to subTitle,
                                    "action" to action,
                                    "IS_SHOW_ICON" to true,
                                )
                            // The dialog's single action runs caseId 6.
                            onActionClick = OrganizerActivityHandler(this@OrganizerActivityHandler.activity, 6)
                        }

                    dialog.show(activity.supportFragmentManager, "orgNotExistError")
                }
            }
            5 -> {
                activity.finish()
            }
            6 -> {
                // Opens UserBrowserActivity in a new task and closes this page.
                activity.startActivityWith(UserBrowserActivity::class.java) { intent: Intent ->
                    intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                }
                activity.finish()
            }
            else -> {
                // Reached for caseId 7 and any other unmatched id; the shared text is the
                // organizer name, or null if loadState is empty, followed by a detail link ending
                // in orgId.
                activity.trackElementClick("share")
                activity.shareText("${activity.viewModel.loadState.value?.name}" + "\nhttps://www.organizer-events.example/organizer/detail/${activity.params.orgId}")
            }
        }
    }
}

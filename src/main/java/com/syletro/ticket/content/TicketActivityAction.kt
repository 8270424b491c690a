/*
 * Reacts to events from the ticket screen. Each instance is fixed to one case index when it is
 * built, and calling it with an argument runs that case's work. The cases show refund, error and
 * logout dialogs, open refund or help pages, show or hide the loading dialog, refresh tickets and
 * the home screen widget, or launch an online room. Each case expects a different payload type and
 * casts it without checking, so callers must pair the index with the matching payload. One case
 * creates a further instance bound to the link-handling case and hands it to the contact-method
 * dialog.
 */
package com.syletro.ticket.content

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import com.syletro.android.accupass.appwidget.ticketlist.TicketAppWidget
import com.syletro.common.dialog.LoadingDialog
import com.syletro.common.dialog.OneActionDialog
import com.syletro.common.dialog.TwoActionDialog
import com.syletro.core.model.LivePlatformType
import com.syletro.core.model.OnLineRoomPageVO
import com.syletro.core.model.OnlineRoomVideoPreparationStatus
import com.syletro.core.model.RefundType
import com.syletro.core.model.Resource
import com.syletro.core.model.TicketModel
import com.syletro.core.service.OrganizerInitiatedRefundInfoModel
import com.syletro.online.YoutubeActivity
import com.syletro.online.ivsplayer.IVSPlayerActivity
import androidx.fragment.app.setFragmentResult
import com.syletro.strings.R
import com.syletro.ticket.ContactMethodDialog
import com.syletro.ticket.refund.RefundWebActivity
import com.google.gson.Gson
import app.ui.util.ContextUtils

/**
 * Implements a one-argument function type, so an instance can be passed wherever a callback taking
 * any value is expected. Because caseIndex never changes, each behaviour needs its own instance.
 */
class TicketActivityAction(
    private val activity: TicketActivity,
    private val caseIndex: Int
) : (Any?) -> Unit {

    /**
     * Writes to the organizer's refund contact: opens a mail app at the address, with the contact
     * name as the chooser title.
     */
    fun contact(name: String, address: String) {
        // A mailto URI with ACTION_SENDTO limits the chooser to apps that handle email addresses.
        // The address is put into the URI exactly as given, with no encoding.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address"))
        activity.startActivity(Intent.createChooser(intent, name))
    }

    /**
     * The generic casts on p1 below are unchecked. A payload of the wrong outer type throws
     * ClassCastException at the cast, and the element types of a Pair or Resource are only checked
     * where they are used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        // Indexes 0 to 13 have their own branches. Any other index, including a negative one,
        // falls into the online-room branch at the end, which expects a Resource.
        when (caseIndex) {
            // Ignores p1 and shows the refund dialog with the ticket-not-found message.
            0 -> {
                TicketActivity.showRefundDialog(
                    activity,
                    activity.getString(R.string.refund_rule_ticket_not_found),
                )
            }

            // Ignores p1 and shows a generic error dialog with a close button. No onActionClick is
            // set here.
            1 -> {
                val bundle = Bundle()
                bundle.putString("title", activity.getString(R.string.dialog_error_title))
                bundle.putString("description", activity.getString(R.string.dialog_error_description))
                bundle.putString("action", activity.getString(R.string.back_previous_step))
                val dialog = OneActionDialog()
                dialog.arguments = bundle
                dialog.showCloseButton = true
                dialog.show(activity.supportFragmentManager, "OneBtnDialog")
            }

            2 -> {
                val bundle = Bundle()
                bundle.putString("title", activity.getString(R.string.dialog_has_been_logout_title))
                bundle.putString("description", activity.getString(R.string.dialog_has_been_logout_description))
                bundle.putString("action", activity.getString(R.string.dialog_has_been_logout_button_text))
                val dialog = OneActionDialog()
                dialog.arguments = bundle
                // The result reaches TicketResultListener, which restarts the app at its start.
                dialog.onActionClick = { dialog.setFragmentResult("ONCLICK", bundleOf("BUNDLE_KEY" to "CLICK_LOGOUT")) }
                // Back presses and outside taps cannot dismiss this dialog, so the logout button
                // is the only way out.
                dialog.isCancelable = false
                dialog.show(activity.supportFragmentManager, "OneBtnDialog")
            }

            3 -> {
                // p1 must be a Pair of the user's order id and then the refund order id. Both go
                // into the URL path in that order.
                val (myOrderId, refundOrderId) = p1 as Pair<String, String>

                // Picks the host by whether the account manager reports a test server, then fills
                // the two %s placeholders with String.format. The order id is also passed on its
                // own as ORDER_ID.
                val url = if (activity.accountManager.isTestServer()) {
                    "https://newtest.tickets.example/ticket/refund/%s/%s?isWebview=true"
                } else {
                    "https://www.tickets.example/ticket/refund/%s/%s?isWebview=true"
                }.format(myOrderId, refundOrderId)
                val intent = Intent(activity, RefundWebActivity::class.java).apply {
                    putExtra("url", url)
                    putExtra("ORDER_ID", myOrderId)
                }
                activity.startActivity(intent)
            }

            // p1 must be a RefundType. The title is built with a null error code.
            4 -> {
                TicketActivity.showRefundDialog(
                    activity,
                    activity.getRefundTitle(p1 as RefundType, null),
                )
            }

            5 -> {
                val bundle = Bundle()
                // p1 must be an OrganizerInitiatedRefundInfoModel. It travels as a Parcelable in
                // the arguments, so the dialog can rebuild it from its bundle.
                bundle.putParcelable("CONTACT_METHOD", p1 as OrganizerInitiatedRefundInfoModel)
                val dialog = ContactMethodDialog()
                dialog.arguments = bundle
                // careerListener does nothing but dismiss the dialog.
                dialog.careerListener = { dialog.dismiss() }
                // Links picked in the dialog are handled by case 8
                dialog.contentPresenter = TicketActivityAction(activity, 8)
                dialog.show(activity.supportFragmentManager, "ContactMethodDialog")
            }

            6 -> {
                // The star projection accepts any Pair. The first element is then cast to
                // RefundType and the second to a nullable Int, so a null error code is allowed but
                // a non-Int value throws.
                val (refundType, errorCode) = p1 as Pair<*, *>
                TicketActivity.showRefundDialog(
                    activity,
                    activity.getRefundTitle(refundType as RefundType, errorCode as Int?),
                )
            }

            7 -> {
                (p1 as TwoActionDialog).dismiss()
                ContextUtils.openUri(
                    activity,
                    "https://help.tickets.example/knowledgebase/articles/152170-%E6%B6%88%E8%B2%BB%E8%80%85%E5%A6%82%E4%BD%95%E8%BE%A6%E7%90%86%E9%80%80%E7%A5%A8",
                )
            }

            8 -> {
                val link = p1 as String
                // This is a plain substring test. Any link that has the domain text anywhere, even
                // in its path or query, opens at once without asking.
                if (link.contains("tickets.example")) {
                    ContextUtils.openUri(activity, link)
                } else {
                    // Ask for confirmation before opening an external link
                    val bundle = bundleOf(
                        "title" to activity.getString(R.string.link_not_accupass),
                        "description" to "",
                    )
                    bundle.putString("first_action", activity.getString(R.string.confirm))
                    bundle.putString("second_action", activity.getString(R.string.first_page_cancel))
                    bundle.putInt("action_orientation", 1)
                    val dialog = TwoActionDialog()
                    dialog.arguments = bundle
                    // Confirm opens the link, but unlike the cancel button it does not dismiss the
                    // dialog here.
                    dialog.onFirstAction = { ContextUtils.openUri(activity, link) }
                    dialog.onSecondAction = { dialog.dismiss() }
                    dialog.show(activity.supportFragmentManager, "TwoActionDialog")
                }
            }

            9 -> {
                // p1 must be a Resource holding the order's TicketModel.
                activity.ticketManager.updateTickets(p1 as Resource<TicketModel>)
            }

            10 -> {
                val bundle = bundleOf(
                    "title" to activity.getString(R.string.refund_rule_nonRefundable_title),
                    "description" to activity.getString(R.string.refund_rule_nonRefundable_description),
                )
                bundle.putString("action", activity.getString(R.string.understand))
                bundle.putBoolean("IS_SHOW_ICON", false)
                val dialog = OneActionDialog()
                dialog.arguments = bundle
                dialog.showCloseButton = true
                dialog.show(activity.supportFragmentManager, "nonRefundableError")
            }

            11 -> {
                // p1 must be a Boolean. True shows the loading dialog; false finds it by the
                // "LoadingDialog" tag and dismisses it.
                if (p1 as Boolean) {
                    ContextUtils.showLoadingDialog(activity)
                } else {
                    val loadingDialog =
                        activity.supportFragmentManager.findFragmentByTag("LoadingDialog")
                    // The type check covers both a missing fragment and a different fragment under
                    // the same tag. Hiding when nothing is shown does nothing.
                    if (loadingDialog is LoadingDialog)
                        loadingDialog.dismiss()
                }
            }

            12 -> {
                // Ignores p1 and shows the same network alert that the online-room fallback uses
                // below.
                activity.showAlertDialog(
                    activity.getString(R.string.unable_to_join),
                    activity.getString(R.string.pls_check_network_and_try_again),
                    false,
                    cancelable = true
                )
            }

            13 -> {
                // Let the home screen widget reload its tickets
                val intent = Intent(activity, TicketAppWidget::class.java)
                // The broadcast names the widget class directly, and this action string is what
                // the widget matches on. Afterwards the ticket manager refreshes from p1, which
                // must be a Resource of TicketModel.
                intent.action = "com.accupass.widget.load.db.ticket"
                activity.sendBroadcast(intent)
                activity.ticketManager.refreshTickets(p1 as Resource<TicketModel>)
            }

            else -> {
                // This is the default branch, and p1 must be a Resource from an online-room
                // request. Both success and error redraw the ticket page at activity.pendingIndex.
                // Any other Resource state does nothing.
                when (val resource = p1 as Resource<*>) {
                    is Resource.Success -> {
                        activity.binding.vp2Ticket.adapter?.notifyItemChanged(activity.pendingIndex)
                        // A success with null data only redraws the item and opens nothing.
                        val data = resource.data as OnLineRoomPageVO?
                        if (data != null) {
                            // Youtube and Accupass rooms open in-app players, with the page object
                            // serialized to JSON under the OnLineRoomPageVO extra. Any other
                            // platform opens liveUrl in whichever app handles ACTION_VIEW.
                            when (data.livePlatform) {
                                LivePlatformType.Youtube -> {
                                    Intent(activity, YoutubeActivity::class.java).run {
                                        putExtra(
                                            "OnLineRoomPageVO",
                                            Gson().toJson(data)
                                        )
                                        activity.startActivity(this)
                                    }
                                }
                                LivePlatformType.Accupass -> {
                                    Intent(activity, IVSPlayerActivity::class.java).run {
                                        putExtra(
                                            "OnLineRoomPageVO",
                                            Gson().toJson(data)
                                        )
                                        activity.startActivity(this)
                                    }
                                }
                                else -> {
                                    Intent(Intent.ACTION_VIEW).run {
                                        this.data = Uri.parse(data.liveUrl)
                                        activity.startActivity(this)
                                    }
                                }
                            }
                        }
                    }
                    is Resource.Error -> {
                        activity.binding.vp2Ticket.adapter?.notifyItemChanged(activity.pendingIndex)
                        val errorMessage = resource.errorMsg
                        when (errorMessage) {
                            // Matches on errorMsg as a string. The Uploading status value and
                            // "253" both show the replay-not-ready message, and "117" asks the
                            // user to check the ticket's usage time. Any other value falls back to
                            // the network alert.
                            OnlineRoomVideoPreparationStatus.Uploading.value, "253" -> {
                                activity.showAlertDialog(
                                    activity.getString(R.string.replay_video_not_made_yet),
                                    activity.getString(R.string.pls_try_later),
                                    false,
                                    cancelable = true
                                )
                            }
                            "117" -> {
                                activity.showAlertDialog(
                                    activity.getString(R.string.unable_to_join),
                                    activity.getString(R.string.pls_check_ticket_use_time),
                                    false,
                                    cancelable = true
                                )
                            }
                            else -> {
                                activity.showAlertDialog(
                                    activity.getString(R.string.unable_to_join),
                                    activity.getString(R.string.pls_check_network_and_try_again),
                                    false,
                                    cancelable = true
                                )
                            }
                        }
                    }
                    else -> {}
                }

            }
        }
    }
}

/*
 * Dispatches the purchase screen's click and observer callbacks through one Function1 whose
 * integer selector picks the action and decides how its argument p1 is cast. Selectors 4 to 8 fill
 * the thank-you page from view-model data. The organizer card set up by selector 5 makes new
 * handlers with selectors 1 and 2 for the banner and follow button, and selector 8 wires selector
 * 3 to the ticket card before starting the in-app review request. Navigation selectors 1 and 3
 * pick the offline ticket screen when OfflineMode is enabled, and both finish the activity.
 */
package com.syletro.buyticket

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.buyticket.databinding.ActivityBuyTicketBinding
import com.syletro.common.R as CommonR
import com.syletro.core.model.OrganizerInformation
import com.syletro.core.service.ResponseThankYouPageInfo
import com.syletro.strings.R
import com.syletro.ticket.offline.OfflineTicketActivity
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.play.core.review.ReviewException
import handlers.ActionHandler
import imageoptions.ImageOptions
import imagetransform.RoundCornerTransformation
import offline.OfflineMode
import page.params.HomePageParams
import playcore.PlayLogger
import playcore.ReviewRequestTask
import playcore.ServiceRequestRunnable
import review.ReviewManagerWrapper
import reviewclient.ReviewManagerImpl
import tasks.TaskSource
import util.loadImage
import util.setDebouncedClickListener
import util.setVisibleOrInvisible
import util.startActivityWith
import util.toCornerRadius

// The selector picks which of the screen's actions this handler performs.
class BuyTicketActionHandler(
    val activity: BuyTicketActivity,
    val selector: Int
) : Function1<Any?, Unit> {
    /**
     * p1 is cast without a check in each branch, so a wrong type for the selector throws
     * ClassCastException; any selector outside 0 to 8 just finishes the activity.
     */
    override fun invoke(p1: Any?) {
        when (selector) {
            0 -> {
                activity.openUserBrowser()
            }
            1 -> {
                // In offline mode the tickets come from the offline screen instead of the user
                // browser.
                if (OfflineMode.enabled) {
                    activity.startActivity(Intent(activity, OfflineTicketActivity::class.java))
                    activity.finish()
                } else {
                    activity.startActivityWith(UserBrowserActivity::class.java, com.syletro.common.SingleArgumentLambda(8))
                    activity.finish()
                }
            }
            2 -> {
                // Nothing happens until the organizer information has loaded, because a null value
                // skips the branch.
                val organizerInfo = activity.viewModel.organizerInfo
                if (organizerInfo != null) {
                    // Unfollowing needs confirmation: the dialog's OK button goes through
                    // BuyTicketDialogClickListener selector 0, which calls followOrg and
                    // dismisses, while an unfollowed organizer is followed at once.
                    if (organizerInfo.isFollow) {
                        val builder = AlertDialog.Builder(activity)
                            .setTitle(R.string.organizer_cancel_follow_title)
                            .setMessage(R.string.organizer_cancel_follow_content)
                            .setPositiveButton(
                                android.R.string.ok,
                                BuyTicketDialogClickListener(0, activity, organizerInfo)
                            )
                            .setNegativeButton(
                                R.string.organizer_cancel_follow_button_later,
                                DialogDismissListener(0)
                            )
                            .setCancelable(true)
                            .create()
                        builder.show()
                    } else {
                        activity.followOrg()
                    }
                }
            }
            3 -> {
                if (OfflineMode.enabled) {
                    activity.startActivity(Intent(activity, OfflineTicketActivity::class.java))
                    activity.finish()
                } else {
                    val intent = Intent(activity, UserBrowserActivity::class.java)
                    // Opens the completed-tickets page; the other HomePageParams fields keep their
                    // defaults.
                    intent.putExtra("PARAMS", HomePageParams(page = "PAGE_TICKET_COMPLETE"))
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
            4 -> {
                // For an event already in progress, the started message and join text are shown;
                // otherwise the success line is cleared and the my-ticket text is used.
                val it = p1 as ResponseThankYouPageInfo
                val binding = activity.binding as ActivityBuyTicketBinding
                if (it.isInProgress) {
                    binding.tvSuccess.text =
                        activity.getString(R.string.eflow_thankyou_event_started)
                    binding.tvMyTicket.text =
                        activity.getString(R.string.eflow_thankyou_join_the_event)
                } else {
                    binding.tvSuccess.text = ""
                    binding.tvMyTicket.text =
                        activity.getString(R.string.eflow_thankyou_success_description_myticket)
                }
            }
            5 -> {
                val organizer = p1 as OrganizerInformation
                val binding = activity.binding as ActivityBuyTicketBinding
                // Shows the organizer card and binds its name, brief, photo and grade image from
                // the loaded organizer.
                binding.cardOrganizer.setVisibleOrInvisible(true)
                binding.tvGoto.text = organizer.name
                binding.tvLost.text = organizer.brief
                binding.imgOrganizerPhoto.loadImage(organizer.photoUrl)
                binding.ivLogo.loadImage(organizer.gradePhotoUrl)
                // The card click goes to ActionHandler selector 9 with this organizer; the banner
                // and follow button reuse this class with selectors 1 and 2, so their clicks run
                // those branches above.
                binding.cardOrganizer.setDebouncedClickListener(
                    ActionHandler(
                        9,
                        activity,
                        organizer
                    )
                )
                binding.ivThankBanner.setDebouncedClickListener(
                    BuyTicketActionHandler(
                        activity,
                        1
                    )
                )
                // The follow button is drawn from isFollow before its click listener is attached.
                activity.updateFollowButton(organizer.isFollow)
                (activity.binding as ActivityBuyTicketBinding).btnOrgFollow.btnFollow.setDebouncedClickListener(
                    BuyTicketActionHandler(
                        activity,
                        2
                    )
                )
            }
            6 -> {
                // Shows the card with the follow button in the not-followed state, without binding
                // any organizer details.
                val binding = activity.binding as ActivityBuyTicketBinding
                binding.cardOrganizer.setVisibleOrInvisible(true)
                activity.updateFollowButton(false)
            }
            7 -> {
                // Receives the new follow state and redraws the button to match.
                val it = p1 as Boolean
                activity.updateFollowButton(it)
            }
            8 -> {
                val it = p1 as String
                val binding = activity.binding as ActivityBuyTicketBinding
                binding.svThankYou.setVisibleOrInvisible(true)
                // The thank-you view is shown in every case; only when the page's action name
                // equals jsMethodName is the text reset to the plain success message.
                if (activity.jsMethodName == it) {
                    binding.tvSuccess.text = ""
                    binding.tvMyTicket.text =
                        activity.getString(R.string.eflow_thankyou_success_description_myticket)
                }
                binding.cardContainer.setDebouncedClickListener(BuyTicketActionHandler(activity, 3))
                // Only the exact tag en-US picks the English banner; any other language, other
                // English tags included, gets the other image.
                val language = activity.config.value.language
                val imgUrl = if (language == "en-US") {
                    "https://static.ticketing.example/frontend/image/thankyou/thankyou_promotion_2_en.png"
                } else {
                    "https://static.ticketing.example/frontend/image/thankyou/thankyou_promotion_2_zh.png"
                }
                // The corner radius comes from a dimension resource, cut to whole pixels by toInt
                // before toCornerRadius.
                val radius = CommonR.dimen.radius_2
                val banner = binding.ivThankBanner
                com.bumptech.glide.b.d(banner.context).p(imgUrl).j()
                    .K_2(
                        ImageOptions().transform(
                            RoundCornerTransformation(
                                banner.context.toCornerRadius(
                                    banner.context.resources.getDimension(radius).toInt()
                                )
                            ),
                            true
                        )
                    )
                    .N(banner)

                // Ask the Play Store for an in-app review flow
                val applicationContext = activity.applicationContext
                // Falls back to the activity only when no application context is available.
                val context: Context = applicationContext ?: activity
                val reviewManager = ReviewManagerWrapper(ReviewManagerImpl(context))
                val impl = reviewManager.impl as ReviewManagerImpl
                val logger = ReviewManagerImpl.logger
                logger.log("requestInAppReview (%s)", impl.packageName)
                val service = impl.service
                // Without the Play Store service no request is posted; an error is logged when the
                // PlayCore tag allows level 6, and the task is built from a ReviewException with
                // code -1.
                val task = if (service == null) {
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e(
                            "PlayCore",
                            PlayLogger.format(
                                logger.tag,
                                "Play Store app is either not installed or not the official version"
                            )
                        )
                    }
                    z3_2.k(ReviewException(-1))
                } else {
                    // Otherwise the request runnable is posted to the service's handler, and the
                    // same TaskSource, passed in several roles, completes the returned task.
                    val source = TaskSource()
                    service.handler.post(
                        ServiceRequestRunnable(
                            service,
                            source,
                            source,
                            ReviewRequestTask(impl, source, source)
                        )
                    )
                    source.task
                }
                // Both paths end in this one completion listener, so it runs whether the request
                // failed or succeeded.
                task.addOnCompleteListener(androidx.compose.foundation.text.b(6, reviewManager, activity))
            }
            else -> {
                activity.finish()
            }
        }
    }
}

/*
 * Runs one of several actions of the event page on EventActivity, chosen by the integer kind fixed
 * when the handler is built, so one class serves as a click listener, a dialog trigger and an
 * observer. Kinds 0 to 7 are single actions: open the support article, close, open maps, like,
 * show the registered dialog, follow, share and the forced logout dialog. Kind 8 takes the loaded
 * EventInfo and binds the whole page, installing new handlers of kinds 0, 2, 3, 5 and 6 on its
 * views. Any other kind logs a recommendation event. The like and follow flags kept in the view
 * model are written here and read back by later clicks, so binding must run before those clicks
 * are handled.
 */
package com.syletro.event

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Bundle
import android.util.Base64
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.viewModelScope
import com.syletro.buyticket.DialogDismissListener
import com.syletro.common.EventPlaceType
import com.syletro.common.R as CommonR
import com.syletro.common.dialog.OneActionDialog
import com.syletro.common.utils.CurrencyUtil.CurrencyTranslate
import com.syletro.core.model.EventInfo
import com.syletro.core.model.Guest
import com.syletro.strings.R as StringsR
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import app.ui.util.ImageLoader
import extensions.addChips
import extensions.dpToPx
import extensions.hide
import extensions.inflate
import extensions.isNetworkAvailable
import extensions.openUri
import extensions.setClickableSpan
import extensions.setDebouncedClickListener
import extensions.setDrawableSpan
import extensions.setMargins2
import extensions.setVisibleOrInvisible
import extensions.shareText
import extensions.showDialogOnce
import kotlinx.coroutines.launch
import app.event.filter.DateRangeFormatter
import app.event.filter.EventPlaceTypeFinder
import app.event.filter.FilterUnit
import app.analytics.CurrencyFormatter
import java.text.DecimalFormat
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.roundToInt
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.event.guestcard.GuestsDialog
import com.syletro.organizer.contact.OrganizerContactActivity
import page.params.HomePageParams
import page.params.OrgContactPageParams
import page.params.SlideImagePageParams

// Click handlers and observers of EventActivity, selected by [kind].
@Suppress("SpellCheckingInspection")
class EventActivityHandler(
    val activity: EventActivity,
    val kind: Int,
) : (Any?) -> Unit {
    /**
     * The argument is ignored by every kind except 8, which casts it to EventInfo; any other value
     * passed with kind 8 throws a ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Opens a fixed support article; this is installed as the action of the offline
                // hint block that kind 8 builds.
                activity.openUri("https://support.example/knowledgebase/articles/150617")
            }
            1 -> {
                activity.finish()
            }
            2 -> {
                // The click is tracked even when the event is not loaded or is online only and
                // nothing else happens.
                activity.trackElementClick("searchForAddress")
                val event = activity.viewModel.loadingLiveData.value
                // The place type is compared as an exact, case-sensitive string here, while
                // binding goes through EventPlaceTypeFinder; a value such as "offline" would show
                // an offline hint but open no map.
                if (event != null &&
                    (event.eventPlaceType == "Offline" || event.eventPlaceType == "Both")
                ) {
                    // Opens the place in a maps app at the event's coordinates, labelled with its address.
                    activity.openUri(
                        "geo:${event.location.latitude},${event.location.longitude}?q=" +
                            Uri.encode("${event.location.latitude},${event.location.longitude}(${event.address})"),
                    )
                }
            }
            3 -> {
                // Toggles the like state with an optimistic update: the view model flag and the
                // count change at once, and the network request runs afterwards in the view model
                // scope without being awaited.
                activity.trackElementClick("likeEvent")
                if (activity.ensureLoggedIn()) {
                    val vm = activity.viewModel
                    // The view model flag isEventLoaded holds whether the event is liked; binding
                    // seeds it from info.isFollowing, so the first click on a liked event unlikes
                    // it.
                    val isCollect =
                        !vm.isEventLoaded
                    vm.isEventLoaded = isCollect
                    activity.updateLikeCount(isCollect, false)
                    val eventId = activity.params.eventId
                    vm.viewModelScope.launch { vm.collectEvent(eventId, isCollect) }
                    // Liking shows the collected message with a full heart and an action to the
                    // likes list; unliking shows the cancel message with a broken heart and no
                    // action.
                    val message = activity.getString(
                        if (isCollect) StringsR.string.Collected else StringsR.string.first_page_cancel,
                    )
                    val actionText =
                        if (isCollect) activity.getString(StringsR.string.go_to_likes) else null
                    val iconResId: Int = if (isCollect) {
                        CommonR.drawable.ic_hollow_heart_white
                    } else {
                        CommonR.drawable.ic_hollow_heart_break_white
                    }
                    // Anchoring to headerLayout makes the snackbar appear above the header instead
                    // of at the bottom edge of the screen.
                    val snackbar =
                        Snackbar.make(activity.binding.headerLayout, message, Snackbar.LENGTH_SHORT)
                            .setBackgroundTint(Color.BLACK)
                            .setAnchorView(activity.binding.headerLayout)
                    if (isCollect && actionText != null) {
                        snackbar.setAction(
                            actionText,
                            // Opens the home shell on the liked events.
                            { openHome(HomePageParams(null, null, null, null, null, null, null, null, null, true)) },
                        )
                        snackbar.setActionTextColor(activity.getColor(CommonR.color.blue4))
                    }
                    // The cast assumes the snackbar's default background is a GradientDrawable.
                    // Alpha 179 of 255 makes it about 70% opaque, and 30dp rounds the corners into
                    // a pill on a short bar.
                    val background = snackbar.view.background as GradientDrawable
                    background.cornerRadius = activity.dpToPx(30).toFloat()
                    background.alpha = 179
                    snackbar.view.background = background
                    snackbar.view
                        .findViewById<Button?>(com.google.android.material.R.id.snackbar_action)
                        ?.let {
                            // The negative vertical margins pull the action button into the bar's
                            // height, and bold, non-capitalised 14sp text overrides the theme's
                            // button style.
                            it.setMargins2(0, -8, 16, -8)
                            it.setTypeface(null, Typeface.BOLD)
                            it.textSize = 14f
                            it.isAllCaps = false
                        }
                    // The heart icon is set as a start compound drawable so it sits before the
                    // message and mirrors under right-to-left layouts.
                    snackbar.view.findViewById<TextView?>(com.google.android.material.R.id.snackbar_text)?.let { tv ->
                        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(iconResId, 0, 0, 0)
                        tv.setCompoundDrawablePadding(activity.dpToPx(4))
                        tv.setMargins2(16, 0, 0, 0)
                        tv.textSize = 14f
                    }
                    snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
                    snackbar.show()
                }
            }
            4 -> {
                // Skipped when the activity is not active, so the dialog is never shown over a
                // page that is leaving.
                if (activity.isActive) {
                    // Nothing is shown until the event has loaded with a register button; its
                    // isNextStep flag is passed on as is_show_register_again.
                    activity.viewModel.loadingLiveData.value?.registerBtn?.let { registerBtn ->
                        val nextStep = registerBtn.isNextStep
                        HasRegisteredDialog().also {
                            it.arguments = Bundle().apply {
                                putBoolean(
                                    "is_show_register_again",
                                    nextStep,
                                )
                            }
                        }.also {
                            // showDialogOnce is given a fixed tag, which lets it check for a
                            // dialog already shown under the same name.
                            activity.showDialogOnce(it, "HasRegisteredDialog")
                        }
                    }
                }
            }
            5 -> {
                // Following happens at once; unfollowing asks for confirmation first. The view
                // model flag isFirstLoad holds whether the organizer is followed, seeded by
                // binding from info.isFollowOrganizer.
                activity.trackElementClick("followOrg")
                if (activity.ensureLoggedIn()) {
                    if (!activity.viewModel.isFirstLoad) {
                        val organizer = activity.viewModel.loadingLiveData.value?.organizer
                        val organizerIdString = organizer?.idNumber
                        // Without an organizer id nothing changes, so the flag and the button stay
                        // as they are.
                        if (organizerIdString != null) {
                            val vm = activity.viewModel
                            vm.isFirstLoad = true
                            vm.viewModelScope.launch { vm.followOrganizer(organizerIdString, true) }
                            activity.updateFollowButton(true)
                        }
                    } else {
                        // The dialog reads the organizer id again when OK is pressed, so it uses
                        // whatever event is loaded at that moment and not at the time of the first
                        // click.
                        AlertDialog
                            .Builder(activity)
                            .setTitle(StringsR.string.organizer_cancel_follow_title)
                            .setMessage(StringsR.string.organizer_cancel_follow_content)
                            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                                // Unfollows at once, without waiting for the answer.
                                val organizerId = activity.viewModel.loadingLiveData.value?.organizer?.idNumber
                                if (organizerId != null) {
                                    val vm = activity.viewModel
                                    // As with liking, the flag and the button change before the
                                    // request finishes, and the dialog is dismissed either way.
                                    vm.isFirstLoad = false
                                    vm.viewModelScope.launch { vm.followOrganizer(organizerId, false) }
                                    activity.updateFollowButton(false)
                                }
                                dialog?.dismiss()
                            }
                            .setNegativeButton(
                                StringsR.string.organizer_cancel_follow_button_later,
                                DialogDismissListener(1),
                            ).setCancelable(true)
                            .create()
                            .show()
                    }
                }
            }
            6 -> {
                // The shared text is the event title, a newline and the event's web page address,
                // which carries the user id from sessionHeaders as a tracking parameter; nothing
                // is shared while no title is loaded.
                activity.trackElementClick("share")
                val title = activity.viewModel.loadingLiveData.value?.title
                if (title != null) {
                    activity.shareText(
                        "$title\nhttps://www.events.example/event/${activity.params.eventId}?utm_source=android_app&utm_medium=share_${activity.sessionHeaders.userId}&utm_campaign=app_e",
                    )
                }
            }
            7 -> {
                // Builds the forced logout notice from three string resources passed as arguments,
                // which OneActionDialog reads for its title, description and button.
                val fragmentManager = activity.supportFragmentManager
                val bundle = Bundle()
                bundle.putString("title", activity.getString(StringsR.string.dialog_has_been_logout_title))
                bundle.putString("description", activity.getString(StringsR.string.dialog_has_been_logout_description))
                bundle.putString("action", activity.getString(StringsR.string.dialog_has_been_logout_button_text))
                val oneBtnDialog = OneActionDialog()
                oneBtnDialog.arguments = bundle
                // The "ONCLICK" result is what EventActivity listens for to restart to the main screen.
                oneBtnDialog.onActionClick = { oneBtnDialog.setFragmentResult("ONCLICK", bundleOf("BUNDLE_KEY" to "CLICK_LOGOUT")) }
                // Not cancelable, so back presses and outside taps cannot close it; the action
                // button is the only way out.
                oneBtnDialog.isCancelable = false
                oneBtnDialog.show(fragmentManager, "OneBtnDialog")
            }
            8 -> {
                // Kind 8 binds every part of the page from one EventInfo. Views are cleared before
                // they are filled, so running it again for a reloaded event rebuilds the chips,
                // hints, guests and cards instead of adding to them.
                val info = p1 as EventInfo
                activity.apply {
                    // extraOrgId keeps the organizer id on the activity for code that runs after
                    // binding.
                    extraOrgId = info.organizer.idNumber
                    // Click handling is split by view: EventViewClickAction covers dividerOne,
                    // dateText, priceText and locationText, and new handlers of this class cover
                    // the address row (2), the like row (3), the footer follow (5) and the share
                    // icon (6).
                    binding.dividerOne.setDebouncedClickListener(
                        EventViewClickAction(this, binding, 0),
                    )
                    binding.dividerSix.setDebouncedClickListener(
                        EventActivityHandler(
                            this,
                            2,
                        ),
                    )
                    // A long press on the address row goes to AddressLongClickListener, which is
                    // separate from the debounced tap that opens maps.
                    binding.dividerSix.setOnLongClickListener(AddressLongClickListener(this))
                    binding.bottomDivider.setDebouncedClickListener(
                        EventActivityHandler(
                            this,
                            3,
                        ),
                    )
                    binding.dateText.setDebouncedClickListener(
                        EventViewClickAction(this, binding, 1),
                    )
                    binding.priceText.setDebouncedClickListener(
                        EventViewClickAction(this, binding, 2),
                    )
                    binding.locationText.setDebouncedClickListener(
                        EventViewClickAction(this, binding, 3),
                    )
                    binding.footerLayout.setDebouncedClickListener(
                        EventActivityHandler(
                            this,
                            5,
                        ),
                    )
                    binding.mapIcon.setDebouncedClickListener(
                        EventActivityHandler(
                            this,
                            6,
                        ),
                    )
                    // The like count is drawn first with the second flag true, and the view model
                    // flag is synced to the server value that kind 3 will flip.
                    updateLikeCount(info.isFollowing, true)
                    viewModel.isEventLoaded = info.isFollowing
                    binding.ticketText.text = info.title
                    // The cover keeps rounded bottom corners and shows a placeholder until Glide
                    // has loaded image200.
                    ImageLoader.setBottomCornerRadius(
                        binding.coverImage,
                        CommonR.dimen.top10_image_radius,
                    )
                    com.bumptech.glide.Glide
                        .with(this)
                        .load(info.image200)
                        .placeholder(CommonR.drawable.event)
                        .into(binding.coverImage)
                    // The top chips are gathered as typed filters first and inflated afterwards: a
                    // place-type chip, a chip for each postponed tag, then category chips.
                    binding.keywordFlexbox.removeAllViews()
                    val filters = ArrayList<EventBase>()
                    // Indexes 0 and 1 of the event type key array serve as the online and offline
                    // keys, and the Both chip carries the whole array as its key list.
                    val eventTypes = resources.getStringArray(StringsR.array.filter_event_type_key)
                    when (EventPlaceTypeFinder.findEventPlaceType(info.eventPlaceType.lowercase(Locale.getDefault()))) {
                        EventPlaceType.Online -> {
                            filters.add(OnlineFilter(getString(StringsR.string.online_event), eventTypes[0]))
                        }
                        EventPlaceType.Offline -> {
                            filters.add(OfflineFilter(getString(StringsR.string.offline_event1), eventTypes[1]))
                        }
                        EventPlaceType.Both -> {
                            filters.add(ValueKeysPair(getString(StringsR.string.event_place_both), eventTypes.toList()))
                        }
                        else -> {}
                    }
                    // Each tag whose name contains the postponed marker adds its own chip, so two
                    // such tags give two postponed chips.
                    info.tags.forEach {
                        if (it.name.contains("event_postponed")) {
                            filters.add(PostponedFilter(getString(StringsR.string.postponed)))
                        }
                    }
                    // Categories come from sessionHeaders.pendingList filtered to EventCategory.
                    // An entry matching categoryKey and an entry matching categoryKey2 each add a
                    // chip, so an entry matching both keys adds two chips.
                    sessionHeaders.pendingList.filterIsInstance<com.syletro.core.model.EventCategory>().forEach {
                        if (info.categoryKey == it.key) {
                            filters.add(CategoryFilter(it.label, it.key))
                        }
                        if (info.categoryKey2 == it.key) {
                            filters.add(CategoryFilter(it.label, it.key))
                        }
                    }
                    // Each filter becomes an inflated tag view whose colour and click target
                    // depend on its type. Category chips open the home list filtered by category;
                    // place chips open it filtered by place-type keys. Postponed chips have no
                    // click handler.
                    filters.forEach {
                        val chip =
                            LayoutInflater
                                .from(this)
                                .inflate(
                                    CommonR.layout.view_event_top_tag,
                                    null,
                                    false,
                                ) as FrameLayout
                        val tv = chip.findViewById<TextView>(CommonR.id.tv)
                        var text: String
                        var color: Int
                        when (it) {
                            is CategoryFilter -> {
                                text = it.value
                                color = ContextCompat.getColor(this, CommonR.color.blue6)
                                tv.setDebouncedClickListener { _ ->
                                    openTag("mainTag_" + it.key, HomePageParams(null, it.key, it.value, null, null, null, null, null, null, false))
                                }
                            }
                            is OnlineFilter -> {
                                text = it.value
                                color = ContextCompat.getColor(this, CommonR.color.sun7)
                                tv.setDebouncedClickListener { _ ->
                                    openTag("mainTag_" + it.key, HomePageParams(null, null, null, null, null, null, null, null, listOf(it.key), false))
                                }
                            }
                            is OfflineFilter -> {
                                text = it.value
                                color = Color.parseColor("#FF93C2")
                                tv.setDebouncedClickListener { _ ->
                                    openTag("mainTag_" + it.key, HomePageParams(null, null, null, null, null, null, null, null, listOf(it.key), false))
                                }
                            }
                            is ValueKeysPair -> {
                                text = it.value
                                color = ContextCompat.getColor(this, CommonR.color.aqua5)
                                tv.setDebouncedClickListener { _ ->
                                    // Logged under the class name; all keys of the pair are passed on.
                                    openTag("mainTag_" + ValueKeysPair::class.java.simpleName, HomePageParams(null, null, null, null, null, null, null, null, it.keys, false))
                                }
                            }
                            is PostponedFilter -> {
                                text = it.value
                                color = Color.parseColor("#FF6243")
                            }
                            else -> return@forEach
                        }
                        tv.text = text
                        // The chip background is a rounded rectangle tinted with the chip's
                        // colour, with a blurred shadow of the same hue at 60% of the colour's
                        // alpha; for an opaque colour that alpha is 0.60 × 255 = 153.
                        val backgroundDrawable = ShapeDrawable()
                        backgroundDrawable.setTint(color)
                        // The blur radius is the chip's bottom padding less 4dp; for example, with
                        // 24px padding on a density-2 screen the radius is 24 − 8 = 16px.
                        backgroundDrawable.paint.setShadowLayer(
                            chip.paddingBottom.toFloat() -
                                android.util.TypedValue.applyDimension(
                                    android.util.TypedValue.COMPLEX_UNIT_DIP,
                                    4f,
                                    chip.resources.displayMetrics,
                                ),
                            0f,
                            0f,
                            Color.argb(
                                (0.60f * Color.alpha(color)).roundToInt(),
                                Color.red(
                                    color,
                                ),
                                Color.green(color),
                                Color.blue(color),
                            ),
                        )
                        // The chip is drawn by the software pipeline, which draws paint shadow
                        // layers on shapes. The chip's own paint is taken from the drawable's
                        // paint.
                        chip.setLayerType(View.LAYER_TYPE_SOFTWARE, backgroundDrawable.paint)
                        val cornerRadius =
                            android.util.TypedValue.applyDimension(
                                android.util.TypedValue.COMPLEX_UNIT_DIP,
                                4f,
                                chip.context.resources.displayMetrics,
                            )
                        // RoundRectShape takes eight values, an x and a y radius for each of the
                        // four corners, so all corners get the same 4dp rounding; the null inner
                        // arguments give a solid shape with no hole.
                        backgroundDrawable.shape =
                            RoundRectShape(
                                floatArrayOf(
                                    cornerRadius,
                                    cornerRadius,
                                    cornerRadius,
                                    cornerRadius,
                                    cornerRadius,
                                    cornerRadius,
                                    cornerRadius,
                                    cornerRadius,
                                ),
                                null,
                                null,
                            )
                        val ld =
                            LayerDrawable(
                                arrayOf<Drawable?>(
                                    backgroundDrawable,
                                ),
                            )
                        // The rectangle is inset by the bottom padding on every side, which leaves
                        // a margin inside the chip bounds where the shadow blur is drawn.
                        ld.setLayerInset(
                            0,
                            chip.paddingBottom,
                            chip.paddingBottom,
                            chip.paddingBottom,
                            chip.paddingBottom,
                        )
                        chip.background = ld
                        binding.keywordFlexbox.addView(chip)
                    }
                    binding.descriptionText.text = info.title
                    // The view count is formatted with grouping, so 1234567 becomes 1,234,567 with
                    // the locale's separator. A value that does not parse as an Int, for example
                    // one above Int.MAX_VALUE, is shown as 0.
                    val viewCount = info.pageView.toString()
                    val newString = try {
                        DecimalFormat("###,##0").format(viewCount.toInt())
                    } catch (e: Exception) {
                        DecimalFormat("###,##0").format(0)
                    }
                    binding.deadlineText.text = newString
                    // The last argument 2 to formatDateRange selects one of its output forms; the
                    // ad cards below pass 0.
                    val date =
                        DateRangeFormatter.formatDateRange(
                            info.startAt,
                            info.endAt,
                            info.timeZone,
                            2,
                        )
                    // The zone offset is appended in brackets: a positive value gets an explicit
                    // plus, as in GMT+8, and zero or a negative value is printed as is, as in GMT0
                    // or GMT-5.
                    binding.shareText.text =
                        "$date(${if (info.timeZone >
                            0
                        ) {
                            "GMT+${info.timeZone}"
                        } else {
                            "GMT${info.timeZone}"
                        }})"
                    // The place type decides the address rows: online events hide the whole group,
                    // offline and mixed events show the address and the remark (the remark view is
                    // hidden when it is empty), and pending events show a placeholder with an
                    // empty remark.
                    when (EventPlaceTypeFinder.findEventPlaceType(info.eventPlaceType.lowercase(Locale.getDefault()))) {
                        EventPlaceType.Online -> {
                            binding.hiddenGroup.visibility = View.GONE
                        }
                        EventPlaceType.Offline -> {
                            binding.refundText.text = info.address
                            if (info.addressRemark.isNullOrEmpty()) {
                                binding.remainingText.visibility = View.GONE
                            } else {
                                binding.remainingText.text = info.addressRemark
                            }
                        }
                        EventPlaceType.Both -> {
                            binding.refundText.text = info.address
                            if (info.addressRemark.isNullOrEmpty()) {
                                binding.remainingText.visibility = View.GONE
                            } else {
                                binding.remainingText.text = info.addressRemark
                            }
                        }
                        EventPlaceType.Pending -> {
                            binding.refundText.text = getString(StringsR.string.event_location_pending)
                            binding.remainingText.text = ""
                        }
                    }
                    // The related link row is hidden when there is no title. Otherwise a trailing
                    // " x" is appended and the "x" is replaced by a 16dp link icon through a
                    // drawable span, so the icon follows the text.
                    if (info.relatedLink.title.isNullOrEmpty()) {
                        binding.detailGroup.visibility = View.GONE
                    } else {
                        binding.detailGroup.setVisibleOrInvisible(true)
                        val text = "${info.relatedLink.title} x"
                        binding.signupText.text = text
                        binding.signupText.setDrawableSpan(
                            "x",
                            R.drawable.ic_link_gray,
                            dpToPx(16),
                            dpToPx(16),
                        )
                        binding.signupText.setDebouncedClickListener(EventClickAction(info, this))
                    }
                    // Inside this block, priceSource is read from the register button. A missing
                    // currencySource counts as 0, and a key without a matching CurrencyTranslate
                    // falls back to NT for the label.
                    info.registerBtn?.apply {
                        val currencySource =
                            info.registerBtn
                                ?.currencySource ?: 0
                        val currencyTranslate =
                            CurrencyTranslate.values().firstOrNull { it.key == currencySource }
                                ?: CurrencyTranslate.NT
                        binding.hostTitleText.text = currencyTranslate.show
                        binding.viewCountText.text = currencyFormatter.format(priceSource, currencySource)
                    }
                    // Newlines are turned into spaces before HTML parsing. The raw string is shown
                    // first, and the posted task replaces it with the rendered HTML after the
                    // current layout pass.
                    val htmlWithoutNewLines = info.description.replace("\n", " ")
                    binding.saveText.text = htmlWithoutNewLines
                    // Shown as HTML once the view is laid out.
                    binding.saveText.post {
                        binding.saveText.text = androidx.core.text.HtmlCompat.fromHtml(htmlWithoutNewLines, androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT)
                    }
                    // The lower tag chips come from the same tags as FilterUnit entries. Only the
                    // third callback is used: it binds a click that opens home with the chip text
                    // as the search keyword.
                    binding.chipGroup.removeAllViews()
                    binding.chipGroup.addChips(
                        info.tags.map {
                            FilterUnit(it.name, it.uri)
                        },
                        CommonR.layout.view_search_filter_chip_2,
                        { _, _ -> },
                        { _, _ -> },
                        { _, chip ->
                            // A tag opens the search with its text as the keyword.
                            chip.setDebouncedClickListener {
                                openTag("tag_" + chip.text, HomePageParams(chip.text.toString(), null, null, null, null, null, null, null, null, false))
                            }
                        },
                    )
                    // With no tags the whole tag section is hidden, not left empty.
                    if (binding.chipGroup.childCount == 0) {
                        binding.ticketLayout.visibility = View.GONE
                    }
                    // The alcohol warning is shown only when an admin tag has exactly the name
                    // alcohol_related.
                    val needShowAlcoholTips = info.adminTags.any { it.name == "alcohol_related" }
                    val v = binding
                    val displayMetrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(displayMetrics)
                    // Despite its name, screenHeight is one tenth of the display height; on a
                    // 2400px screen it is 240px, and the warning icon is half of that, 120px.
                    val screenHeight = displayMetrics.heightPixels / 10
                    if ((needShowAlcoholTips)) {
                        v.contentLayout.apply {
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                            layoutParams.height = screenHeight
                        }
                        val imageSize = screenHeight / 2
                        val warningHtml = getString(StringsR.string.wine_warning)
                        v.hostNameText.apply {
                            text = warningHtml
                            setDrawableSpan(
                                getString(StringsR.string.wine_warning_tag),
                                R.drawable.ic_alcohol_warning,
                                imageSize,
                                imageSize,
                            )
                            // Uniform auto-sizing lets the warning text shrink or grow between 12
                            // and 100 dip in steps of 1 so it fits the fixed-height band.
                            TextViewCompat.setAutoSizeTextTypeWithDefaults(
                                this,
                                TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM,
                            )
                            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                                this,
                                12,
                                100,
                                1,
                                TypedValue.COMPLEX_UNIT_DIP,
                            )
                        }
                        v.contentLayout.setVisibleOrInvisible(true)
                    } else {
                        v.contentLayout.visibility = View.GONE
                    }
                    // When the warning shows, the ad card list gets bottom padding equal to the
                    // warning's height, and the header loses its shadow background and padding;
                    // otherwise the shadow drawable is restored.
                    binding.tagsLayout.setPadding(0, 0, 0, if (needShowAlcoholTips) screenHeight else 0)
                    binding.headerLayout.apply {
                        if (needShowAlcoholTips) {
                            background = null
                            setPadding(0, 0, 0, 0)
                        } else {
                            background = activity.getDrawable(R.drawable.shadow_11343)
                        }
                    }
                    // Hint blocks are built in a fixed order: one postponed block per postponed
                    // tag, then at most one place-type block. This place-type lookup lowercases
                    // with Locale.ENGLISH, while the chip lookups above use the default locale.
                    binding.footerBar.removeAllViews()
                    val hints = mutableListOf<HintBlock>()
                    info.tags.forEach {
                        if (it.name.contains("event_postponed")) hints.add(HintBlock.Postponed)
                    }
                    when (EventPlaceTypeFinder.findEventPlaceType(info.eventPlaceType.lowercase(Locale.ENGLISH))) {
                        EventPlaceType.Online -> hints.add(HintBlock.Online)
                        EventPlaceType.Offline -> hints.add(HintBlock.Offline)
                        EventPlaceType.Both -> hints.add(HintBlock.Both)
                        else -> {}
                    }
                    hints.forEachIndexed { index, hint ->
                        val view = binding.footerBar.inflate(R.layout.view_event_hint_block)
                        val ivImg = view.findViewById<ImageView>(R.id.ivImg)
                        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
                        val tvSubTitle = view.findViewById<TextView>(R.id.tvSubTitle)
                        val tvDescription = view.findViewById<TextView>(R.id.tvDescription)
                        val tvAction = view.findViewById<TextView>(R.id.tvAction)
                        // The postponed hint makes the contact text inside the notice clickable,
                        // placing the span at the index where that text is found in the notice
                        // string.
                        when (hint) {
                            HintBlock.Postponed -> {
                                val string = getString(StringsR.string.event_postponed)
                                val content = getString(StringsR.string.event_contact_org)
                                val start = string.indexOf(content)
                                val end = start + content.length
                                view.setBackgroundColor(ContextCompat.getColor(this, CommonR.color.red1))
                                ivImg.setImageResource(R.drawable.ic_postponed)
                                tvTitle.text = getString(StringsR.string.postponed)
                                tvSubTitle.setClickableSpan(
                                    string,
                                    start,
                                    end,
                                    false,
                                    {
                                        // The postponed notice links to the contact form of the organizer.
                                        val intent = Intent(this, OrganizerContactActivity::class.java)
                                        intent.putExtra("PARAMS", OrgContactPageParams(info.organizer.idNumber, info.organizer.title, null))
                                        startActivity(intent)
                                    },
                                )
                                tvDescription.hide()
                            }
                            HintBlock.Online -> {
                                view.setBackgroundColor(ContextCompat.getColor(this, CommonR.color.sun1))
                                ivImg.setBackgroundColor(Color.TRANSPARENT)
                                // The online icon is set as the view background, after clearing
                                // the background colour, not as the image source used by the other
                                // blocks.
                                ivImg.setBackgroundResource(R.drawable.ic_event_live)
                                tvTitle.text = getString(StringsR.string.online_event)
                                tvSubTitle.text = getString(StringsR.string.event_online_intro)
                                // For online and mixed events the description line shows
                                // onlineRemark and is hidden when the remark is empty.
                                if (info.onlineRemark.isNullOrEmpty()) {
                                    tvDescription.hide()
                                } else {
                                    tvDescription.text = info.onlineRemark
                                }
                            }
                            HintBlock.Both -> {
                                tvTitle.text = getString(StringsR.string.event_place_both)
                                view.setBackgroundColor(ContextCompat.getColor(this, CommonR.color.aqua1))
                                ivImg.setImageResource(R.drawable.ic_event_live2)
                                tvSubTitle.text = getString(StringsR.string.event_place_both_description)
                                if (info.onlineRemark.isNullOrEmpty()) {
                                    tvDescription.hide()
                                } else {
                                    tvDescription.text = info.onlineRemark
                                }
                            }
                            HintBlock.Offline -> {
                                view.setBackgroundColor(Color.parseColor("#FFEEF3"))
                                tvTitle.text = getString(StringsR.string.offline_event1)
                                tvAction.background = activity.getDrawable(CommonR.drawable.bg_btn_offline_event_order_hint)
                                tvAction.text = getString(StringsR.string.how_to_get_ticket)
                                ivImg.setImageResource(R.drawable.ic_happy_offline)
                                tvSubTitle.text = getString(StringsR.string.event_offline_order_hint_1)
                                tvAction.setVisibleOrInvisible(true)
                                tvDescription.text = getString(StringsR.string.event_offline_order_hint_2)
                                // The offline block's button reuses kind 0 to open the support
                                // article on getting tickets.
                                tvAction.setDebouncedClickListener(EventActivityHandler(activity, 0))
                            }
                        }
                        // Every block except the last gets a 16 bottom margin, so two blocks are
                        // spaced apart with no gap after the last.
                        if (index < hints.size - 1) {
                            view.setMargins2(0, 0, 0, 16)
                        }
                        binding.footerBar.addView(view)
                    }
                    // The popup terms are shown only when the event carries entries, using the
                    // entry trigger; confirming does nothing extra.
                    if (info.popupList.isNotEmpty()) {
                        this.showPopupTerms(
                            "WHEN_ENTRY_EVENT_PAGE",
                            info.popupList,
                            false,
                            // Refusing the terms on entry leaves the event page.
                            object : PopupTermsCallback {
                                override fun onCancel() = finish()
                                override fun onConfirm() {}
                            },
                        )
                    }
                    binding.categoryFlexbox.removeAllViews()
                    // An empty guest list gets one placeholder guest named with the no-guest
                    // string. The list is changed in place, so binding again adds nothing more
                    // because the list is no longer empty.
                    if (info.guests != null && info.guests?.size == 0) {
                        info.guests?.add(
                            Guest("", "", "", getString(StringsR.string.no_guest), "", ""),
                        )
                    }
                    info.guests?.forEachIndexed { index, guest ->
                        val view =
                            View.inflate(
                                binding.categoryFlexbox.context,
                                R.layout.guest_item,
                                null,
                            )
                        val photoImageView =
                            view.findViewById<ImageView>(
                                R.id.guest_image,
                            )
                        val name = view.findViewById<TextView>(R.id.guest_name)
                        val jobTitle = view.findViewById<TextView>(R.id.guest_job_title)
                        // Each guest photo is a third of the screen width, for example 360px on a
                        // 1080px screen.
                        val screenWidthSize = resources.displayMetrics.widthPixels
                        photoImageView.layoutParams.width =
                            screenWidthSize / 3
                        photoImageView.requestLayout()
                        name.text = guest.name
                        guest.jobTitle?.let { jobTitle.text = it }
                        com.bumptech.glide.Glide
                            .with(this)
                            .load(guest.photoUrl)
                            .placeholder(R.drawable.ic_default_guest)
                            .into(photoImageView)
                        // The placeholder is recognised by its name and gets no click handler.
                        // Real guests open GuestsDialog at their index with a copy of the whole
                        // list.
                        if (guest.name != getString(StringsR.string.no_guest)) {
                            view.setDebouncedClickListener {
                                // The guest cards open at the clicked guest.
                                GuestsDialog().apply {
                                    arguments = bundleOf("INDEX" to index, "GUEST_LIST" to ArrayList(info.guests!!), "EVENT_ID" to info.eventIdNumber)
                                }.show(supportFragmentManager, "GuestsDialog")
                            }
                        }
                        binding.categoryFlexbox.addView(view)
                    }

                    val webHtml =
                        info
                            .content
                    // The event content is wrapped in a full HTML page with a device-width
                    // viewport and CSS that limits images, iframes and tables to the view width,
                    // so wide content does not scroll sideways.
                    val body =
                        "<html>\n" +
                            "  <head>\n" +
                            "    <meta charset=\"utf-8\">\n" +
                            "    <meta name=\"viewport\" content=\"width=device-width, " +
                            "initial-scale=1, shrink-to-fit=yes\">\n" +
                            "<style>.img-fluid { max-width: 100%; height: 50%; }img { max-width:100%; " +
                            "height: auto !important; } iframe { max-width: 100%;} table " +
                            "{ max-width: 100%; width: auto !important; }</style>\n" +
                            "  </head>\n" +
                            "  <body>\n" +
                            "$webHtml" +
                            "  </body>\n" +
                            "</html>"
                    // Encoding the page as Base64 and declaring "base64" to loadData means
                    // characters such as # and % in the content are not read as URL escapes.
                    val encodeString =
                        Base64.encodeToString(
                            body.toByteArray(
                                Charsets.UTF_8,
                            ),
                            Base64.DEFAULT,
                        )
                    binding.descriptionWebView.apply {
                        loadData(encodeString, "text/html; charset=utf-8", "base64")
                        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                        settings.defaultTextEncodingName = "utf-8"
                        settings.domStorageEnabled = true
                        settings.javaScriptEnabled = true
                        settings.loadWithOverviewMode = true
                        settings.useWideViewPort = true
                        // The transparent background lets the page colour show through the web
                        // content.
                        setBackgroundColor(0x00000000)
                        webChromeClient = WebChromeClient()
                    }

                    // step1: make [imgArray]
                    val imgArray = ArrayList<String?>()
                    imgArray.add(info.image200)
                    // step2: create a pattern and a matcher
                    val p =
                        Pattern.compile(
                            "(?i)<img[^>]+?src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>",
                        )
                    // The regex collects each img src in quotes, with any case and spaces around
                    // the equals sign, in document order after the cover; for example, content
                    // with two img tags gives a list of three entries. Null content gives no
                    // matches.
                    val m = p.matcher(info.content ?: "")
                    while (m.find()) {
                        imgArray.add(m.group(1))
                    }

                    // The cover and the web view share the same image list, so the slide page can
                    // move between the cover and the content images.
                    binding.coverImage.setDebouncedClickListener(
                        {
                            trackElementClick("banner")
                            // A cover missing from the list gives -1 as the start position.
                            val intent = Intent(this, ImageSlidePageActivity::class.java)
                            intent.putExtra("PARAMS", SlideImagePageParams(info.eventIdNumber, info.title, imgArray, imgArray.indexOf(info.image200)))
                            startActivity(intent)
                        },
                    )
                    binding.descriptionWebView.setOnTouchListener(
                        EventImageTouchListener(
                            this,
                            imgArray,
                            info,
                        ),
                    )

                    // The organizer block is skipped when there is no organizer. The brief falls
                    // back to a default string when empty, and the two areas open
                    // OrganizerClickListener with kinds 0 and 1.
                    info.organizer?.run {
                        ImageLoader.loadImage(binding.organizerAvatar, photoUrl)
                        ImageLoader.loadImage(binding.favoriteIcon, gradePhotoUrl)
                        binding.organizerName.text = title

                        binding.countdownText.run {
                            if (brief.isNullOrEmpty()) {
                                text = getString(StringsR.string.event_organizer_brief)
                            } else {
                                text = brief
                            }
                        }

                        binding.priceLayout.setDebouncedClickListener(
                            OrganizerClickListener(
                                activity,
                                this,
                                0,
                            ),
                        )
                        binding.dividerView.setDebouncedClickListener(
                            OrganizerClickListener(
                                activity,
                                this,
                                1,
                            ),
                        )
                    }

                    // This seeds the follow flag that kind 5 reads to choose between following and
                    // the unfollow dialog.
                    viewModel.isFirstLoad = info.isFollowOrganizer
                    updateFollowButton(info.isFollowOrganizer)

                    val cards = info.adCards
                    // Each ad card shows its name, image and date range, with the event type icon
                    // and label hidden.
                    binding.tagsLayout.removeAllViews()
                    cards.forEachIndexed { index, card ->
                        val eventCard =
                            binding.tagsLayout.inflate(
                                CommonR.layout.item_channel_event,
                            )
                        val ivImgQr = eventCard.findViewById<ShapeableImageView>(R.id.ivImg)
                        val tvEventName =
                            eventCard.findViewById<TextView>(CommonR.id.tvEventName)
                        val tvEventAddress =
                            eventCard.findViewById<TextView>(CommonR.id.tvEventDate)
                        val ivEventType =
                            eventCard.findViewById<ImageView>(CommonR.id.ivEventType)
                        val tvEventType =
                            eventCard.findViewById<TextView>(CommonR.id.tvEventType)
                        ivEventType.hide()
                        tvEventType.hide()

                        tvEventName.text = card.name
                        ImageLoader.loadPlaceholderImage(ivImgQr, card.photoUrl)
                        ImageLoader.setAllCornerRadius(ivImgQr, CommonR.dimen.top10_image_radius)
                        tvEventAddress.text =
                            DateRangeFormatter.formatDateRange(
                                card.startDateTime,
                                card.endDateTime,
                                card.timeZone,
                                0,
                            )

                        // External cards are tracked with an empty event id and the false flag and
                        // open their link. The other cards are tracked with their event id and
                        // open a new event page built by RecommendEventIntentAction, with an empty
                        // channel key when the page has none.
                        if (card.isExternalLink) {
                            val linkUrl = card.linkUrl
                            eventCard.setDebouncedClickListener {
                                activity.trackRecommendationClick("", card.adId, index, false, card.linkUrl)
                                activity.openUri(linkUrl)
                            }
                        } else {
                            eventCard.setDebouncedClickListener {
                                // A recommended event opens its own event page.
                                activity.trackRecommendationClick(card.eventIdNumber, card.adId, index, true, "")
                                val intent = Intent(activity, EventActivity::class.java)
                                RecommendEventIntentAction(card.eventIdNumber, activity.params.channelKey ?: "", 0).invoke(intent)
                                activity.startActivity(intent)
                            }
                        }
                        binding.tagsLayout.addView(eventCard)
                        // After the last card, a 16dp-tall, zero-width view is added as bottom
                        // spacing in the list.
                        if (index == cards.size - 1) {
                            binding.tagsLayout.addView(
                                View(activity).apply {
                                    layoutParams =
                                        LinearLayout.LayoutParams(
                                            0,
                                            app.ui.util.ContextUtils.dpToPx(
                                                activity,
                                                16,
                                            ),
                                        )
                                },
                            )
                        }
                    }

                    // The register button text is chosen by textKey, and an unknown key leaves the
                    // button blank. The disabled flag only changes the background; a click handler
                    // is bound only when isNextStep is true.
                    info.registerBtn?.run {
                        val str = when (textKey) {
                            "ComingSoon" -> getString(StringsR.string.event_btn_comingsoon)
                            "SoldOut" -> getString(StringsR.string.event_btn_soldout)
                            "EventExpired" -> getString(StringsR.string.event_btn_eventexpired)
                            "EventDiscarded" -> getString(StringsR.string.event_btn_eventdiscarded)
                            "Draft" -> getString(StringsR.string.event_btn_draft)
                            "NotVerified" -> getString(StringsR.string.event_btn_notverified)
                            "Publish" -> getString(StringsR.string.event_btn_publish)
                            "StopSell" -> getString(StringsR.string.event_btn_stopsell)
                            "TicketsExpired" -> getString(StringsR.string.event_btn_ticketsexpired)
                            else -> ""
                        }
                        val v = binding.titleText
                        v.text = str
                        if (isDisabled) {
                            v.setBackgroundResource(R.drawable.bg_confirm_btn_disable)
                        } else {
                            v.setBackgroundResource(R.drawable.bg_confirm_btn)
                        }
                        if (isNextStep) {
                            v.setDebouncedClickListener(
                                EventClickAction(
                                    activity,
                                    info,
                                ),
                            )
                        }
                        // The loading row is hidden and the shimmer stopped only here, so an event
                        // without a register button keeps both as they are.
                        binding.locationLayout.visibility = View.GONE

                        binding.loadingShimmer.stopShimmer()
                    }

                    // The last order is fetched only for signed-in sessions, for events whose
                    // place type is exactly "Online", and when the network is available; the job
                    // is stored in viewModel.dialog.
                    if (sessionHeaders.hasWebToken()) {
                        if (info.eventPlaceType == "Online" && isNetworkAvailable()) {
                            val eventIdNumber = info.eventIdNumber
                            viewModel.dialog =
                                viewModel.viewModelScope.launch { viewModel.getLastOrder(eventIdNumber) }
                        }
                    }
                }
            }
            else -> {
                // Logs the recommendation event with the chosen city, or an empty string when no
                // city is set.
                activity.tracker.logEvent(
                    "eventpage_recommendation",
                    Bundle().apply {
                        putString(
                            "City",
                            app.session.ChosenRegion.city.orEmpty(),
                        )
                    },
                )
            }
        }
    }

    /**
     * Tracks the given element name, then opens the home list with the given parameters.
     */
    private fun openTag(element: String, homeParams: HomePageParams) {
        activity.trackElementClick(element)
        openHome(homeParams)
    }

    /**
     * Opens UserBrowserActivity with the home page parameters under the PARAMS extra. This is used
     * by the tag chips and by the snackbar action to the likes list.
     */
    private fun openHome(homeParams: HomePageParams) {
        val intent = Intent(activity, UserBrowserActivity::class.java)
        intent.putExtra("PARAMS", homeParams)
        activity.startActivity(intent)
    }
}

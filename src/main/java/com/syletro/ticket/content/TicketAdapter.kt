/*
 * Builds one scrollable ticket-detail page per ticket in the model's ticket list, filling the
 * event name, price, notes, products, sub-tickets, registration answers, organizer contact and a
 * section chosen by the event's place type. The adapter reads from the public ticketModel and
 * passes the constructor's navigator, clickListener and formatter into each
 * TicketContentViewHolder. Click handling is handed to that holder through calls such as
 * gotoEventInfo, showStatusDialog, replayListener and onlineTicketEntry. Each bind starts by
 * hiding the optional views and then shows only the ones the current ticket has data for, because
 * RecyclerView reuses views across positions.
 */
package com.syletro.ticket.content

import android.graphics.Bitmap
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import app.event.filter.EventPlaceTypeFinder
import com.syletro.common.EventPlaceType
import com.syletro.common.R as CommonR
import com.syletro.common.utils.CurrencyUtil
import com.syletro.core.model.MainTicketData
import com.syletro.core.model.OrderTicketUsedStatus
import com.syletro.core.model.TicketModel
import com.syletro.strings.R as StringsR
import com.syletro.ticket.R
import com.syletro.ticket.databinding.FragmentTicketContentBinding
import com.syletro.ticket.databinding.ViewSubTicketBinding
import com.syletro.ticket.databinding.ViewTicketProductBinding
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.journeyapps.barcodescanner.BarcodeEncoder
import app.analytics.CurrencyFormatter
import app.datetime.DateFormatter
import app.logging.AppLogger
import qrcode.QrCodeUtil
import app.ui.util.UnderlineClickableSpan
import ui.inflateView
import ui.setClickableSpan
import ui.setDebouncedClickListener
import ui.setTwoColorText
import ui.setVisibleOrInvisible
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.EnumMap
import java.util.TimeZone

/**
 * isEditMode is fixed for the adapter's lifetime, so every row gets the same treatment: the
 * event-name click and the refund button are wired only when it is false. ticketModel is a public
 * var; nothing in this class notifies RecyclerView, so a caller that replaces it must trigger the
 * notify call itself. editListener is used only by the registration-edit link, while clickListener
 * and navigator go to the view holder.
 */
class TicketAdapter(
    private val formatter: CurrencyFormatter,
    private val isEditMode: Boolean,
    var ticketModel: TicketModel,
    private val orderId: String,
    private val navigator: (String, String, Int) -> Unit,
    private val clickListener: TicketAdapterAction,
    private val editListener: TicketAdapterAction

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * One row per entry in ticketList. An empty list gives zero rows, and onBindViewHolder is then
     * never called.
     */
    override fun getItemCount(): Int {
        // 直接顯示票券列表
        return ticketModel.ticketList.size
    }

    /**
     * Binds the whole ticket page in a fixed order: reset, header and price, notes, products,
     * sub-tickets or ticket type, tax, refund, event dates, registration answers and hint, group,
     * organizer contact, then the place-type section. Later steps can show views that the reset
     * hid, so the reset has to run first.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only TicketContentViewHolder is bound here; onCreateViewHolder creates nothing else, so
        // there are no other holder types to handle.
        when (holder) {
            is TicketContentViewHolder -> {
                // Every item in ticketList has to be a MainTicketData; any other element type
                // makes this cast throw a ClassCastException during binding.
                val data = ticketModel.ticketList[position] as MainTicketData
                val eventInfo = ticketModel.eventInfo
                val orgContact = ticketModel.orgContact
                val itemView = holder.itemView
                val binding = holder.binding
                with(binding) {
                    // The block of GONE assignments below clears whatever a previous position left
                    // visible on this recycled view. Each later section turns on only what the
                    // current ticket needs, so removing a line here can leave stale QR codes,
                    // times or sub-tickets on screen.
                    tvApplicantName.text = data.userName
                    ivQrcode.visibility = GONE
                    tvTicketStatus.visibility = GONE
                    tvNoQrcode.visibility = GONE  //不顯示
                    tvAvaTimeTitle.visibility = GONE
                    tvAvaTime.visibility = GONE
                    tvLocationTitle.visibility = GONE
                    tvLocation.visibility = GONE
                    tvLocationDescription.visibility = GONE
                    ivArrow.visibility = GONE
                    vOnlineTicketAvaTime.visibility = GONE
                    tvOnlineTicketAvaTime.visibility = GONE
                    tvOnlineTicketStartTime.visibility = GONE
                    tvOnlineTicketStartDate.visibility = GONE
                    tvOnlineTicketEndTime.visibility = GONE
                    tvOnlineTicketEndDate.visibility = GONE
                    tvOnlineTicketEntry.visibility = GONE
                    tvOnlineTicketNotice.visibility = GONE
                    tvOnlineTicketTimeZone.visibility = GONE
                    pbLoading.visibility = GONE
                    tvTicketTypeTitle.visibility = GONE
                    tvTicketType.visibility = GONE
                    rclSubTicket.visibility = GONE
                    rclProductContent.visibility = GONE
                    tvTicketGroupTitle.visibility = GONE
                    tvTicketGroup.visibility = GONE
                    tvEventName.text = eventInfo.name

                    // In edit mode no listener is attached, so tapping the event name does
                    // nothing. Otherwise it goes to the holder's gotoEventInfo with this ticket's
                    // event.
                    if (!isEditMode) {
                        tvEventName.setDebouncedClickListener {
                            holder.gotoEventInfo(eventInfo)
                        }
                    }

                    val currency = eventInfo.currency
                    val price = data.price
                    // A price of exactly 0.0 is shown as the free-ticket string and the currency
                    // label is hidden. Any other value, including a negative one, goes through the
                    // formatter with the event currency.
                    if (price != 0.0) {
                        tvTicketPriceNt.setVisibleOrInvisible(true)
                        // 找不到對應幣別時顯示新台幣
                        val translate = CurrencyUtil.CurrencyTranslate.values()
                            .firstOrNull { it.key == currency }
                            ?: CurrencyUtil.CurrencyTranslate.NT
                        // The label comes from the first CurrencyTranslate entry whose key equals
                        // the event currency; if no entry matches, or the currency is null, NT is
                        // used, so the label always gets text.
                        tvTicketPriceNt.text = translate.show
                        tvTicketPrice.text = holder.formatter.format(price, currency)
                    } else {
                        tvTicketPriceNt.visibility = GONE
                        tvTicketPrice.text = itemView.context.getString(StringsR.string.ticket_free)
                    }

                    // The notice and the divider above it appear only when the event remark has a
                    // non-whitespace character; a remark of only spaces counts as absent.
                    if (!eventInfo.remark.isNullOrBlank()) {
                        vDivide2.setVisibleOrInvisible(true)
                        tvNotice.setVisibleOrInvisible(true)
                        tvNotice.text = eventInfo.remark
                    } else {
                        vDivide2.visibility = GONE
                        tvNotice.visibility = GONE
                    }


                    // Custom code and its title are shown or hidden together, so a title never
                    // appears without a value.
                    if (!data.customCode.isNullOrBlank()) {
                        tvCustomCodeTitle.setVisibleOrInvisible(true)
                        tvCustomCode.setVisibleOrInvisible(true)
                        tvCustomCode.text = data.customCode
                    } else {
                        tvCustomCodeTitle.visibility = GONE
                        tvCustomCode.visibility = GONE
                    }


                    // The online remark follows the same non-blank rule as the custom code, with
                    // the title and value toggled as a pair.
                    if (!data.onlineRemark.isNullOrBlank()) {
                        tvOnlineTicketRemarkTitle.setVisibleOrInvisible(true)
                        tvOnlineTicketRemark.setVisibleOrInvisible(true)
                        tvOnlineTicketRemark.text = data.onlineRemark
                    } else {
                        tvOnlineTicketRemarkTitle.visibility = GONE
                        tvOnlineTicketRemark.visibility = GONE
                    }
                    // Products are built by hand into llProductContent rather than through an
                    // adapter. Each product becomes one inflated row with its own list of spec
                    // lines.
                    if (data.productList.isNotEmpty()) {
                        rclProductContent.setVisibleOrInvisible(true)
                        // Clearing first matters because this container survives recycling;
                        // without it, each rebind would add the products again below the old ones.
                        llProductContent.removeAllViews()
                        data.productList.forEachIndexed { index, item ->
                            val productBinding = ViewTicketProductBinding.inflate(
                                LayoutInflater.from(itemView.context),
                                null,
                                false
                            )
                            //檢查是否為最後一個
                            if (index == data.productList.size - 1) {
                                // Only the final row drops its bottom divider. With three products
                                // the indexes are 0, 1 and 2, and only index 2 matches size - 1,
                                // which is 2.
                                productBinding.vBottomLine.visibility = GONE
                            }
                            productBinding.tvProductName.text = item.productName
                            productBinding.tvProductCount.text = item.count.toString()
                            // The spec container is cleared before the specs are added. Each spec
                            // adds one TextView styled with blue_gray6 and the b3 appearance.
                            productBinding.llProductSpec.removeAllViews()
                            item.specList.forEach {
                                val specTextView = TextView(itemView.context).apply {
                                    setTextColor(
                                        ContextCompat.getColor(
                                            itemView.context,
                                            com.syletro.common.R.color.blue_gray6
                                        )
                                    )
                                    setTextAppearance(com.syletro.common.R.style.b3)
                                    // Each spec line reads as spec name, a full-width colon, then
                                    // the option name.
                                    text = "${it.spctName}：${it.optionName}"
                                }
                                productBinding.llProductSpec.addView(specTextView)
                            }
                            llProductContent.addView(productBinding.root)
                        }
                    } else {
                        rclProductContent.visibility = GONE
                    }

                    // When sub-tickets exist, the ticket name moves into the sub-ticket header
                    // (tvTicketType2), and the plain ticket-type row stays hidden from the reset.
                    // The else branch shows that row only when the list is empty.
                    if (data.subTicketList.isNotEmpty()) {
                        rclSubTicket.setVisibleOrInvisible(true)
                        tvTicketType2.text = data.ticketName
                        // As with products, the list is cleared before rebuilding so recycled
                        // views do not pile up duplicate rows.
                        llSubTicket.removeAllViews()
                        data.subTicketList.forEachIndexed { index, item ->
                            val subTicketBinding = ViewSubTicketBinding.inflate(
                                LayoutInflater.from(itemView.context),
                                null,
                                false
                            )
                            //檢查是否為最後一個
                            if (index == data.subTicketList.size - 1) {
                                subTicketBinding.vBottomLine.visibility = GONE
                            }
                            subTicketBinding.tvSubTicketName.text = item.ticketName
                            subTicketBinding.tvSubTicketCount.text = item.count.toString()
                            // The validity range is formatted in the ticket's own timeZone rather
                            // than the event's, unlike the event-date line further down.
                            subTicketBinding.tvSubTicketDate.text = DateFormatter.formatDateRangeGmt(
                                item.usefulStartDateTime,
                                item.usefulEndDateTime,
                                data.timeZone,
                                4
                            )
                            // A badge appears only for Used or Expired. Used gets the blue
                            // background with blue_gray7 text, Expired gets the gray background
                            // with blue_gray5 text, and any other status hides the badge.
                            if (item.ticketUsedStatus == OrderTicketUsedStatus.Used.status || item.ticketUsedStatus == OrderTicketUsedStatus.Expired.status) {
                                subTicketBinding.tvSubTicketStatus.setVisibleOrInvisible(true)
                                if (item.ticketUsedStatus == OrderTicketUsedStatus.Used.status) {
                                    subTicketBinding.tvSubTicketStatus.setBackgroundResource(R.drawable.bg_rect_blue)
                                    subTicketBinding.tvSubTicketStatus.setTextColor(
                                        ContextCompat.getColor(
                                            itemView.context,
                                            com.syletro.common.R.color.blue_gray7
                                        )
                                    )
                                    subTicketBinding.tvSubTicketStatus.text =
                                        itemView.context.getString(StringsR.string.used)
                                } else {
                                    subTicketBinding.tvSubTicketStatus.setBackgroundResource(R.drawable.bg_rect_gray)
                                    subTicketBinding.tvSubTicketStatus.setTextColor(
                                        ContextCompat.getColor(
                                            itemView.context,
                                            com.syletro.common.R.color.blue_gray5
                                        )
                                    )
                                    subTicketBinding.tvSubTicketStatus.text =
                                        itemView.context.getString(StringsR.string.expired)
                                }
                            } else {
                                subTicketBinding.tvSubTicketStatus.visibility = GONE
                            }
                            llSubTicket.addView(subTicketBinding.root)
                        }
                    } else {
                        // With no sub-tickets, the ticket name appears in the ordinary ticket-type
                        // row instead of the sub-ticket header.
                        tvTicketType.setVisibleOrInvisible(true)
                        tvTicketTypeTitle.setVisibleOrInvisible(true)
                        tvTicketType.text = data.ticketName
                    }

                    //tax
                    if (!data.taxDesc.isNullOrBlank()) {
                        tvTaxTitle.setVisibleOrInvisible(true)
                        tvTax.setVisibleOrInvisible(true)
                        tvTax.text = data.taxDesc
                    } else {
                        tvTaxTitle.visibility = GONE
                        tvTax.visibility = GONE
                    }

                    // Refund needs both conditions: not in edit mode and a main-ticket status
                    // equal to Usable. The tap opens the holder's status dialog with this order id
                    // and ticket.
                    if (!isEditMode && data.ticketUsedStatus == OrderTicketUsedStatus.Usable.status) {
                        tvRefund.setVisibleOrInvisible(true)
                        tvRefund.setDebouncedClickListener {
                            holder.showStatusDialog(
                                orderId = orderId,
                                mainTicketData = data
                            )
                        }
                    } else {
                        tvRefund.visibility = GONE
                    }

                    //region 線下活動時間
                    if (!eventInfo.startDateTime.isNullOrEmpty() && !eventInfo.endDateTime.isNullOrEmpty()) {
                        tvEventDateTitle.setVisibleOrInvisible(true)
                        tvEventDate.setVisibleOrInvisible(true)
                        tvEventDate.setTwoColorText(
                            DateFormatter.formatDateRange(
                                eventInfo.startDateTime,
                                eventInfo.endDateTime,
                                eventInfo.timeZone,
                                2
                            ), " (GMT${TicketContentViewHolder.formatOffset(eventInfo.timeZone)})",
                            firstColor = com.syletro.common.R.color.blue_gray7,
                            secondColor = com.syletro.common.R.color.blue_gray4
                        )
                    } else {
                        tvEventDateTitle.visibility = GONE
                        tvEventDate.visibility = GONE
                    }
                    //endregion
                    val orderRegList = data.orderRegList
                    // Wrapped in a lambda so the clickable span below can call it later with the
                    // values of this bind, including position and the edit flag. It reaches
                    // editListener only through the holder's replayListener.
                    val editRegister = {
                        holder.replayListener(
                            eventInfo,
                            orderId,
                            data,
                            isEditMode,
                            editListener,
                            position
                        )
                    }
                    // Cleared before the null check so that, when the list is null, no answers
                    // from a previously bound ticket stay in the hidden container.
                    llOrderRegList.removeAllViews()
                    // Only null hides the registration group. An empty list still shows the group,
                    // with no answer rows.
                    if (orderRegList == null) {
                        groupOrderReg.visibility = GONE
                    } else {
                        groupOrderReg.setVisibleOrInvisible(true)
                        orderRegList.forEach {
                            val view = llOrderRegList.inflateView(R.layout.item_order_reg)
                            // Each answer row shows the label plus the colon string in blue_gray5
                            // and the value in blue_gray7; a null value is shown as empty text.
                            val label = it.label + view.context.getString(StringsR.string.colon)
                            view.findViewById<TextView>(R.id.tvLabel)
                                .setTwoColorText(
                                    label,
                                    it.value ?: "",
                                    CommonR.color.blue_gray5,
                                    CommonR.color.blue_gray7
                                )
                            llOrderRegList.addView(view)
                        }
                        // editable
                        val isEditable = eventInfo.regIsEditable
                        val regEditableTime = eventInfo.regEditableTime
                        // 可編輯時間
                        if (!regEditableTime.isNullOrEmpty() && isEditable != null) {
                            val activity = tvOrderRegHint.context
                            val wrongRegStr = activity.getString(StringsR.string.if_register_wrong)
                            val contactOrgStr = activity.getString(StringsR.string.contact_org)
                            if (isEditable) {
                                // 可編輯時間
                                val currentTime = System.currentTimeMillis()
                                // The pattern is picked by whether the string has a 'T' separator,
                                // so both ISO-style and space-separated timestamps parse. Any
                                // other shape makes parse throw.
                                val dateFormat = SimpleDateFormat(
                                    if (regEditableTime.contains("T")) {
                                        "yyyy-MM-dd'T'HH:mm:ss"
                                    } else {
                                        "yyyy-MM-dd HH:mm:ss"
                                    }
                                )
                                val calendar = Calendar.getInstance()
                                // The deadline string is read as UTC, so the comparison with
                                // currentTimeMillis, which is epoch-based, does not depend on the
                                // device time zone.
                                dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                                calendar.time = dateFormat.parse(regEditableTime)
                                val maxTime = calendar.time
                                // A deadline still in the future gives the edit link. A deadline
                                // at or before now falls to the can-not-edit text with a contact
                                // link.
                                if (maxTime.time > currentTime) {
                                    val linkWord = activity.getString(StringsR.string.edit_register)
                                    // The link span starts right after wrongRegStr, so it covers
                                    // the space, the link word and the two trailing spaces. With a
                                    // 10-char prefix and a 4-char word, fullText is 17 chars and
                                    // the span is 10 to 17.
                                    val fullText = "$wrongRegStr $linkWord  "
                                    val linkStartIndex = wrongRegStr.length
                                    val linkEndIndex = fullText.length
                                    val linkIconId: Int = R.drawable.ic_link
                                    val spannable = SpannableString(fullText)
                                    spannable.setSpan(
                                        UnderlineClickableSpan(false, tvOrderRegHint) { editRegister() },
                                        linkStartIndex,
                                        linkEndIndex,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    val linkIcon = tvOrderRegHint.context.getDrawable(linkIconId)
                                    if (linkIcon != null) {
                                        // 連結圖示大小跟隨行高
                                        val iconSize = (tvOrderRegHint.lineHeight * 1.15).toInt()
                                        linkIcon.setBounds(0, 0, iconSize, iconSize)
                                        // The image replaces only the final trailing space
                                        // (linkEndIndex - 1 to linkEndIndex). That is why fullText
                                        // ends with two spaces: one stays as the gap and one is
                                        // drawn as the icon.
                                        spannable.setSpan(
                                            ImageSpan(linkIcon, ImageSpan.ALIGN_BOTTOM),
                                            linkEndIndex - 1,
                                            linkEndIndex,
                                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                        )
                                    }
                                    tvOrderRegHint.text = spannable
                                    // LinkMovementMethod is what routes taps to the
                                    // UnderlineClickableSpan. Without it the link text renders but does
                                    // nothing.
                                    tvOrderRegHint.movementMethod = LinkMovementMethod.getInstance()
                                } else {
                                    // 不可編輯（填寫時間已過）
                                    val fullText =
                                        "${activity.getString(StringsR.string.can_not_edit_register)} $contactOrgStr"
                                    // In the deadline-passed case, the clickable part runs from
                                    // the end of the can-not-edit text to the end, covering the
                                    // space and the contact-org word. The helper receives the
                                    // start, the end and the icon flag.
                                    val isBlackIcon = false
                                    val start = activity.getString(StringsR.string.can_not_edit_register).length
                                    val end = fullText.length
                                    // The contact link scrolls the page's ScrollView to the
                                    // bottom, where the organizer contact group is laid out on
                                    // this page.
                                    val action: () -> Unit = {
                                        binding.sv.fullScroll(ScrollView.FOCUS_DOWN)
                                    }
                                    tvOrderRegHint.setClickableSpan(
                                        fullText,
                                        start,
                                        end,
                                        isBlackIcon,
                                        onClick = action
                                    )
                                }
                            } else {
                                // 不可編輯 聯絡主辦者
                                val fullText = "$wrongRegStr $contactOrgStr"
                                // When registration is not editable at all, the wrong-registration
                                // text is followed by the same contact-org link, which also
                                // scrolls to the bottom.
                                val isBlackIcon = false
                                val start = wrongRegStr.length
                                val end = fullText.length
                                val action: () -> Unit = {
                                    binding.sv.fullScroll(ScrollView.FOCUS_DOWN)
                                }
                                tvOrderRegHint.setClickableSpan(
                                    fullText,
                                    start,
                                    end,
                                    isBlackIcon,
                                    onClick = action
                                )
                            }
                        }
                    }

                    //region 團體票名稱
                    if (data.groupName == null) {
                        tvTicketGroupTitle.visibility = GONE
                        tvTicketGroup.visibility = GONE
                    } else {
                        tvTicketGroupTitle.setVisibleOrInvisible(true)
                        tvTicketGroup.setVisibleOrInvisible(true)
                        tvTicketGroup.text = data.groupName
                    }
                    //endregion
                    if (orgContact == null) {
                        groupOrgContact.visibility = GONE
                    } else {
                        groupOrgContact.setVisibleOrInvisible(true)
                        val context = tvOrgPhoneNumberTitle.context
                        tvOrgName.text = orgContact.name
                        tvOrgPhoneNumberTitle.text =
                            "${context.getString(StringsR.string.phone_number)}${
                                context.getString(
                                    StringsR.string.colon
                                )
                            }"
                        tvOrgPhoneEmailTitle.text =
                            "${context.getString(StringsR.string.email)}${
                                context.getString(
                                    StringsR.string.colon
                                )
                            }"
                        // An extension is appended with a '#' prefix only when present, so the
                        // number reads as country code, dash, phone, then '#ext' if there is one.
                        val ext = if (orgContact.ext.isNullOrEmpty()) "" else "#${orgContact.ext}"
                        tvOrgPhoneNumber.text = "${orgContact.phoneCountryCode}-${orgContact.phone}${ext}"
                        tvOrgPhoneEmail.text = orgContact.email
                    }
                    // The order ticket ID is shown here and is also the payload encoded in the
                    // offline QR code below.
                    tvTicketNumber.text = data.orderTicketID

                    // The place-type string is lowercased before lookup, so the finder gets the
                    // same result whatever the casing. The four cases below choose which section
                    // is filled.
                    when (EventPlaceTypeFinder.findEventPlaceType(data.eventPlaceType.lowercase())) {
                        EventPlaceType.Online -> {
                            ivArrow.setVisibleOrInvisible(true)
                            vOnlineTicketAvaTime.setVisibleOrInvisible(true)
                            tvOnlineTicketAvaTime.setVisibleOrInvisible(true)
                            tvOnlineTicketStartTime.setVisibleOrInvisible(true)
                            tvOnlineTicketStartDate.setVisibleOrInvisible(true)
                            tvOnlineTicketEndTime.setVisibleOrInvisible(true)
                            tvOnlineTicketEndDate.setVisibleOrInvisible(true)
                            tvOnlineTicketEntry.setVisibleOrInvisible(true)
                            tvOnlineTicketNotice.setVisibleOrInvisible(true)
                            tvOnlineTicketTimeZone.setVisibleOrInvisible(true)
                            // The online time-zone label uses the event's time zone, while the
                            // replay and available times below are also formatted with
                            // eventInfo.timeZone.
                            tvOnlineTicketTimeZone.text = "(GMT${TicketContentViewHolder.formatOffset(eventInfo.timeZone)})"
                            // The entry button passes the event, this ticket, its position and the
                            // binding to the holder's onlineTicketEntry.
                            tvOnlineTicketEntry.setDebouncedClickListener {
                                holder.onlineTicketEntry(
                                    eventInfo,
                                    data,
                                    position,
                                    binding
                                )
                            }
                            // In replay mode, the start and end fields show the replay release and
                            // expiry times under the replay-time label, with the aqua background
                            // and the watch-replay text. Otherwise they show the ticket's own
                            // validity window.
                            if (eventInfo.isShowReplay) {
                                vOnlineTicketAvaTime.background =
                                    itemView.context.getDrawable(R.drawable.bg_left_half_circle_long_aqua6)
                                tvOnlineTicketAvaTime.text =
                                    itemView.context.getString(StringsR.string.ticket_detail_order_reply_time)
                                // Each replay time is written only when non-null, as HH:mm in one
                                // field and yyyy.MM.dd in the other.
                                eventInfo.replayVideoReleaseTime?.let {
                                    tvOnlineTicketStartTime.text =
                                        DateFormatter.formatDate(
                                            "HH:mm",
                                            it,
                                            eventInfo.timeZone
                                        )
                                    tvOnlineTicketStartDate.text =
                                        DateFormatter.formatDate(
                                            "yyyy.MM.dd",
                                            it,
                                            eventInfo.timeZone
                                        )
                                }
                                eventInfo.replayVideoExpiryTime?.let {
                                    tvOnlineTicketEndTime.text = DateFormatter.formatDate(
                                        "HH:mm",
                                        it,
                                        eventInfo.timeZone
                                    )
                                    tvOnlineTicketEndDate.text = DateFormatter.formatDate(
                                        "yyyy.MM.dd",
                                        it,
                                        eventInfo.timeZone
                                    )
                                }
                                tvOnlineTicketEntry.text =
                                    itemView.context.getString(StringsR.string.watch_replay)
                            } else {
                                // In non-replay mode, the sun background and available-time label
                                // are used, and the start and end come from the ticket's
                                // usefulStartDateTime and usefulEndDateTime.
                                vOnlineTicketAvaTime.background =
                                    itemView.context.getDrawable(R.drawable.bg_left_half_circle_long_sun6)
                                tvOnlineTicketAvaTime.text =
                                    itemView.context.getString(StringsR.string.available_time)
                                tvOnlineTicketStartTime.text =
                                    DateFormatter.formatDate(
                                        "HH:mm",
                                        data.usefulStartDateTime,
                                        eventInfo.timeZone
                                    )
                                tvOnlineTicketStartDate.text =
                                    DateFormatter.formatDate(
                                        "yyyy.MM.dd",
                                        data.usefulStartDateTime,
                                        eventInfo.timeZone
                                    )
                                tvOnlineTicketEndTime.text =
                                    DateFormatter.formatDate(
                                        "HH:mm",
                                        data.usefulEndDateTime,
                                        eventInfo.timeZone
                                    )
                                tvOnlineTicketEndDate.text =
                                    DateFormatter.formatDate(
                                        "yyyy.MM.dd",
                                        data.usefulEndDateTime,
                                        eventInfo.timeZone
                                    )
                                tvOnlineTicketEntry.text =
                                    itemView.context.getString(StringsR.string.goto_online_event)
                            }
                        }

                        EventPlaceType.Offline -> {
                            // When the event allows a QR code, it is drawn from the order ticket
                            // ID. Otherwise the no-QR message is shown.
                            if (eventInfo.isShowQRCode) {
                                ivQrcode.setVisibleOrInvisible(true)
                                val context = ivQrcode.context
                                val orderTicketID = data.orderTicketID
                                // QR code 中間加上 logo
                                val qrCodeBitmap: Bitmap? = try {
                                    val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
                                    // A margin of 0 removes ZXing's default quiet-zone border, so
                                    // the code fills the 170 by 170 bitmap.
                                    hints[EncodeHintType.MARGIN] = 0
                                    val qrBitmap: Bitmap? = try {
                                        // An encoding failure is logged and gives null here
                                        // instead of ending the bind.
                                        BarcodeEncoder().encodeBitmap(orderTicketID, BarcodeFormat.QR_CODE, 170, 170, hints)
                                    } catch (e: Exception) {
                                        AppLogger.error(e.toString())
                                        null
                                    }
                                    val logoBitmap = AppCompatResources.getDrawable(
                                        context,
                                        R.drawable.ic_accupass_door_blue
                                    )?.toBitmap()
                                    if (logoBitmap != null) {
                                        // The logo drawable is scaled to 28 by 28 px, roughly a
                                        // sixth of the 170 px code, before QrCodeUtil.addLogo
                                        // draws it onto the QR bitmap.
                                        val scaledLogo: Bitmap? = Bitmap.createScaledBitmap(logoBitmap, 28, 28, true)
                                        // The result is built only when both the QR bitmap and the
                                        // scaled logo exist. If either is null, or the logo
                                        // drawable cannot be loaded, qrCodeBitmap is null.
                                        if (qrBitmap != null && scaledLogo != null) {
                                            QrCodeUtil.addLogo(qrBitmap, scaledLogo)
                                        } else {
                                            null
                                        }
                                    } else {
                                        null
                                    }
                                } catch (e: Exception) {
                                    e.toString()
                                    null
                                }
                                ivQrcode.setImageBitmap(qrCodeBitmap)
                            } else {
                                (tvNoQrcode.tag as? CharSequence)?.let { tvNoQrcode.text = it }
                                tvNoQrcode.setVisibleOrInvisible(true)
                            }
                            // Offline fills the status, the time and date, and the address through
                            // the holder after the QR section. bindTimeAndDate is a companion call
                            // and does not use this holder.
                            holder.bindStatus(this, data)
                            TicketContentViewHolder.bindTimeAndDate(this, eventInfo, data)
                            holder.bindAddress(this, eventInfo)
                        }

                        EventPlaceType.Both -> {
                        }

                        EventPlaceType.Pending -> {
                            // The original no-QR text is stored in the tag only the first time, so
                            // repeated pending binds never replace it with the pending hint
                            // itself. The offline branch later reads that tag back.
                            if (tvNoQrcode.tag == null) tvNoQrcode.tag = tvNoQrcode.text
                            tvNoQrcode.text =
                                itemView.context.getString(StringsR.string.event_pending_hint)
                            tvNoQrcode.setVisibleOrInvisible(true)
                            // Pending shows the pending hint in the no-QR view without a QR code,
                            // then fills the address, status and time and date like the offline
                            // case.
                            holder.bindAddress(this, eventInfo)
                            holder.bindStatus(this, data)
                            TicketContentViewHolder.bindTimeAndDate(this, eventInfo, data)
                        }
                    }
                }
            }
        }
    }

    /**
     * viewType is ignored, so every row is a TicketContentViewHolder holding a full ticket-content
     * binding plus the adapter's navigator, clickListener and formatter.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflated with the parent for layout params but not attached, because RecyclerView adds
        // the row to the parent itself.
        val binding = FragmentTicketContentBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TicketContentViewHolder(
            binding,
            navigator,
            clickListener,
            formatter
        )
    }
}

package com.syletro.ticket.content

import app.analytics.CurrencyFormatter
import androidx.core.content.ContextCompat
import android.content.Intent
import android.view.View
import com.syletro.common.R.color
import com.syletro.common.base.BindingViewHolder
import com.syletro.core.model.MainTicketData
import com.syletro.core.model.OrderTicketUsedStatus
import com.syletro.core.model.TicketEventData
import com.syletro.strings.R
import com.syletro.ticket.R.drawable
import com.syletro.ticket.databinding.FragmentTicketContentBinding
import com.syletro.event.EventActivity
import app.datetime.DateFormatter
import location.LocationNavigator
import page.params.EventPageParams
import ui.setDebouncedClickListener
import ui.setVisibleOrInvisible

/**
 * Binds one ticket page. Address clicks go through TicketContentAction with the address text.
 */
class TicketContentViewHolder(
    val binding: FragmentTicketContentBinding,
    val navigationListener: (String, String, Int) -> Unit,
    val actionListener: TicketAdapterAction,
    val formatter: CurrencyFormatter,
) : BindingViewHolder(binding.root) {

    private val defaultAddressTextColors = binding.tvAddress.textColors

    /**
     * Address views are always made visible. A null or blank address shows the "not yet announced"
     * text in grey and gets no click listener.
     */
    fun bindAddress(binding: FragmentTicketContentBinding, data: TicketEventData) = with(binding) {
        tagAddress.setVisibleOrInvisible(true)
        tvAddress.setVisibleOrInvisible(true)
        val address = data.address
        when {
            address.isNullOrBlank() -> {
                tvAddress.text = itemView.context.getString(R.string.not_yet_announced)
                tvAddress.setTextColor(ContextCompat.getColor(itemView.context, color.blue_gray7))
                tvAddress.setOnClickListener(null)
            }
            else -> {
                tvAddress.text = data.address
                tvAddress.setTextColor(defaultAddressTextColors)
                tvAddress.setDebouncedClickListener {
                    // Both coordinates are zero, so the destination is given only by the address.
                    LocationNavigator.navigate(itemView.context, 0.0, 0.0, address)
                }
            }
        }

        // The remark view is only made visible when there is text. Otherwise it is gone.
        if (!data.addressRemark.isNullOrBlank()) {
            tvAddressRemark.setVisibleOrInvisible(true)
            tvAddressRemark.text = data.addressRemark
        } else {
            tvAddressRemark.visibility = View.GONE
        }
    }

    fun bindStatus(binding: FragmentTicketContentBinding, data: MainTicketData) = with(binding) {
        tvPaidTickets.setVisibleOrInvisible(true)
        // An unrecognised status gives null. That clears the text and leaves background and colour
        // unchanged.
        val status = OrderTicketUsedStatus.getStatus(data.ticketUsedStatus)
        val string = status?.show?.let { itemView.context.getString(it) }
        tvPaidTickets.text = string
        when (status) {
            OrderTicketUsedStatus.Usable -> tvPaidTickets.apply {
                background = itemView.context.getDrawable(drawable.bg_round_aqua2)
                setTextColor(ContextCompat.getColor(itemView.context, color.aqua7))
            }
            // Used and Expired share the same grey styling. Only Usable gets the aqua look.
            OrderTicketUsedStatus.Used -> applyGreyStatus(binding)
            OrderTicketUsedStatus.Expired -> applyGreyStatus(binding)
            null -> {}
        }
    }

    fun applyGreyStatus(binding: FragmentTicketContentBinding) = with(binding) {
        tvPaidTickets.apply {
            background = itemView.context.getDrawable(drawable.bg_round_colorgray1)
            val textColor = ContextCompat.getColor(itemView.context, color.colorGrey2)
            setTextColor(textColor)
        }
    }

    /**
     * Opens the event page of this ticket, tagged with the source "TicketContent".
     */
    fun gotoEventInfo(eventInfo: TicketEventData) {
        val context = itemView.context
        context.startActivity(
            Intent(context, EventActivity::class.java).putExtra(
                "PARAMS",
                EventPageParams(58, eventInfo.id, null, "TicketContent", null, null, null)
            )
        )
    }

    /**
     * Asks for the refund of one ticket: the order id and the ticket's orderTicketID go to the
     * refund-confirmation callback.
     */
    fun showStatusDialog(orderId: String, mainTicketData: MainTicketData) {
        actionListener.invoke(orderId, mainTicketData.orderTicketID)
    }

    /**
     * Opens the registration edit page of the ticket through editListener.
     */
    fun replayListener(
        eventInfo: TicketEventData,
        orderId: String,
        data: MainTicketData,
        isTestEnv: Boolean,
        editListener: TicketAdapterAction,
        position: Int
    ) {
        OpenTicketWebUrlLambda(this, eventInfo, orderId, data, isTestEnv, editListener, position).invoke()
    }

    /**
     * Shows the page's progress and asks for the online room of the event for this ticket.
     */
    fun onlineTicketEntry(
        eventInfo: TicketEventData,
        data: MainTicketData,
        position: Int,
        binding: FragmentTicketContentBinding
    ) {
        binding.pbLoading.visibility = View.VISIBLE
        navigationListener(eventInfo.id, data.orderTicketID, position)
    }

    companion object {

        /**
         * The offset label, with its sign and any minutes, is appended after the formatted range.
         */
        fun bindTimeAndDate(binding: FragmentTicketContentBinding, data: TicketEventData, data1: MainTicketData) {
            with(binding) {
                tagDate.setVisibleOrInvisible(true)
                tvDate.setVisibleOrInvisible(true)
                tvDate.text = DateFormatter.formatDateRange(
                    data1.usefulStartDateTime,
                    data1.usefulEndDateTime,
                    data.timeZone, 2) + " (GMT${formatOffset(data.timeZone)})"
            }
        }

        fun formatOffset(timeZone: Double): String {
            val totalMinutes = Math.round(timeZone * 60)
            val sign = if (totalMinutes < 0) "-" else "+"
            val hours = Math.abs(totalMinutes) / 60
            val minutes = Math.abs(totalMinutes) % 60
            return if (minutes == 0L) "$sign$hours" else "$sign$hours:" + "%02d".format(minutes)
        }
    }
}

package com.syletro.ticket.content

import app.analytics.CurrencyFormatter
import androidx.core.content.ContextCompat
import androidx.navigation.serialization.b
import com.syletro.common.R.color
import com.syletro.common.base.BindingViewHolder
import com.syletro.core.model.MainTicketData
import com.syletro.core.model.OrderTicketUsedStatus
import com.syletro.core.model.TicketEventData
import com.syletro.strings.R
import com.syletro.ticket.R.drawable
import com.syletro.ticket.databinding.FragmentTicketContentBinding
import datetime.formatDateRange
import ui.setDebouncedClickListener
import ui.setVisibleOrInvisible

/**
 * Binds one ticket page. Address clicks go through TicketContentAction with the address text.
 */
class TicketContentViewHolder(
    val binding: FragmentTicketContentBinding,
    val navigationListener: b,
    val actionListener: TicketAdapterAction,
    val ticketRepository: CurrencyFormatter,
) : BindingViewHolder(binding.root) {

    /**
     * Address views are always made visible. A null or blank address shows the "not yet announced"
     * text in grey and gets no click listener.
     */
    fun bindAddress(binding: FragmentTicketContentBinding, data: TicketEventData) = with(binding) {
        setVisibleOrInvisible(tagAddress, true)
        setVisibleOrInvisible(tvAddress, true)
        val address = data.address
        when {
            address.isNullOrBlank() -> {
                tvAddress.text = itemView.context.getString(R.string.not_yet_announced)
                tvAddress.setTextColor(ContextCompat.getColor(itemView.context, color.blue_gray7))
            }
            else -> {
                tvAddress.text = data.address
                tvAddress.setDebouncedClickListener(TicketContentAction(1, this@TicketContentViewHolder, address))
            }
        }

        // The remark view is only made visible when there is text. Otherwise its visibility is
        // left as it was.
        if (!data.addressRemark.isNullOrBlank()) {
            setVisibleOrInvisible(tvAddressRemark, true)
            tvAddressRemark.text = data.addressRemark
        }
    }

    fun bindStatus(binding: FragmentTicketContentBinding, data: MainTicketData) = with(binding) {
        setVisibleOrInvisible(tvPaidTickets, true)
        // An unrecognised status gives null. That clears the text and leaves background and colour
        // unchanged.
        val status = OrderTicketUsedStatus.getStatus(data.ticketUsedStatus)
        val string = status?.show?.let { itemView.context.getString(it) }
        tvPaidTickets.text = string
        when (status) {
            OrderTicketUsedStatus.UNUSED -> tvPaidTickets.apply {
                background = itemView.context.getDrawable(drawable.bg_round_aqua2)
                setTextColor(ContextCompat.getColor(itemView.context, color.aqua7))
            }
            // USED and REFUNDED share the same grey styling. Only UNUSED gets the aqua look.
            OrderTicketUsedStatus.USED -> applyGreyStatus(binding)
            OrderTicketUsedStatus.REFUNDED -> applyGreyStatus(binding)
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

    companion object {

        /**
         * The offset label is appended after the formatted range, using timeZone.toInt().
         */
        fun bindTimeAndDate(binding: FragmentTicketContentBinding, data: TicketEventData, data1: MainTicketData) {
            with(binding) {
                setVisibleOrInvisible(tagDate, true)
                setVisibleOrInvisible(tvDate, true)
                tvDate.text = formatDateRange(
                    data1.usefulStartDateTime,
                    data1.usefulEndDateTime,
                    data.timeZone, 2) + " (GMT+${data.timeZone.toInt()})"
            }
        }
    }
}

/*
 * Renders the list of cancelled orders: four kinds of order share one card layout and Separator
 * items use a header layout. getItemViewType maps each CancelOrderItem case to a number from 0 to
 * 4. onCreateViewHolder uses that number to choose EventItemViewHolder or SeparatorViewHolder, and
 * onBindViewHolder fills the card for each kind. The owner replaces items and then calls
 * notifyDataSetChanged. scale sizes every card, and clickListener gets the tapped item.
 */
package com.syletro.ticket.cancel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syletro.common.base.BindingViewHolder
import com.syletro.core.model.CancelOrderItem
import com.syletro.ticket.R
import com.syletro.ticket.databinding.ItemOrderCancelBinding
import com.syletro.ticket.databinding.ItemSeparatorBinding
import ext.loadCenterCropImage
import ext.setDebouncedClickListener
import ext.setVisibleOrInvisible

/**
 * items is var so a new page list can replace the old one; scale multiplies the card's base
 * dimensions.
 */
class OrderCancelAdapter(
    var items: List<CancelOrderItem>,
    val scale: Double,
    val clickListener: (CancelOrderItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

     /**
      * The numbers are 0 for AuditUnpass, 1 for TimeOut, 2 for Cancelled, 3 for Refund and 4 for
      * Separator. Other subtypes fall back to 3, so they still get a card holder.
      */
     override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is CancelOrderItem.AuditUnpassOrderData -> 0
            is CancelOrderItem.TimeOutOrderData -> 1
            is CancelOrderItem.CancelledOrderData -> 2
            is CancelOrderItem.RefundOrderData -> 3
            is CancelOrderItem.Separator -> 4
            else -> 3
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both inner holder classes extend BindingViewHolder, so this cast holds for every holder
        // that onCreateViewHolder makes.
        val viewHolder = holder as BindingViewHolder
        val item = items[position]
        // A card holder paired with an item of any other type reaches the else branch and is left
        // as it was.
        if (viewHolder is EventItemViewHolder) {
            when (item) {
                is CancelOrderItem.AuditUnpassOrderData -> {
                    with(viewHolder) {
                        val context = itemView.context
                        binding.apply {
                            // applySizes runs first on every bind and resets imgOrderAction to
                            // ic_paper. AuditUnpass and Refund cards then set
                            // ic_scan_accupass_icon, while TimeOut and Cancelled cards keep
                            // ic_paper. Because holders are recycled, each branch must also set
                            // its own lyOrderTime visibility.
                            applySizes()
                            tvEventName.text = item.eventData.name
                            // The label, a full-width colon and the order ID make one line, for
                            // example "<order_id label>：123".
                            tvOrderId.text = context.getString(com.syletro.strings.R.string.order_id) + "：" + item.orderID
                            imgEvent.loadCenterCropImage(item.eventData.photoUrl)
                            lyOrderTime.visibility = View.GONE
                            imgOrderAction.setImageResource(com.syletro.common.R.drawable.ic_scan_accupass_icon)
                            tvOrderAction.text = context.getString(com.syletro.strings.R.string.order_action_cancel_detail)
                            tvOrderStatusDescribe.text = context.getString(com.syletro.strings.R.string.order_remind_review_fail)
                            root.setDebouncedClickListener { clickListener(item) }
                        }
                    }
                }
                is CancelOrderItem.TimeOutOrderData -> {
                    with(viewHolder) {
                        val context = itemView.context
                        binding.apply {
                            applySizes()
                            tvEventName.text = item.eventData.name
                            tvOrderId.text = context.getString(com.syletro.strings.R.string.order_id) + "：" + item.orderID
                            imgEvent.loadCenterCropImage(item.eventData.photoUrl)
                            // The order-time block stays in the layout for expired orders but is
                            // removed (GONE) for review-failed and refund cards.
                            lyOrderTime.setVisibleOrInvisible(true)
                            tvOrderAction.text = context.getString(com.syletro.strings.R.string.order_action_re_registration)
                            tvOrderStatusDescribe.text = context.getString(com.syletro.strings.R.string.order_remind_expired)
                            root.setDebouncedClickListener { clickListener(item) }
                        }
                    }
                }
                is CancelOrderItem.CancelledOrderData -> {
                    with(viewHolder) {
                        val context = itemView.context
                        binding.apply {
                            applySizes()
                            tvEventName.text = item.eventData.name
                            tvOrderId.text = context.getString(com.syletro.strings.R.string.order_id) + "：" + item.orderID
                            imgEvent.loadCenterCropImage(item.eventData.photoUrl)
                            lyOrderTime.setVisibleOrInvisible(true)
                            tvOrderAction.text = context.getString(com.syletro.strings.R.string.order_action_cancel_detail)
                            tvOrderStatusDescribe.text = context.getString(com.syletro.strings.R.string.order_remind_review_fail)
                            root.setDebouncedClickListener { clickListener(item) }
                        }
                    }
                }
                is CancelOrderItem.RefundOrderData -> {
                    with(viewHolder) {
                        val context = itemView.context
                        binding.apply {
                            applySizes()
                            tvEventName.text = item.eventData.name
                            // Refund cards show refundOrderID under the refund label instead of
                            // orderID.
                            tvOrderId.text = context.getString(com.syletro.strings.R.string.order_refund_id) + "：" + item.refundOrderID
                            imgEvent.loadCenterCropImage(item.eventData.photoUrl)
                            lyOrderTime.visibility = View.GONE
                            imgOrderAction.setImageResource(com.syletro.common.R.drawable.ic_scan_accupass_icon)
                            tvOrderAction.text = context.getString(com.syletro.strings.R.string.order_action_cancel_status)
                            tvOrderStatusDescribe.text = context.getString(com.syletro.strings.R.string.order_remind_detail_status)
                            root.setDebouncedClickListener { clickListener(item) }
                        }
                    }
                }
                else -> Unit
            }
        } else if (viewHolder is SeparatorViewHolder && item is CancelOrderItem.Separator) {
            with(viewHolder) {
                // The separator header text comes from the string resource id held in item.name.
                binding.tvOrderHeader.text = itemView.context.getString(item.name)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // All order types inflate the same card layout, and so does the else fallback.
            0,1,2,3 -> EventItemViewHolder(ItemOrderCancelBinding.inflate(inflater, parent, false))
            4 -> SeparatorViewHolder(
                ItemSeparatorBinding.bind(inflater.inflate(R.layout.item_separator, parent, false))
            )
            else -> EventItemViewHolder(ItemOrderCancelBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * An inner class so applySizes can read the adapter's scale.
     */
    inner class EventItemViewHolder(val binding: ItemOrderCancelBinding) : BindingViewHolder(binding.root) {

        // Scales the card's views to the screen width
        fun ItemOrderCancelBinding.applySizes() {
            imgEvent.layoutParams.apply {
                width = (250 * scale).toInt()
                height = (250 * 0.5 * scale).toInt()
            }
            lyOrderAction.layoutParams.apply {
                height = (250 * 0.5 * scale).toInt()
            }
            lyOrderAction.layoutParams.apply {
                width = (250 * 0.4 * scale).toInt()
            }
            vCover.layoutParams.apply {
                width = (375 * scale).toInt()
                height = (250 * 0.5 * scale).toInt()
            }
            lyOrderTime.layoutParams.apply {
                width = (250 * 0.4 * scale).toInt()
            }
            imgOrderAction.setImageResource(com.syletro.common.R.drawable.ic_paper)
        }
    }

    inner class SeparatorViewHolder(val binding: ItemSeparatorBinding) : BindingViewHolder(binding.root)
}

/*
 * Handles dialog clicks for several screens through one listener whose selector decides how
 * context and info are cast and used. Selector 0 confirms the organizer unfollow on the purchase
 * screen, and 1 applies a sort choice on the ask tab. The remaining selectors act on pending
 * orders, either opening the event or selecting an order. A cast that does not match the selector
 * throws ClassCastException.
 */
package com.syletro.buyticket

import android.content.DialogInterface
import com.syletro.core.model.PendingOrderData
import com.syletro.core.model.PendingVerifiedOrderData
import com.syletro.event.EventActivity
import com.syletro.online.ask.AskFragment
import com.syletro.online.ask.AskVM
import com.syletro.online.databinding.ViewInteractionAskTabBinding
import com.syletro.ticket.ordercontinue.OrderContinueFragment
import kotlin.jvm.internal.Ref
import util.startActivityWith

class BuyTicketDialogClickListener(val selector: Int, val context: Any, val info: Any) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, position: Int) {
        when(selector) {
            0 -> {
                (context as BuyTicketActivity).followOrg()
                di?.dismiss()
            }
            1 -> {
                val type = AskVM.SortType.BY_HOT
                val fragment = context as AskFragment
                @Suppress("UNCHECKED_CAST")
                val titles = info as Array<String>
                // position is the tapped item's index, compared with each sort type's value; a
                // position matching neither leaves the sort and label unchanged, and titles needs
                // an entry at each matched value.
                if (position == type.value) {
                    fragment.viewModel.setSortType(type)
                    (fragment.binding as ViewInteractionAskTabBinding).tvSort.text = titles[type.value]
                } else {
                    val byTime = AskVM.SortType.BY_TIME
                    if (position == byTime.value) {
                        fragment.viewModel.setSortType(byTime)
                        (fragment.binding as ViewInteractionAskTabBinding).tvSort.text = titles[byTime.value]
                    }
                }
            }
            2 -> {
                // The element of the Ref.ObjectRef is read when the click happens, so it reflects
                // the order last assigned to it.
                val id = ((info as Ref.ObjectRef<*>).element as PendingOrderData).eventData.id
                val eventContext =
                    (context as OrderContinueFragment.ItemAdapter.EventItemViewHolder).itemView.context
                eventContext.startActivityWith(EventActivity::class.java, androidx.navigation.internal.c(id, 10))
                di?.dismiss()
            }
            3 -> {
                (context as OrderContinueFragment).viewModel.selectOrder((info as PendingVerifiedOrderData).orderID)
                di?.dismiss()
            }
            else -> {
                // Every selector other than 0 to 3 lands here and expects PendingVerifiedOrderData
                // rather than PendingOrderData.
                val id = (info as PendingVerifiedOrderData).eventData.id
                val eventContext =
                    (context as OrderContinueFragment.ItemAdapter.EventItemViewHolder).itemView.context
                eventContext.startActivityWith(EventActivity::class.java, androidx.navigation.internal.c(id, 10))
                di?.dismiss()
            }
        }
    }

}

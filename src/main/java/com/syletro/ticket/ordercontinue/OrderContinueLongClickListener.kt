package com.syletro.ticket.ordercontinue

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syletro.common.dialog.TwoActionDialog
import com.syletro.core.model.PendingOrderData
import com.syletro.core.model.PendingVerifiedOrderData
import com.syletro.strings.R

/**
 * A long press on a pending order row asks whether to cancel that order; confirming sends the
 * cancel request. isVerified tells rows still under review (PendingVerifiedOrderData) from
 * unfinished ones.
 */
class OrderContinueLongClickListener(
    private val fragment: OrderContinueFragment,
    private val order: Any,
    private val holder: RecyclerView.ViewHolder,
    private val isVerified: Boolean
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val orderId = if (isVerified) (order as PendingVerifiedOrderData).orderID else (order as PendingOrderData).orderID
        val dialog = TwoActionDialog()
        dialog.arguments = Bundle().apply {
            putString("title", fragment.getString(R.string.cancel_order_confirm))
            putString("description", fragment.getString(R.string.order_id) + "：" + orderId)
            putString("first_action", fragment.getString(R.string.confirm))
            putString("second_action", fragment.getString(R.string.first_page_cancel))
            putInt("action_orientation", 1)
        }
        dialog.onFirstAction = { fragment.viewModel.cancelOrder(orderId) }
        dialog.show(fragment.childFragmentManager, "TwoActionDialog")
        return true
    }
}

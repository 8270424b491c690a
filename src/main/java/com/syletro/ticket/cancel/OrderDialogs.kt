/*
 * Builds one-button dialogs that explain a cancelled or refused order, plus a helper that shows a
 * dialog at once. Each dialog fills its own arguments with title, description and action in
 * onCreate, before the parent's onCreate runs. The description comes from a message the caller put
 * under a constant key.
 */
package com.syletro.ticket.cancel

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.syletro.common.dialog.OneActionDialog
import com.syletro.strings.R

/**
 * Shows dialog at once under tag, with args as its arguments.
 */
fun FragmentManager.showNow(dialog: DialogFragment, tag: String, args: Bundle) {
    // The arguments have to be set before showing, because onCreate in these dialogs calls
    // requireArguments, which throws when none were set.
    dialog.arguments = args
    dialog.showNow(this, tag)
}

/**
 * Why a cancelled order was cancelled.
 */
class CancelOrderDialog : OneActionDialog() {
    override fun onCreate(savedInstanceState: Bundle?) {
        requireArguments().apply {
            putString("title", getString(R.string.order_header_review_cancel))
            // A missing CANCEL_MESSAGE entry becomes an empty description instead of null.
            putString("description", getString(CANCEL_MESSAGE) ?: "")
            putString("action", getString(R.string.understand))
        }
        // This runs after the puts, so the entries already exist when the parent's onCreate
        // executes.
        super.onCreate(savedInstanceState)
    }

    companion object {
        const val TAG = "CancelOrderDialog"
        const val CANCEL_MESSAGE = "CANCEL_MESSAGE"
        fun newInstance() = CancelOrderDialog()
    }
}

/**
 * Why the organizer's review turned an order down.
 */
class ReviewFailedDialog : OneActionDialog() {
    override fun onCreate(savedInstanceState: Bundle?) {
        requireArguments().apply {
            putString("title", getString(R.string.order_header_review_unpass))
            // As in CancelOrderDialog, a missing REVIEW_FAILED entry leaves the description empty.
            putString("description", getString(REVIEW_FAILED) ?: "")
            putString("action", getString(R.string.understand))
        }
        super.onCreate(savedInstanceState)
    }

    companion object {
        const val TAG = "ReviewFailedDialog"
        const val REVIEW_FAILED = "REVIEW_FAILED"
        fun newInstance() = ReviewFailedDialog()
    }
}

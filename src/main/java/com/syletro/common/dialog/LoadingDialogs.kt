package com.syletro.common.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows and closes the loading dialog of a fragment manager. */
object LoadingDialogs {
    private const val LOADING_TAG = "LoadingDialog"

    /** Closes the loading dialog shown by [show], if any. */
    @JvmStatic
    fun dismiss(manager: FragmentManager) {
        (manager.findFragmentByTag(LOADING_TAG) as? DialogFragment)?.dismissAllowingStateLoss()
    }

    /** Shows the loading dialog, once per fragment manager. */
    @JvmStatic
    fun show(manager: FragmentManager) {
        if (manager.findFragmentByTag(LOADING_TAG) == null) LoadingDialog().show(manager, LOADING_TAG)
    }
}

package com.google.android.gms.internal.measurement

import android.text.Editable
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.syletro.common.dialog.LoadingDialog

/** App helpers the shrinker merged under this name. */
object c5_2 {
    private const val LOADING_TAG = "LoadingDialog"

    /** Calls [action] with the text after each change. */
    @JvmStatic
    fun a(editText: EditText, action: (Editable?) -> Unit) {
        editText.doAfterTextChanged(action)
    }

    /** Closes the loading dialog shown by [i], if any. */
    @JvmStatic
    fun f(manager: FragmentManager) {
        (manager.findFragmentByTag(LOADING_TAG) as? DialogFragment)?.dismissAllowingStateLoss()
    }

    /** Shows the loading dialog, once per fragment manager. */
    @JvmStatic
    fun i(manager: FragmentManager) {
        if (manager.findFragmentByTag(LOADING_TAG) == null) LoadingDialog().show(manager, LOADING_TAG)
    }
}

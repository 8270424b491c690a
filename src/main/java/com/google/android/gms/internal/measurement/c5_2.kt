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

    /**
     * Sizes [view] to the largest box of the video's [width]:[height] ratio that fits its parent's
     * width and the window's height.
     */
    @JvmStatic
    fun h(view: android.view.View, width: Int, height: Int) {
        val parent = view.parent as? android.view.View ?: return
        val maxHeight = view.rootView.height
        if (width <= 0 || height <= 0 || parent.width == 0) return
        val fitsWidth = parent.width.toLong() * height / width <= maxHeight || maxHeight == 0
        val w = if (fitsWidth) parent.width else (maxHeight.toLong() * width / height).toInt()
        val h = if (fitsWidth) (parent.width.toLong() * height / width).toInt() else maxHeight
        if (view.layoutParams.width != w || view.layoutParams.height != h) {
            view.layoutParams = view.layoutParams.apply { this.width = w; this.height = h }
        }
    }

    /** Shows the loading dialog, once per fragment manager. */
    @JvmStatic
    fun i(manager: FragmentManager) {
        if (manager.findFragmentByTag(LOADING_TAG) == null) LoadingDialog().show(manager, LOADING_TAG)
    }
}

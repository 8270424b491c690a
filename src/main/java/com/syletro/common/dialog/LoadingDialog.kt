/*
 * Shows a loading layout that back press and outside touches cannot dismiss, so whoever shows it
 * must also dismiss it. The dialog style is applied in show, before the base class shows the
 * fragment.
 */
package com.syletro.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.syletro.common.R

class LoadingDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_loading, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // setStyle has to run before the dialog is created, which is why it comes before
        // super.show.
        setStyle(STYLE_NORMAL, R.style.AppDialogTheme)
        super.show(manager, tag)
    }
}

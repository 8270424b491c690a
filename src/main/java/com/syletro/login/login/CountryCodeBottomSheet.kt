/*
 * Shows a bottom sheet listing country codes and reports the row the user picks. setupViews pairs
 * two parallel string arrays by index, adds one TextView per pair showing only the name, and gives
 * each row a debounced click handler that carries the whole (name, value) pair. show applies the
 * dialog style before the sheet is created. onCreateDialog attaches a show listener to the
 * BottomSheetDialog.
 */
package com.syletro.login.login

import handlers.ActionHandler
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.syletro.common.R as CommonR
import com.syletro.common.base.BaseBottomSheetDialogFragment
import com.syletro.login.R
import com.syletro.login.databinding.BottomSheetCountryCodeBinding
import com.syletro.strings.R as StringsR
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.inflateView
import ui.setDebouncedClickListener

class CountryCodeBottomSheet : BaseBottomSheetDialogFragment<BottomSheetCountryCodeBinding>() {
    override fun getTrackingCategory(): String {
        return "CountryCodeBottomSheet"
    }

    override fun getScreenName(): String {
        return "CountryCodeBottomSheet"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Requires the base class to return a BottomSheetDialog, otherwise the cast throws
        // ClassCastException.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener(CountryCodeSheetShowListener(this@CountryCodeBottomSheet))
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BottomSheetCountryCodeBinding {
        return BottomSheetCountryCodeBinding.inflate(inflater, container, false)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // setStyle only takes effect before the dialog is created, so it comes before super.show.
        // Other ways of showing the sheet skip this style.
        setStyle(DialogFragment.STYLE_NORMAL, CommonR.style.AppDialogTheme)
        super.show(manager, tag)
    }

    override fun setupViews(vb: BottomSheetCountryCodeBinding) {
        vb.apply {
            tvCancel.setDebouncedClickListener { dismiss() }
            val names = resources.getStringArray(StringsR.array.country_code_name).toList()
            val values = resources.getStringArray(StringsR.array.country_code_value).toList()
            // values is read at the same index as names, so the two arrays must line up. If values
            // is shorter, the lookup throws; extra values are ignored. With three names and three
            // values this yields three rows.
            names.mapIndexed { index, name -> name to values[index] }.forEach { pair ->
                llCountryCode.apply {
                    (inflateView(R.layout.item_country_code) as TextView).apply {
                        // Only the name is shown. The value reaches the click handler through the
                        // pair.
                        text = pair.first
                    }.also {
                        // Rows are appended in array order, so the list on screen follows the
                        // names array.
                        addView(it)
                    }.setDebouncedClickListener(ActionHandler(21, this@CountryCodeBottomSheet, pair))
                }
            }
        }
    }
}

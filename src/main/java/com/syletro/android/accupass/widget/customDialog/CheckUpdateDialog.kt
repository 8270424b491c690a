/*
 * Shows a blocking update prompt in one of two forms, chosen by the TYPE argument. It hands each
 * button's click to an UpdateActionHandler along with a numeric action code. onAttach picks up the
 * host as an UpdateListener when the host implements it, and onResume stretches the dialog window
 * to fill the screen.
 */
package com.syletro.android.accupass.widget.customDialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.syletro.android.accupass.databinding.DialogCheckUpdateBinding
import com.syletro.common.base.BaseDialogFragment
import com.syletro.strings.R
import extensions.setVisibleOrInvisible
import listeners.UpdateActionHandler
import listeners.UpdateListener

class CheckUpdateDialog : BaseDialogFragment<DialogCheckUpdateBinding>() {

    override fun getTrackingCategory(): String = CheckUpdateDialog::class.java.simpleName
    override fun getScreenName(): String = CheckUpdateDialog::class.java.simpleName

    override fun setupViews(binding: DialogCheckUpdateBinding) {
        with(binding) {

        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCheckUpdateBinding =
        DialogCheckUpdateBinding.inflate(inflater, container, false)

    var listener: UpdateListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the host context does not implement UpdateListener, the cast throws. The catch
            // swallows that exception, so listener stays null.
            listener = context as UpdateListener
        } catch (e: Exception) {
            e.toString()
        }
    }


    override fun onResume() {
        // The attributes are assigned back to the window so the new width and height take effect,
        // and this happens before super.onResume.
        val params: WindowManager.LayoutParams? = dialog?.window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        params?.let { dialog?.window?.attributes = it }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps can't dismiss the dialog, so it closes only through a
        // button.
        isCancelable = false
        // requireArguments throws if the dialog has no arguments bundle. A bundle that lacks TYPE
        // falls back to 0.
        val type = requireArguments().getInt("TYPE", 0)
        binding.run {
            tvTitle.text = getString(R.string.reminder)
            // TYPE 0 shows both buttons and the divider and wires them to codes 1 and 2. Any other
            // TYPE shows only the positive button, with code 0.
            if (type == 0) {
                tvNegative.setVisibleOrInvisible(true)
                tvPositive.setVisibleOrInvisible(true)
                vDivide.setVisibleOrInvisible(true)
                tvDescription.text = getString(R.string.recommend_upgrade_msg)
                tvNegative.setOnClickListener(UpdateActionHandler( this@CheckUpdateDialog, 1))
                tvPositive.setOnClickListener(UpdateActionHandler( this@CheckUpdateDialog, 2))
            } else {
                tvPositive.setVisibleOrInvisible(true)
                tvDescription.text = getString(R.string.need_upgrade_msg)
                tvPositive.setOnClickListener(UpdateActionHandler( this@CheckUpdateDialog, 0))
            }
        }
    }
}

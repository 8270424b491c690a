/*
 * Shows a redeem result in a dialog: the reward group name and one row per reward string.
 * newInstance packs the values into the arguments Bundle, and onViewCreated reads them back to
 * build the rows. setCallBack must be given a listener before the user taps confirm, because that
 * tap calls the listener and then dismisses the dialog.
 */
package com.syletro.android.accupass.page.member.mgm

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.syletro.android.accupass.R

class MGMResultDialogFragment : DialogFragment()  {

    /**
     * lateinit with no default, so a confirm tap before setCallBack throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var iMGMResultDialog: IMGMResultDialog

    companion object{
        const val TAG = "MGMResultDialogFragment"
        /**
         * The Bundle keys "name", "description" and "result" must match the keys read back in
         * onViewCreated.
         */
        fun newInstance(name : String, description : String, resultList: List<String>): MGMResultDialogFragment {
            val bundle = Bundle()
            val fragment = MGMResultDialogFragment()
            val array = resultList.toTypedArray()
            bundle.putStringArray("result",array)
            bundle.putString("name",name)
            bundle.putString("description",description)

            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A transparent background and no title bar leave only the inflated layout visible inside
        // the dialog window.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_mgm_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners(view)

        // 設置name
        arguments?.getString("name","")?.let {
            view.findViewById<TextView>(R.id.tvName).text = it
        }

        // 設置result
        arguments?.getStringArray("result")?.let {
            // Each string gets its own inflated row appended to the list, so two rewards give two
            // rows in argument order.
            for (result in it){
                view.findViewById<LinearLayout>(R.id.listMGMResult).addView(
                    setResultItem(result)
                )
            }
        }

    }

    private fun setupClickListeners(view: View) {
        view.findViewById<RelativeLayout>(R.id.lyOnCheck).setOnClickListener {
            // The listener runs before dismiss, so the host sees the confirmation while the dialog
            // is still attached.
            iMGMResultDialog.OnSendListener()
            dismiss()
        }
    }

    private fun setResultItem(item : String) : View{
        // With a null parent, the row's root layout attributes are not applied; addView then gives
        // it the LinearLayout's default parameters.
        val inflatedLayout: View = layoutInflater.inflate(R.layout.item_mgm_result, null)
        inflatedLayout.findViewById<TextView>(R.id.tvItem).text = item
        return inflatedLayout
    }

    fun setCallBack(callback: IMGMResultDialog) {
        iMGMResultDialog = callback
    }

}

/*
 * Routes a dialog click by kind: 0 hides the input layout, 1 opens WebActivity with a fixed
 * address in the "url" extra, and any other value sends the view model's question and then
 * dismisses the dialog.
 */
package com.syletro.online

import android.content.Intent
import android.view.View
import com.syletro.android.accupass.WebActivity
import app.ui.util.ViewHelper

class InputDialogClickHandler(val dialog: InputDialog, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> ViewHelper.hide(dialog.binding.layoutInput)
            1 -> {
                val intent = Intent(dialog.context, WebActivity::class.java)
                intent.putExtra("url", "https://www.events.example/terms/community")
                dialog.startActivity(intent)
            }
            else -> {
                dialog.viewModel.sendQuestion()
                dialog.dismiss()
            }
        }
    }
}

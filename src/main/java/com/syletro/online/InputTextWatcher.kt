/*
 * Watches an input field in two modes chosen by kind. With kind 0, target is the InputDialog: each
 * change updates a character counter against a 200-character limit, recolours the send icon, and
 * pushes the text into the view model's searchKeywordLiveData. The send handler
 * (InputDialogClickHandler with kind 2) is attached to imageClose only while the text holds 1 to
 * 200 characters; otherwise its listener is cleared. With any other kind, target is taken as a
 * string callback that receives the text after each change.
 */
package com.syletro.online

import android.graphics.Color
import android.graphics.PorterDuff
import android.text.Editable
import android.text.TextWatcher
import app.ui.util.ViewHelper

class InputTextWatcher(private val target: Any, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {
        when (kind) {
            0 -> {
                sequence?.let { text ->
                    (target as InputDialog).binding.let { binding ->
                        binding.textError.text = "${text.length}/200"
                        when {
                            text.isNotEmpty() && text.length <= 200 -> {
                                binding.textError.setTextColor(Color.parseColor("#3b3f45"))
                                ViewHelper.hide(binding.textCount)
                                binding.imageClose.setColorFilter(
                                    Color.parseColor("#00AAF5"),
                                    PorterDuff.Mode.SRC_IN
                                )
                                ViewHelper.setDebouncedClickListener(
                                    binding.imageClose,
                                    InputDialogClickHandler(target, 2)
                                )
                            }
                            // Over the limit, the click listener is cleared so the icon cannot
                            // send. 201 characters lands here; 200 does not.
                            text.length > 200 -> {
                                binding.textError.setTextColor(Color.parseColor("#ff6243"))
                                ViewHelper.hide(binding.textCount)
                                binding.imageClose.setColorFilter(
                                    Color.parseColor("#b5bac1"),
                                    PorterDuff.Mode.SRC_IN
                                )
                                binding.imageClose.setOnClickListener(null)
                            }
                            text.isEmpty() -> {
                                binding.textError.setTextColor(Color.parseColor("#3b3f45"))
                                ViewHelper.hide(binding.textCount)
                                binding.imageClose.setColorFilter(
                                    Color.parseColor("#b5bac1"),
                                    PorterDuff.Mode.SRC_IN
                                )
                                binding.imageClose.setOnClickListener(null)
                            }
                        }
                    }
                    (target as InputDialog).viewModel.searchKeywordLiveData.value = text.toString()
                }
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        // Kind 0 does all its work in onTextChanged, so this method does nothing for it.
        when (kind) {
            0 -> {}
            else -> (target as Function1<String?, Unit>).invoke(editable.toString())
        }
    }
}

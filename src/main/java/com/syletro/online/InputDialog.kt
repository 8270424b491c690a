/*
 * Bottom sheet where the user types text and sends it through AskVM.send. viewModel must be
 * assigned before onCreateView, which reads searchKeywordLiveData to prefill the field with the
 * cursor at its end. The send button is enabled only for text longer than five characters and is
 * disabled again once a send starts. The window is made fullscreen and secure.
 */
package com.syletro.online

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import com.syletro.common.R
import com.syletro.event.BottomSheetShowListener
import com.syletro.online.ask.AskVM
import com.syletro.online.databinding.ViewInputBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import util.setDebouncedClickListener

class InputDialog : BottomSheetDialogFragment() {
    lateinit var viewModel: AskVM
    lateinit var binding: ViewInputBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(BottomSheetShowListener(1))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ViewInputBinding.inflate(inflater, container, false)
        binding.imageSend.setDebouncedClickListener {
            val content = binding.editContent.text.toString()
            // Six or more characters are sent; a five-letter word such as "hello" only shows the
            // toast.
            if (content.length > 5) {
                // Disabled before sending so a second tap cannot resend; the next edit re-enables
                // it through afterTextChanged.
                binding.imageSend.isEnabled = false
                viewModel.send(content)
            } else {
                Toast.makeText(context, "最少5个字", Toast.LENGTH_SHORT).show()
            }
        }
        binding.textRule.setDebouncedClickListener {
        }
        binding.editContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null text counts as length 0, leaving the button disabled.
                binding.imageSend.isEnabled = (s?.length ?: 0) > 5
            }
        })
        // The watcher is added first, so this setText also sets the button state for the prefilled
        // text; a null keyword leaves the field empty and the cursor at 0.
        binding.editContent.setText(viewModel.searchKeywordLiveData.value)
        binding.editContent.setSelection(viewModel.searchKeywordLiveData.value?.length ?: 0)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (dialog != null) {
            val window: Window? = dialog?.window
            if (window != null) {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                // FLAG_SECURE keeps the dialog out of screenshots and screen recordings.
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
    }
}

/*
 * Shows a full-screen notice over the live page, drawn on a blurred snapshot of the hosting
 * activity's rootView, with text and buttons chosen by the "type" argument. The hosting context
 * becomes a LivePageListener on attach, and the disconnect variant sends both of its buttons to
 * that listener, while the other variants only dismiss. Cancelling finishes the hosting activity,
 * and any dismissal clears the listener.
 */
package com.syletro.online

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.syletro.common.base.BaseDialogFragment
import com.syletro.online.databinding.ViewOnliveDialogBinding
import com.syletro.strings.R as stringsR

import extensions.setDebouncedClickListener
import extensions.visibleOrInvisible
import jp.wasabeef.blurry.Blurry
import app.logging.AppLogger

class LivePageDialog : BaseDialogFragment<ViewOnliveDialogBinding>() {

    private var listener:   LivePageListener? = null

    override fun getTrackingCategory(): String {
        return "LivePageDialog"
    }


    override fun getScreenName(): String {
        return "LivePageDialog"
    }

    override fun setupViews(binding: ViewOnliveDialogBinding) {
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewOnliveDialogBinding {
        return ViewOnliveDialogBinding.inflate(inflater, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the context does not implement LivePageListener, the cast failure is only logged
            // and listener stays null, so the disconnect buttons then do nothing.
            listener = context as LivePageListener
        } catch (e: Exception) {
            AppLogger.log(e.toString())
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // onCancel runs only for cancellation, not for the dismiss() calls made by buttons, so
        // those button paths keep the activity open.
        activity?.finish()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // After this, the safe calls on listener skip any later callback.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val type  = requireArguments().getString("type","")
        val userName  = requireArguments().getString("userName","")

        // The window's full-screen flag hides the status bar, so the blurred backdrop fills the
        // whole screen.
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // The snapshot is shrunk by blurScale before blurring, so a 1080x1920 root view becomes
        // 270x480, and sampling receives 4 / 2 = 2.
        val blurScale = 4
        val blurRadius = 5
        var bitmap: Bitmap? = null

        // Runs only when the activity has a rootView. RGB_565 drops transparency, and the
        // full-size original is recycled once the scaled copy exists.
        activity?.findViewById<View>(R.id.rootView)?.let {
            val original = Bitmap.createBitmap(
                it.width,
                it.height,
                Bitmap.Config.RGB_565
            )
            it.draw(Canvas(original))
            bitmap = Bitmap.createScaledBitmap(
                original,
                original.width / blurScale,
                original.height / blurScale,
                false
            )
            original.recycle()
        }
        bitmap?.let {
            Blurry.with(requireContext())
                .radius(blurRadius)
                .sampling(blurScale / 2)
                .from(it)
                .into(binding.ivBackground)
        }


        // An unknown or empty type makes fromName return null and falls to the else branch, which
        // keeps the layout's default views and sets no click handlers.
        when (DialogType.fromName(type)) {
            // Single-button layout with a blank title, where confirm only dismisses.
            DialogType.EXCEPTION -> {
                binding.apply {
                    buttonSplit.visibility = View.GONE
                    lyBtnTypeHorizontal.visibility = View.GONE
                    lyBtnTypeOneButton.visibleOrInvisible(true)
                    lyBtnTypeVertical.visibility = View.GONE
                    tvTitle.text = ""
                    tvDescription.text = requireContext().getString(stringsR.string.online_event_exception)
                    tvTypeOneButton.text = requireContext().getString(stringsR.string.confirm)

                    tvTypeOneButton.setOnClickListener { this@LivePageDialog.dismiss() }
                }
            }
            // Vertical button layout with the split line shown, where confirm dismisses without
            // finishing the activity.
            DialogType.ANOTHER_DEVICE -> {
                binding.apply {
                    buttonSplit.visibleOrInvisible(true)
                    lyBtnTypeHorizontal.visibility = View.GONE
                    lyBtnTypeOneButton.visibility = View.GONE
                    lyBtnTypeVertical.visibleOrInvisible(true)
                    tvTitle.text = requireContext().getString(stringsR.string.online_event_the_ticket_is_being_used_on_another_device)
                    tvDescription.text = requireContext()
                        .getString(stringsR.string.online_event_the_ticket_is_valid_for_one_device_at_a_time)
                    tvBtnTypeVerticalOK.text = requireContext().getString(stringsR.string.confirm)

                    tvBtnTypeHorizontalOK.setOnClickListener { this@LivePageDialog.dismiss() }
                    tvBtnTypeVerticalOK.setOnClickListener { this@LivePageDialog.dismiss() }
                }
            }

            // Horizontal two-button layout. Both buttons call returnToMyTicket and neither
            // dismisses, so leaving this state depends on the listener or on cancelling.
            DialogType.BEEN_DISCONNECTED -> {
                binding.apply {
                    buttonSplit.visibleOrInvisible(true)
                    lyBtnTypeHorizontal.visibleOrInvisible(true)
                    lyBtnTypeOneButton.visibility = View.GONE
                    lyBtnTypeVertical.visibility = View.GONE
                    tvTitle.text = requireContext().getString(stringsR.string.online_event_you_have_been_disconnected)
                    tvDescription.text = requireContext()
                        .getString(stringsR.string.online_event_another_device_used_your_ticket)

                    tvCancel.setDebouncedClickListener {
                        listener?.returnToMyTicket()
                    }
                    tvOtherTicket.setDebouncedClickListener { listener?.returnToMyTicket() }
                }
            }

            // Replay greeting for userName. The click handler sits on the lyBtnTypeOneButton
            // container, not on its text view.
            DialogType.REPLAY_WELCOME -> {
                binding.apply {
                    buttonSplit.visibility = View.GONE
                    lyBtnTypeHorizontal.visibility = View.GONE
                    lyBtnTypeOneButton.visibleOrInvisible(true)
                    lyBtnTypeVertical.visibility = View.GONE
                    tvTitle.text = "Hi ${userName}"
                    tvDescription.text = requireContext()
                        .getString(stringsR.string.online_event_replay_welcome)
                    tvTypeOneButton.text = requireContext().getString(stringsR.string.well)

                    lyBtnTypeOneButton.setOnClickListener { this@LivePageDialog.dismiss() }
                }
            }

            else -> {
                //do nothing
            }
        }
    }

    enum class DialogType {
        ANOTHER_DEVICE,
        BEEN_DISCONNECTED,
        EXCEPTION,
        REPLAY_WELCOME;

        companion object {
            /**
             * Matching is exact and case-sensitive against the "type" argument, and no match
             * returns null rather than throwing as valueOf does.
             */
            fun fromName(name: String): DialogType? = values().find { it.name == name }
        }
    }

}

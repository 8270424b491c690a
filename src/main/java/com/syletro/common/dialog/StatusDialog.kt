/*
 * Shows a message with a status icon and no actions, without dimming the screen behind it.
 * createBinding checks the layout's views, and setupViews fills them from the arguments. Each
 * resume clears the background dim. The style is applied in show, before the base class shows the
 * fragment.
 */
package com.syletro.common.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.syletro.common.R
import com.syletro.common.base.BaseDialogFragment
import com.syletro.common.databinding.DialogStatusViewBinding

open class StatusDialog : BaseDialogFragment<DialogStatusViewBinding>() {
    final override fun getTrackingCategory(): String {
        return "StatusDialog"
    }

    final override fun getScreenName(): String {
        return "StatusDialog"
    }

    // Binds each required child view; the last id looked up names the missing one
    final override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogStatusViewBinding {
        val view = inflater.inflate(R.layout.dialog_status_view, container, false)
        var id = R.id.ivIcon
        val ivIcon = ViewBindings.findChildViewById<ImageView>(view, id)
        if (ivIcon != null) {
            id = R.id.leftSide
            if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                id = R.id.rightSide
                if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                    val rootLayout = view as ConstraintLayout
                    id = R.id.tvDescription
                    val tvDescription = ViewBindings.findChildViewById<TextView>(view, id)
                    if (tvDescription != null) {
                        // The guidelines are only checked for presence; the binding receives the
                        // root twice, the icon and the description.
                        return DialogStatusViewBinding(rootLayout, ivIcon, rootLayout, tvDescription)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    final override fun setupViews(viewBinding: DialogStatusViewBinding) {
        val msgString = requireArguments().getString("DESCRIPTION", "")
        // Only the exact value IMAGE_TYPE_TICK, which is also the default when the key is absent,
        // sets the tick image; any other value keeps whatever image the layout gives the icon.
        val imageTypeString = requireArguments().getString("IMAGE_TYPE", "IMAGE_TYPE_TICK")
        if (imageTypeString == "IMAGE_TYPE_TICK")
            viewBinding.icon.setImageResource(R.drawable.ic_circle_tick)
        viewBinding.message.text = msgString
    }


    final override fun onResume() {
        super.onResume()
        // A dim of zero leaves the screen behind the dialog undarkened. It is set on every resume,
        // once the dialog window exists, and the ?. calls skip it when there is no dialog or
        // window.
        dialog?.window?.setDimAmount(0f)
    }

    final override fun show(manager: FragmentManager, tag: String?) {
        setStyle(STYLE_NORMAL, R.style.AppDialogTheme)
        super.show(manager, tag)
    }
}

/*
 * A LinearLayout that holds one confirm button: init inflates view_next, adds it as a child and
 * builds ViewNextBinding by hand from the tvConfirm and vShadow views. Callers then set the label,
 * a debounced click action and the enabled look, which swaps tvConfirm's text color and ripple
 * background.
 */
package com.syletro.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.syletro.common.databinding.ViewNextBinding
import util.setDebouncedClickListener

class NextTextView(
    ctx: Context,
    attributeSet: AttributeSet
): LinearLayout(ctx, attributeSet) {

    private val binding: ViewNextBinding

    init {
        // Inflated without attaching so it is added exactly once below; the binding casts this
        // view to LinearLayout, so the layout's root must be one or construction throws
        // ClassCastException.
        val v = LayoutInflater.from(context).inflate(R.layout.view_next, this, false)
        this.addView(v)

        val viewTemp = ViewBindings.findChildViewById<TextView>(v, R.id.tvConfirm)
        val view_shadow = ViewBindings.findChildViewById<View>(v, R.id.vShadow)
        binding = if (viewTemp != null && view_shadow != null) {
            ViewNextBinding(
                v as LinearLayout,
                viewTemp,
                view_shadow
            )
        } else {
            // If both views are missing, tvConfirm is the one named, because it is checked first.
            val missingId = if (viewTemp == null) R.id.tvConfirm else R.id.vShadow
            val resName = v.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resName")
        }
    }

    fun setClick(onClick: () -> Unit) {
        binding.tvConfirm.setDebouncedClickListener { onClick.invoke() }
    }

    fun setConfirmEnable(isEnable: Boolean) {
        // The enabled flag is set on this whole layout; only tvConfirm's color and background
        // change with it.
        isEnabled = isEnable
        val ctx = context
        if (isEnabled) {
            binding.tvConfirm.setTextColor(ContextCompat.getColor(ctx, R.color.white))
            binding.tvConfirm.background = ctx.getDrawable(R.drawable.bg_ripple_btn_enable)
        } else {
            binding.tvConfirm.setTextColor(ContextCompat.getColor(ctx, R.color.blue_gray5))
            binding.tvConfirm.background = ctx.getDrawable(R.drawable.bg_ripple_btn_disable)
        }
    }

    fun setText(text: String) {
        binding.tvConfirm.text = text
    }

    fun setText(@StringRes resId: Int) {
        binding.tvConfirm.setText(resId)
    }
}

package com.syletro.common.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Abstract base class of view holders.
 */
@Deprecated(message = "", replaceWith = ReplaceWith("BindingViewHolder"))
abstract class BaseViewHolder(view: View): RecyclerView.ViewHolder(view)

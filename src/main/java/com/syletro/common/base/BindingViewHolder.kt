package com.syletro.common.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Abstract base class of view holders.
 */
abstract class BindingViewHolder(view: View) : RecyclerView.ViewHolder(view)

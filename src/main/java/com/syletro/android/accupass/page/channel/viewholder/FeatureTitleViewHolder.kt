/*
 * Wraps an already inflated title view directly, without a view binding.
 */
package com.syletro.android.accupass.page.channel.viewholder

import android.view.View
import com.syletro.common.base.BaseViewHolder

class FeatureTitleViewHolder(view: View):BaseViewHolder(view)

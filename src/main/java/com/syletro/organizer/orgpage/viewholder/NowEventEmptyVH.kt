/*
 * Wraps a plain view in a BindingViewHolder and adds nothing.
 */
package com.syletro.organizer.orgpage.viewholder

import android.view.View
import com.syletro.common.base.BindingViewHolder

class NowEventEmptyVH (view: View) : BindingViewHolder(view) {
}

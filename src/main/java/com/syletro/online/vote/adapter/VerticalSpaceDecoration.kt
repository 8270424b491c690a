/*
 * Adds a fixed gap of `spacing` pixels below every item in a RecyclerView and leaves the other
 * sides of the offset as they are.
 */
package com.syletro.online.vote.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VerticalSpaceDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State,
    ) {
        outRect.bottom = spacing
    }
}

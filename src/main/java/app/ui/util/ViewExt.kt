package app.ui.util

import android.view.View


// Same helpers as in package util.
fun View.setDebouncedClickListener(onClick: (View) -> Any?) = ViewHelper.setDebouncedClickListener(this, onClick)
fun View.setVisibleOrInvisible(visible: Boolean) = ViewHelper.setVisibleOrInvisible(this, visible)

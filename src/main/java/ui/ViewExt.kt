package ui

import android.view.View
import app.ui.util.ViewHelper

// Same helpers as in package util.
fun View.setDebouncedClickListener(onClick: (View) -> Any?) = ViewHelper.setDebouncedClickListener(this, onClick)
fun View.setVisibleOrInvisible(visible: Boolean) = ViewHelper.setVisibleOrInvisible(this, visible)

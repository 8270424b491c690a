/*
 * Data-binding adapter for borderColor that ignores null, keeping the current color.
 */
@file:JvmName("RoundConstraintLayoutKt")

package com.syletro.android.accupass.widget

import androidx.databinding.BindingAdapter

@BindingAdapter("borderColor")
fun RoundConstraintLayout.setBorderColor(color: Int?) {
    if (color != null) setBorderColor(color)
}

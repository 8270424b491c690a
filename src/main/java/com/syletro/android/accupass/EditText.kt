/*
 * Extension functions that make an EditText clearable. afterTextChanged turns a TextWatcher into a
 * single lambda. makeClearableEditText uses it to show the clear drawable on the right only while
 * there is text, and uses onRightDrawableClicked to clear the text, hide the drawable, call
 * onCanceled and take focus back. The two-argument version uses the right compound drawable
 * already on the view as the clear drawable.
 */
package com.syletro.android.accupass

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.widget.EditText

/**
 * compoundDrawables lists left, top, right and bottom in that order, so 2 is the right slot.
 */
private const val COMPOUND_DRAWABLE_RIGHT_INDEX = 2

fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    })
}

fun EditText.makeClearableEditText(
    onIsNotEmpty: (() -> Unit)?,
    onCanceled: (() -> Unit)?,
    clearDrawable: Drawable
) {
    fun EditText.updateRightDrawable() {
        // setCompoundDrawables keeps the drawable's existing bounds, and a drawable taken from
        // compoundDrawables already has them.
        setCompoundDrawables(
                null,
                null,
                if (text.isNotEmpty()) clearDrawable else null,
                null
        )
    }

    updateRightDrawable()

    // onIsNotEmpty runs after every change that leaves text, not just the first one.
    afterTextChanged {
        if (it.isNotEmpty()) {
            onIsNotEmpty?.invoke()
        }
        updateRightDrawable()
    }
    onRightDrawableClicked {
        it.text.clear()
        it.setCompoundDrawables(null, null, null, null)
        onCanceled?.invoke()
        it.requestFocus()
    }
}

/**
 * If the view has no right drawable, nothing is set up and the field works as a plain EditText.
 */
fun EditText.makeClearableEditText(
    onIsNotEmpty: (() -> Unit)?,
    onCanceled: (() -> Unit)?
) {

    // 讀取右邊 drawable

    compoundDrawables[COMPOUND_DRAWABLE_RIGHT_INDEX]?.let {
        // drawable is not null
        makeClearableEditText(
            onIsNotEmpty,
            onCanceled,
            it
        )
    }
}

/**
 * Calls [onClicked] when a touch ends on the right padding area,
 * where the right compound drawable sits.
 */
fun EditText.onRightDrawableClicked(onClicked: (view: EditText) -> Unit) {
    // setOnTouchListener replaces any touch listener set earlier. A touch counts as on the
    // drawable when x >= width - totalPaddingRight; e.g. width 400 and totalPaddingRight 60 give x
    // of 340 or more. Such touches are consumed for the whole gesture, and onClicked fires only on
    // ACTION_UP. Touches elsewhere return false, so normal editing still works.
    this.setOnTouchListener { v, event ->

        if (v is EditText) {
            val hasRightDrawable =
                event.x >= v.width - v.totalPaddingRight
            if (hasRightDrawable) {
                if (event.action == MotionEvent.ACTION_UP) {
                    onClicked(this)
                }
                return@setOnTouchListener true
            }
        }
        return@setOnTouchListener false
    }
}

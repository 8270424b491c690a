package com.search.search

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class ClearFocusEditText : AppCompatEditText {
    var onKeyboardHide: (() -> Unit)? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    // The back key before the IME handles it means the soft keyboard is being hidden
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the key code is checked, so this can fire for both the down and the up event of
            // one press.
            onKeyboardHide?.invoke()
        }
        // Still passes the key to super so the back key keeps its normal handling.
        return super.onKeyPreIme(keyCode, event)
    }
}

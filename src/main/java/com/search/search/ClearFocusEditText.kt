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
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
            // Both the key code and the up action are checked, so this fires once for each
            // press.
            onKeyboardHide?.invoke()
        }
        // Still passes the key to super so the back key keeps its normal handling.
        return super.onKeyPreIme(keyCode, event)
    }
}

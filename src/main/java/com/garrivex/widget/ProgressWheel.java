package com.garrivex.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The SDK's bundled copy of pnikosis' materialish ProgressWheel, joined to the served library under the name the SDK
 * uses.
 */
public class ProgressWheel extends com.pnikosis.materialishprogress.ProgressWheel {

    public ProgressWheel(Context context) {
        super(context);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.garrivex.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The SDK's bundled copy of hdodenhof's CircleImageView, joined to the served library under the name the SDK uses.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

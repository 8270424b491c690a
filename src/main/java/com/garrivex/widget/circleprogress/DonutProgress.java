package com.garrivex.widget.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * The SDK's bundled copy of lzyzsd's DonutProgress on the served library (1.1.0), which lacks the later setText:
 * a text set here is drawn in place of the percentage.
 */
public class DonutProgress extends com.github.lzyzsd.circleprogress.DonutProgress {

    private String text;

    public DonutProgress(Context context) {
        super(context);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (text == null) {
            super.onDraw(canvas);
            return;
        }
        int color = textPaint.getColor();
        textPaint.setColor(Color.TRANSPARENT);
        super.onDraw(canvas);
        textPaint.setColor(color);
        float textHeight = textPaint.descent() + textPaint.ascent();
        canvas.drawText(text, (getWidth() - textPaint.measureText(text)) / 2.0f, (getHeight() - textHeight) / 2.0f, textPaint);
    }
}

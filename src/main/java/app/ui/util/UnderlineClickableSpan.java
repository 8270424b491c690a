/*
 * Clickable span used by ViewHelper.setClickableSpan. A tap runs the onClick callback. Drawing
 * applies the default link paint, then sets the underline from the flag and the blue7 color from
 * the text view's context.
 */
package app.ui.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.syletro.common.R;

import kotlin.jvm.functions.Function0;

public final class UnderlineClickableSpan extends ClickableSpan {
    public final boolean underline;
    public final TextView textView;
    public final Function0<?> onClick;

    public UnderlineClickableSpan(boolean underline, TextView textView, Function0<?> onClick) {
        this.underline=underline;
        this.textView=textView;
        this.onClick=onClick;
    }

    @Override
    public void onClick(View view) {
        this.onClick.invoke();
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(underline);
        textPaint.setColor(this.textView.getContext().getColor(R.color.blue7));
    }
}

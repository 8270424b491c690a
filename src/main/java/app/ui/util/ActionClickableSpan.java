/*
 * Makes a range of text clickable. A tap runs the stored no-argument action. Drawing keeps the
 * default clickable-span paint, then turns the underline off and sets the blue7 color, which is
 * looked up through the text view's context on each draw. ViewHelper.setTwoClickableSpans builds
 * two of these over one string, with variants 0 and 1, so each range runs its own action.
 */
package app.ui.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.syletro.common.R;

import kotlin.jvm.functions.Function0;

public final class ActionClickableSpan extends ClickableSpan {
    // Both variants behave the same; the value only tells the instances apart.
    public final int variant;
    public final TextView textView;
    public final Function0<?> action;

    /**
     * The text view is kept only as a source of a context for resolving the color resource in
     * updateDrawState.
     */
    public ActionClickableSpan(TextView textView, Function0<?> action, int variant) {
        this.variant=variant;
        this.textView=textView;
        this.action=action;
    }

    @Override
    public void onClick(View view) {
        switch (this.variant) {
            case 0:
                this.action.invoke();
                return;
            default:
                this.action.invoke();
                return;
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        switch (this.variant) {
            case 0:
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                textPaint.setColor(this.textView.getContext().getColor(R.color.blue7));
                return;
            default:
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                textPaint.setColor(this.textView.getContext().getColor(R.color.blue7));
                return;
        }
    }
}

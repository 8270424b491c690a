/*
 * A clickable span that passes a tap to the stored TagActionInvoker. It keeps the default link
 * paint, including its color, but switches underlining off.
 */
package app.ui.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.syletro.profile.titlesearch.TagActionInvoker;

public final class TitleSearchClickableSpan extends ClickableSpan {
    public final TagActionInvoker action;

    public TitleSearchClickableSpan(TagActionInvoker tagActionInvoker) {
        this.action = tagActionInvoker;
    }

    @Override
    public void onClick(View view) {
        this.action.invoke();
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
    }
}

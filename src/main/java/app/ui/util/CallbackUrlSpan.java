/*
 * A URL span whose tap passes its stored url to the callback instead of running the base click.
 * ViewHelper.linkifyUrls sets url to the matched link text.
 */
package app.ui.util;

import android.text.style.URLSpan;
import android.view.View;

import kotlin.jvm.functions.Function1;

public final class CallbackUrlSpan extends URLSpan {

    public final Function1 callback;
    public final String url;

    public CallbackUrlSpan(String text, Function1 function1, String url) {
        super(text);
        this.callback= function1;
        this.url=url;
    }

    @Override
    public void onClick(View view) {
        this.callback.invoke(this.url);
    }
}

package com.garrivex.widget;

/**
 * The SDK's bundled copy of Saket's BetterLinkMovementMethod, joined to the served library under the name the SDK
 * uses; newInstance and linkify are the library's.
 */
public class BetterLinkMovementMethod extends me.saket.bettermovementmethod.BetterLinkMovementMethod {

    protected BetterLinkMovementMethod() {
        super();
    }
}

/*
 * Declares a two-value Mode enum, Single or Multiple, with nothing else.
 */
package com.garrivex.widget.daimajia.swipe.util;

public class Attributes {
    public enum Mode {
        Single,
        Multiple
    }

}

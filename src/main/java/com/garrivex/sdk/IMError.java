/*
 * Exception carrying a numeric code, either an HTTP status or a server RC value.
 */
package com.garrivex.sdk;

public class IMError extends Exception {
    public final static int CODE_UNAUTHORIZED = 401;
    public final static int CODE_ILLEGAL_STATE = 1001;

    public final int code;

    IMError(int code, String message) {
        super(message);
        this.code = code;
    }
}

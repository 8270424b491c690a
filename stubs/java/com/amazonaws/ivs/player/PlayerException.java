// Stand-in for the Amazon IVS player's PlayerException (see Player.java).
package com.amazonaws.ivs.player;

/**
 * Unlike the IVS player's exception, this stub has no getErrorType.
 */
public class PlayerException extends RuntimeException {
    private final String source;
    private final int code;
    private final String errorMessage;

    public PlayerException(String source, int code, String errorMessage) {
        super(source + ": " + errorMessage);
        this.source = source;
        this.code = code;
        this.errorMessage = errorMessage;
    }

    public String getSource() { return source; }
    public int getCode() { return code; }
    public String getErrorMessage() { return errorMessage; }
}

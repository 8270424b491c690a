package com.syletro.event;

/**
 * Host of HasRegisteredDialog: receives its "use ticket" and "register again" taps.
 */
public interface EventUiMarker {
    void onTicketClick();

    void onRegisterAgain();
}

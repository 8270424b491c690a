/*
 * Direction of a message, either sent or received.
 */
package com.garrivex.widget.utils;

public enum MessageDirection {
    sent,

    received
}

package com.garrivex.sdk;

/**
 * The chat server's reply envelope: RC 0 means success, RM the message, result the payload.
 */
public class ApiResponse<T> {
    public int RC;
    public String RM;
    public T result;
}

/*
 * Wraps a total count that reads as zero when it is absent.
 */
package com.garrivex.sdk.model;

public class Count {

    /**
     Total count number.
     */
    private Integer count;

    public Integer getCount() {
        return count == null ? 0: count;
    }
}

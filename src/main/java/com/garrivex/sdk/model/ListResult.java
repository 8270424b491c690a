package com.garrivex.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a list reply: the items and the total number the server holds for the query.
 */
public class ListResult<T> {
    @SerializedName("data")
    private List<T> data;
    @SerializedName("totalCount")
    private int totalCount;

    public List<T> getData() {
        return data;
    }

    public int getTotalCount() {
        return totalCount;
    }
}

/*
 * Holds the result of one page crawl. The setters are package-private, so only this package fills
 * it, and getImages returns the list itself, which the crawler adds to. The text fields start
 * empty instead of null, and success stays false until it is set.
 */
package com.garrivex.widget.linkpreview;

import java.util.ArrayList;
import java.util.List;

/**
 * What a link preview read from a page: title, description and image addresses.
 */
public class SourceContent {

    private boolean success;
    private String url = "";
    private String title = "";
    private String description = "";
    private final List<String> images = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    void setSuccess(boolean success) {
        this.success = success;
    }

    public String getUrl() {
        return url;
    }

    void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    void setDescription(String description) {
        this.description = description;
    }

    public List<String> getImages() {
        return images;
    }
}

/*
 * Carries a link preview parsed by Gson from JSON with capitalised keys, as the SerializedName
 * values show. Every field, including the creation and update times and the images, is kept as a
 * raw string. The class has only getters, so its values come from Gson filling the fields by
 * reflection.
 */
package com.garrivex.sdk.model;

import com.google.gson.annotations.SerializedName;

public class UrlPreview {

    @SerializedName("Title")
    private String title;

    @SerializedName("Url")
    private String url;

    @SerializedName("Hostname")
    private String hostName;

    @SerializedName("Updatedtime")
    private String updatedTime;

    @SerializedName("Createdtime")
    private String createdTime;

    @SerializedName("Site_name")
    private String siteName;

    @SerializedName("Images")
    private String images;

    @SerializedName("Description")
    private String description;

    /**
     * Prints the fields in alphabetical order of field name rather than in declaration order, and
     * a null field prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "UrlPreview{" +
                "createdTime='" + createdTime + '\'' +
                ", description='" + description + '\'' +
                ", hostName='" + hostName + '\'' +
                ", images='" + images + '\'' +
                ", siteName='" + siteName + '\'' +
                ", title='" + title + '\'' +
                ", updatedTime='" + updatedTime + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getDescription() {
        return description;
    }

    public String getHostName() {
        return hostName;
    }

    public String getImages() {
        return images;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public String getUrl() {
        return url;
    }
}

/*
 * Describes an uploaded file's metadata, mapped from JSON by Gson and stored in Realm under its
 * "_id" primary key. The numeric getters turn missing values into zero so callers can do
 * arithmetic without null checks. The string getters return whatever is stored, including null.
 * toString writes the object back out as JSON through the shared IMKit Gson instance.
 */
package com.garrivex.sdk.model;

import com.google.gson.annotations.SerializedName;
import com.garrivex.sdk.IMKit;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class IMFile implements RealmModel {

    /**
     Unique id.
     */
    @PrimaryKey
    @SerializedName("_id")
    private String id;
    /**
     The file size in bytes.
     */
    @SerializedName("length")
    private Integer length;
    /**
     The size of each chunk in bytes.
     */
    @SerializedName("chunkSize")
    private Integer chunkSize;
    /**
     The timestamp that the file was uploaded to the server.
     */
    @SerializedName("uploadDateMS")
    private Long uploadDateMS;

    /**
     MIME Type.
     */
    @SerializedName("mimetype")
    private String mimetype;
    /**
     The bucket that the file belongs to.
     */
    @SerializedName("bucketName")
    private String bucketName;

    /**
     * A plain string rather than a Client object, so Realm keeps no relation from this file to a
     * stored Client record.
     */
    @SerializedName("client")
    private String client;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getLength() {
        // A file with no reported length reads as 0 bytes, which cannot be told apart here from an
        // empty file.
        return length == null ? 0 : length;
    }

    public void setLength(Integer length) {
        this.length = length;
    }

    public Integer getChunkSize() {
        // Returns 0 when unset, so a chunk count computed as length / chunkSize must guard against
        // that zero before dividing.
        return chunkSize == null ? 0 : chunkSize;
    }

    public void setChunkSize(Integer chunkSize) {
        this.chunkSize = chunkSize;
    }

    public Long getUploadDateMS() {
        // Both branches are promoted to long and the result is boxed again, so a missing upload
        // time reads as 0 ms since the epoch.
        return uploadDateMS == null ? 0 : uploadDateMS;
    }

    public void setUploadDateMS(Long uploadDateMS) {
        this.uploadDateMS = uploadDateMS;
    }

    public String getMimetype() {
        return mimetype;
    }

    public void setMimetype(String mimetype) {
        this.mimetype = mimetype;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    @Override
    public String toString() {
        return IMKit.gsonBuilder.toJson(this);
    }
}

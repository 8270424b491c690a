package io.realm;

/**
 * Stand-in for the accessor interface that Realm's annotation processor generates for
 * com.garrivex.sdk.model.Message (the model implements it); remove it once the processor runs
 * in this build.
 */
public interface com_garrivex_sdk_model_MessageRealmProxyInterface {
    Long realmGet$bytes();
    String realmGet$description();
    Long realmGet$duration();
    String realmGet$extra();
    int realmGet$groupingFlag();
    Integer realmGet$height();
    String realmGet$id();
    String realmGet$images();
    Double realmGet$latitude();
    String realmGet$localThumbnail();
    Double realmGet$longitude();
    String realmGet$message();
    Long realmGet$messageTimeMS();
    String realmGet$mimetype();
    String realmGet$originUrl();
    com.garrivex.sdk.model.Message realmGet$reply();
    String realmGet$room();
    String realmGet$rtcSession();
    com.garrivex.sdk.model.Client realmGet$sender();
    String realmGet$sendingFile();
    int realmGet$status();
    String realmGet$sticker();
    String realmGet$thumbnailUrl();
    String realmGet$title();
    String realmGet$type();
    Long realmGet$updatedAtMS();
    Integer realmGet$width();
    void realmSet$bytes(Long value);
    void realmSet$description(String value);
    void realmSet$duration(Long value);
    void realmSet$extra(String value);
    void realmSet$groupingFlag(int value);
    void realmSet$height(Integer value);
    void realmSet$id(String value);
    void realmSet$images(String value);
    void realmSet$latitude(Double value);
    void realmSet$localThumbnail(String value);
    void realmSet$longitude(Double value);
    void realmSet$message(String value);
    void realmSet$messageTimeMS(Long value);
    void realmSet$mimetype(String value);
    void realmSet$originUrl(String value);
    void realmSet$reply(com.garrivex.sdk.model.Message value);
    void realmSet$room(String value);
    void realmSet$rtcSession(String value);
    void realmSet$sender(com.garrivex.sdk.model.Client value);
    void realmSet$sendingFile(String value);
    void realmSet$status(int value);
    void realmSet$sticker(String value);
    void realmSet$thumbnailUrl(String value);
    void realmSet$title(String value);
    void realmSet$type(String value);
    void realmSet$updatedAtMS(Long value);
    void realmSet$width(Integer value);
}

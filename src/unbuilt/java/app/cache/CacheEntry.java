/*
 * An immutable pair that ties a BitmapCache to the CacheRequest it serves.
 */
package app.cache;

import requests.CacheRequest;

public final class CacheEntry {

    public final BitmapCache bitmapFetcher;

    public final CacheRequest request;

    public CacheEntry(BitmapCache bitmapFetcher, CacheRequest request) {
        this.bitmapFetcher = bitmapFetcher;
        this.request = request;
    }
}

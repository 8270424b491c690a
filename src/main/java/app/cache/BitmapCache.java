/*
 * Declares a bitmap cache that stores a bitmap and a map under a key, looks entries up, and trims
 * itself on a memory level.
 */
package app.cache;

import android.graphics.Bitmap;

import java.util.Map;

public interface BitmapCache {
    void trimMemory(int level);

    void put2(CacheKey key, Bitmap bitmap, Map data);

    CacheValue get(CacheKey key);
}

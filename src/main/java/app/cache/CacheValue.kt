/*
 * Wraps a cached Bitmap with string extras; equals and hashCode both combine bitmap and extras, so
 * values matching by equals hash alike.
 */
package app.cache

import android.graphics.Bitmap

/**
 * @Description: 通用缓存对象
 *
 */
class CacheValue(
    val bitmap: Bitmap,
    val extras: Map<String, String>
) {

    override fun toString(): String {
        return "Value(bitmap=$bitmap, extras=$extras)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CacheValue && bitmap == other.bitmap && extras == other.extras
    }

    override fun hashCode(): Int {
        return 31 * bitmap.hashCode() + extras.hashCode()
    }
}

/*
 * Identifies a cache entry by a string key plus a map of string extras. Equality and hashing both
 * use the two fields, so equal keys give equal hashes. Through a Parcel it is written as the key,
 * the pair count, then each pair, and CREATOR reads them back in that same order.
 */
package app.cache

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description: 通用缓存Key
 *
 */
class CacheKey(
    val key: String,
    val extras: Map<String, String>
) : Parcelable {

    override fun toString(): String {
        return "Key(key=$key, extras=$extras)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Map equality compares entries, so the same extras inserted in a different order still
        // count as equal.
        return other is CacheKey && key == other.key && extras == other.extras
    }

    override fun hashCode(): Int {
        return 31 * key.hashCode() + extras.hashCode()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        // The count tells createFromParcel how many pairs follow, so reads must mirror this write
        // order exactly.
        dest.writeInt(extras.size)
        extras.forEach { (k, v) ->
            dest.writeString(k)
            dest.writeString(v)
        }
    }

    companion object CREATOR : Parcelable.Creator<CacheKey> {
        override fun createFromParcel(parcel: Parcel): CacheKey {
            val key = parcel.readString()
            val extrasSize = parcel.readInt()
            val extras = buildMap {
                repeat(extrasSize) {
                    put(
                        parcel.readString()!!,
                        parcel.readString()!!,
                    )
                }
            }
            return CacheKey(key!!, extras)
        }

        override fun newArray(size: Int): Array<CacheKey?> {
            return arrayOfNulls(size)
        }
    }
}

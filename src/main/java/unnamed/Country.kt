/*
 * Maps country key strings to enum entries. Each entry pairs a key with a string resource for its
 * display name, and lookups fall back to OTHERS.
 */
package unnamed

import androidx.annotation.StringRes
import com.syletro.strings.R

enum class Country(val countryKey: String, @StringRes val countryName: Int) {
    TAIWAN("Taiwan", R.string.taiwan),
    HONG_KONG("Hong Kong", R.string.hongkong),
    SINGAPORE("Singapore", R.string.singapore),
    MALAYSIA("Malaysia", R.string.malaysia),
    CHINA("China", R.string.china),
    MACAU("Macau", R.string.macau),
    JAPAN("Japan", R.string.japan),
    /**
     * The key is "Korea, South", not the entry name, so lookups must use that exact text.
     */
    SOUTH_KOREA("Korea, South", R.string.south_korea),
    UNITED_STATES("United States", R.string.united_states),
    PHILIPPINES("Philippines", R.string.philippines),
    OTHERS("Other", R.string.country_other);

    companion object {
        fun findByKey(key: String): Country {
            // Matching is exact and case sensitive, so both "taiwan" and an unlisted key such as
            // "France" return OTHERS.
            return values().firstOrNull { it.countryKey == key } ?: OTHERS
        }
    }
}

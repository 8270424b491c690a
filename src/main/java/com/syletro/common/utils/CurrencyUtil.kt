/*
 * Maps a currency code to a display prefix and numeric key, returning the TWD default entry when
 * no code matches.
 */
package com.syletro.common.utils

class CurrencyUtil {
    enum class CurrencyTranslate(val key: Int, val currencyCode: String, val show: String) {
        DEFAULT(key = 0, currencyCode = "TWD", show = "NT$"),
        US(key = 1, currencyCode = "USD", show = "US$"),
        NT(key = 3, currencyCode = "TWD", show = "NT$"),
        HK(key = 4, currencyCode = "HKD", show = "HK$"),
        RM(key = 5, currencyCode = "MYR", show = "RM"),
        SGD(key = 6, currencyCode = "SGD", show = "S$");

        companion object {
            fun getTranslate(currencyCode: String): CurrencyTranslate {
                // DEFAULT precedes NT in declaration order, so "TWD" resolves to DEFAULT (key 0),
                // never to NT.
                return values().firstOrNull { it.currencyCode == currencyCode } ?: DEFAULT
            }
        }
    }
}

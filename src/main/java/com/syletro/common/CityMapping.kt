/*
 * Maps places to an English name and a display string resource, with Undefined as the fallback.
 * findCityMapping turns an English name into an entry by exact match in declaration order, and
 * callers then show that entry's text through its show id. Undefined is never matched by the
 * search; it is only returned when no other entry matches.
 */
package com.syletro.common

import androidx.annotation.StringRes
import com.syletro.strings.R

/**
 * english is the key that findCityMapping compares exactly; show is the string resource id for the
 * text shown to users.
 */
enum class CityMapping(
    val english: String,
    @StringRes
    val show: Int,
) {
    /**
     * Fallback entry; it reuses the Taipei string resource, so an unmatched name is displayed with
     * the same text as Taipei.
     */
    Undefined(
        english = "",
        show = R.string.taipei_city,
    ),
    Taipei(
        english = "Taipei City",
        show = R.string.taipei_city,
    ),
    NewTaipei(
        english = "New Taipei City",
        show = R.string.new_taipei_city,
    ),
    Keelung(
        english = "Keelung City",
        show = R.string.keelung_city,
    ),
    Taoyuan(
        english = "Taoyuan City",
        show = R.string.taoyuan_city,
    ),
    HsinchuCounty(
        english = "Hsinchu County",
        show = R.string.hsinchu_county,
    ),
    HsinchuCity(
        english = "Hsinchu City",
        show = R.string.hsinchu_city,
    ),
    Miaoli(
        english = "Miaoli County",
        show = R.string.miaoli_county,
    ),
    Taichung(
        english = "Taichung City",
        show = R.string.taichung_city,
    ),
    Changhua(
        english = "Changhua County",
        show = R.string.changhua_county,
    ),
    Yunlin(
        english = "Yunlin County",
        show = R.string.yunlin_county,
    ),
    ChiayiCounty(
        english = "Chiayi County",
        show = R.string.chiayi_county,
    ),
    ChiayiCity(
        english = "Chiayi City",
        show = R.string.chiayi_city,
    ),
    Tainan(
        english = "Tainan City",
        show = R.string.tainan_city,
    ),
    Kaohsiung(
        english = "Kaohsiung City",
        show = R.string.kaohsiung_city,
    ),
    Pingtung(
        english = "Pingtung County", show = R.string.pingtung_county,
    ),
    Taitung(
        english = "Taitung County",
        show = R.string.taitung_county,
    ),
    Hualien(
        english = "Hualien County",
        show = R.string.hualien_county,
    ),
    Yilan(
        english = "Yilan County",
        show = R.string.yilan_county,
    ),
    Nantou(
        english = "Nantou County",
        show = R.string.nantou_county,
    ),
    Penghu(
        english = "Penghu County",
        show = R.string.penghu_county,
    ),
    Lienchiang(
        english = "Lienchiang County",
        show = R.string.lienchiang_county,
    ),
    Kinmen(
        english = "Kinmen County",
        show = R.string.kinmen_county,
    ),
    /**
     * From here the entries cover Hong Kong regions and Singapore rather than the cities and
     * counties above.
     */
    HongKong(
        english = "Hong Kong Island",
        show = R.string.hong_kong_island,
    ),
    Kowloon(
        english = "Kowloon",
        show = R.string.kowloon,
    ),
    NewTerritories(
        english = "New Territories",
        show = R.string.new_territories,
    ),
    Singapore(
        english = "Singapore",
        show = R.string.singapore,
    );

    /**
     * Matching is case- and space-sensitive: "Taipei City" finds Taipei, while "taipei city" or
     * "Taipei City " falls back to Undefined.
     */
    companion object {
        /** The mapping whose English name is [city] exactly; Undefined for any other text. */
        fun findCityMapping(city: String): CityMapping =
            entries.firstOrNull { it != Undefined && it.english == city } ?: Undefined
    }
}

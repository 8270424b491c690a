/*
 * Holds the app-open response with regions, status flags and a token. It can move Taiwan's type 1
 * cities from each area's list into the region's own list, changing those lists in place.
 */
package com.syletro.core.model

/**
 * isSuccess and statusCode override BaseResponse.
 */
data class OpenApp(
    override val regionList: List<Region>,
    override var isSuccess: Boolean,
    override var statusCode: Int,
    override val needLogOut: Boolean,
    override val utToken: String
) : BaseResponse(), BaseOpenApp {

    // For Taiwan, moves the type 1 cities out of each area into the region's own city list
    fun mappingCity() {
        for (region in regionList) {
            // The label match is a case-sensitive substring check on either the English or the
            // Chinese name.
            if (region.label.contains("Taiwan") || region.label.contains("台灣")) {
                region.areaList.forEach { area ->
                    val iterator = (area.cityList as MutableList<City>).iterator()
                    // Removing through the iterator avoids a ConcurrentModificationException. A
                    // second call finds no type 1 cities left in the areas, so no city is added
                    // twice.
                    while (iterator.hasNext()) {
                        val city = iterator.next()
                        if (city.type == 1) {
                            (region.cityList as MutableList<City>).add(city)
                            iterator.remove()
                        }
                    }
                }
            }
        }
    }

    /**
     * Kotlin already generates setSuccess as the setter for isSuccess, so this rename prevents a
     * JVM signature clash.
     */
    @JvmName("assignSuccess")
    fun setSuccess(isSuccess: Boolean) {
        this.isSuccess = isSuccess
    }
}

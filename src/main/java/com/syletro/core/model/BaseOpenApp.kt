/*
 * Contract for open-app responses; statusCode is its only mutable property.
 */
package com.syletro.core.model

interface BaseOpenApp {
    val needLogOut: Boolean
    val regionList: List<Region>
    var statusCode: Int
    val utToken: String
    val isSuccess: Boolean
}

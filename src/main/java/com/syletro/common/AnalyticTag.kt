/*
 * Pairs each analytics tag with the lowercase string held in value.
 */
package com.syletro.common

enum class AnalyticTag(val value: String) {
    SOURCE("source"),
    REGISTER("register"),
    CLICK("click"),
    LOCATION("location"),
    PAGE("page"),
}

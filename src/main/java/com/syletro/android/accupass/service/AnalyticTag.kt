/*
 * Fixed set of analytics tags, each mapped to the lower-camel-case string kept in value.
 */
package com.syletro.android.accupass.service

enum class AnalyticTag (
    val value: String
)
{ SOURCE ("source")
    , REGISTER ("register")
    , CLICK ("click")
    , EVENT ("event")
    , FILTER ("filter")
    , ISFOLLOW ("isFollow")
    , LOCATION ("location")
    , PAGE ("page") }

/*
 * Holds the single match flag nested inside the data field of ResponseGetMatchBadge.
 */
package com.syletro.android.accupass.service

data class ResponseGetMatchBadgeData(
        var match:Boolean
)

/*
 * Immutable paging request holding pageIndex and pageSize as plain, unchecked integers.
 */
package com.syletro.core.service

data class RequestOrgList(
    val pageIndex: Int,
    val pageSize: Int
)

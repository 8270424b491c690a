package com.syletro.common

/** The paging listener under the name some screens use. */
typealias EndlessRecyclerOnScrollListener = PagingScrollListener

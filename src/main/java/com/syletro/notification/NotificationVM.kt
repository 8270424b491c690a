/*
 * Keeps the notice list and paging state for the notification screen and talks to three use cases.
 * loadNotices fetches one page keyed by the last non-AD notice id, then either replaces the list
 * or appends to it, and posts the result. For each page it reports AD ids through the delete use
 * case, and it posts those ids so the fragment can later mark them read through the read use case.
 * A plain loading flag drops any request made while another is running.
 */
package com.syletro.notification

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syletro.common.base.BaseVM
import com.syletro.core.model.Notice
import com.syletro.core.model.Resource
import kotlinx.coroutines.launch
import notice.DeleteNoticesUseCase
import notice.GetNoticeUseCase
import notice.NoticeParameters
import notice.ReadNoticeUseCase

class NotificationVM(
    application: Application,
    private val eventChannel: ReadNoticeUseCase,
    private val repository: GetNoticeUseCase,
    private val store: DeleteNoticesUseCase
) : BaseVM(application) {

    val noticesLiveData by lazy {
        MutableLiveData<List<Notice>>()
    }

    val adNoticesLiveData by lazy {
        MutableLiveData<List<String?>>()
    }

    /**
     * The list accumulated across pages, posted to noticesLiveData as this same instance.
     */
    val notices = arrayListOf<Notice>()

    /**
     * Set from the latest successful response only; false before the first one.
     */
    var hasMore = false

    var loading = false

    val refreshingLiveData by lazy {
        MutableLiveData<Boolean>()
    }

    val loadingMoreLiveData by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Paging cursor: the id of the last non-AD notice. For ids "1", "2", then an AD "9", it yields
     * "2"; it yields an empty string when the list is empty or has only ADs.
     */
    val lastNoticeId: String
        get() = notices.findLast { it.isAD.not() }?.id.orEmpty()

    fun loadNotices(refresh: Boolean) {
        viewModelScope.launch {
            // An overlapping request is dropped rather than queued; a refresh still posts false so
            // the pull spinner does not stay on.
            if (loading) {
                if (refresh) refreshingLiveData.postValue(false)
                return@launch
            }
            loading = true
            if (refresh.not()) {
                loadingMoreLiveData.postValue(true)
            } else {
                refreshingLiveData.postValue(true)
            }

            // Refresh starts from the first page and replaces the list; load-more appends to it.
            val response = repository.fetchResource(if (refresh) "" else lastNoticeId)
            // On any other result the list and hasMore stay as they were, and only the flags below
            // are reset.
            if (response is Resource.Success) {
                val value = response.data!!
                this@NotificationVM.hasMore = value.hasMore
                if (refresh) notices.clear()
                notices.addAll(value.noticeList)
                noticesLiveData.postValue(notices)
                val adNotices = value.noticeList
                // If the page has any unread AD, the ids of all its ADs, read or not, are
                // reported; otherwise an empty list is reported.
                if (adNotices.any { it.isAD && it.isRead.not() }) {
                    collectAdNoticeIds(adNotices).takeIf { it.isNotEmpty() }?.let { ids ->
                        viewModelScope.launch {
                            reportRead(ids)
                        }
                    }
                } else {
                    viewModelScope.launch {
                        reportRead(emptyList())
                    }
                }
                // Posted for every successful page, even when it holds no AD, which leaves the
                // fragment an empty list to mark.
                adNoticesLiveData.postValue(collectAdNoticeIds(value.noticeList))
            }

            // Reset on both success and failure, so a failed request does not block later loads.
            loading = false

            if (refresh.not()) {
                loadingMoreLiveData.postValue(false)
            } else {
                refreshingLiveData.postValue(false)
            }
        }
    }

    /**
     * Each id gets its own child coroutine, so the requests run concurrently and one slow call
     * does not hold up the others.
     */
    fun markKeywordsRead(keywords: List<String?>) {
        viewModelScope.launch {
            keywords.forEach {
                viewModelScope.launch {
                    markRead(it)
                }
            }
        }
    }

    /**
     * Sends status 1 for the given id; updateStatus below sends a caller-chosen status through the
     * same use case.
     */
    private suspend fun markRead(keyword: String?) {
        eventChannel.fetchResource(
            NoticeParameters(keyword as String, 1)
        )
    }

    suspend fun updateStatus(noticeId: String, status: Int) {
        eventChannel.fetchResource(NoticeParameters(noticeId, status))
    }

    suspend fun reportRead(ids: List<String?>) {
        @Suppress("UNCHECKED_CAST")
        store.fetchResource(ids as List<String>)
    }

    companion object {

        fun collectAdNoticeIds(adNotices: List<Notice>): List<String?> {
            return adNotices.filter { it.isAD }.map { it.id }
        }
    }
}

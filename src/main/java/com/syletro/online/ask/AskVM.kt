/*
 * Holds the ask list state shared by the fragment, its listeners and dialogs, and drives loading
 * through AskListLoader and posting through AskPostQuestion. Setting sortType cancels running
 * loads, resets paging and stops polling before starting over: hot sorting reloads on a 30 s
 * timer, while time sorting loads once and then pages through the scroll listener. Loads run in
 * viewModelScope and register their Job in pendingJobs so that a sort change can cancel them.
 */
package com.syletro.online.ask

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.syletro.common.base.BaseVM
import com.syletro.core.model.Resource
import app.remote3.RemoteApi
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class AskVM(application: Application, val repository: RemoteApi) :
    BaseVM(application) {

    var filterId = ""
    var filterTag = ""

    var questionTitle = ""
    var questionSource = ""
    var isClosed = false

    val compositeDisposable = CompositeDisposable()

    /**
     * Null means the next load starts from the first page; the scroll listener pages only while it
     * is set.
     */
    var cursor: String? = null
    /**
     * Delay before the first auto-refresh tick; the period stays 30 000 ms.
     */
    var refreshIntervalMs=100L

    /**
     * The last value passed on by showLoadMoreLiveData, so repeated values are dropped.
     */
    var timeSortFlag=false
    var sortType: SortType = SortType.BY_HOT
        set(value) {
            field=value
            pendingJobs.forEach { it?.cancel() }
            pendingJobs.clear()
            initialized=false
            cursor=null
            timeSortFlag=false
            compositeDisposable.clear()
            if(field== SortType.BY_HOT){
                refreshIntervalMs=100L
                startAutoRefresh()
            }else{
                refreshIntervalMs=30*1000L
                loadAsks(true)
            }
        }

    enum class SortType(val value: Int) {
        BY_HOT(0),
        BY_TIME(1)
    }
    val pendingJobs= mutableListOf<Job?>()
    val seenIds = HashSet<String>()
    val items= mutableListOf<Any>()
    val askListLiveData = MutableLiveData<Any?>()
    val loadingState = MutableLiveData<Resource<*>>()
    val searchKeywordLiveData = MutableLiveData<String>()

    fun loadAsks(force:Boolean) {
        if(( sortType== SortType.BY_TIME)&&initialized)return
        viewModelScope.launch {
            // The job is recorded so the sortType setter can cancel a load that is still running.
            val pending=coroutineContext[Job]
            pendingJobs.add(pending)
            AskListLoader(this@AskVM, force).load(this)
            pendingJobs.remove(pending)
        }
    }

    /** Sends the text typed in the input sheet as the question. */
    fun send(content: String) {
        searchKeywordLiveData.value = content
        sendQuestion()
    }

    fun sendQuestion(){
        val inputTxt=searchKeywordLiveData.value
        if(inputTxt==null)return
        loadingState.postValue(Resource.Loading(null))
        viewModelScope.launch {
            AskPostQuestion(this@AskVM, inputTxt).post()
        }
    }

    fun startAutoRefresh(){
        // For hot sorting the first tick comes after 100 ms, then one every 30 000 ms on the io
        // scheduler. Each tick resets the cursor and reloads on the main thread, unless polling
        // has since been stopped.
        var ticker: Disposable? = null
        Observable.interval(refreshIntervalMs, 30*1000L, TimeUnit.MILLISECONDS, Schedulers.io())
            .doOnSubscribe { ticker=it; compositeDisposable.add(it) }
            .subscribe {
                viewModelScope.launch {
                    // isDisposed!=false is also true for a null ticker, which counts as stopped.
                    if(ticker?.isDisposed!=false)return@launch
                    cursor=null
                    loadAsks(true)
                }
            }
    }

    val loadingMoreLiveData=MutableLiveData<Boolean>()
    // Only emits for time sorting, and only when the loading state actually changes
    val showLoadMoreLiveData=loadingMoreLiveData.map {
        if(sortType!=SortType.BY_HOT){
            if(timeSortFlag==it){
                null
            }else{
                // Example: true emits true, a second true emits null, then false emits false; the
                // fragment ignores null emissions.
                timeSortFlag=it
                it
            }
        }else{
            null
        }
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }
}

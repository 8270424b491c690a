package com.syletro.android.accupass.page.social

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class TestViewModel(application: Application) : AndroidViewModel(application) {
    var todoRepository: MutableList<String> = ArrayList()
    var todos = MutableLiveData<MutableList<String>>()

    private var job: CompletableJob = Job()
    private fun getCoroutineContext(): CoroutineContext {
        return job + Dispatchers.Main
    }

    /**
     * Built on job, so cancelling job cancels every coroutine launched from this scope.
     */
    private val scope = CoroutineScope(getCoroutineContext())

    init {
        todoRepository.add("Mango")
        todoRepository.add("Apple")
        todoRepository.add("Orange")
        todoRepository.add("Banana")
        todoRepository.add("Grapes")
        todos.setValue(todoRepository)
    }

    /**
     * Runs on Main from the scope, so the list is only touched on one thread and setValue is used.
     */
    fun insert(todo: String) = scope.launch(Dispatchers.Main) {
        val value = todos.value!!
        value.add(todo)
        todos.setValue(value)
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

}

/*
 * Holds the keyword dialog's search records as a mutable list the fragment edits, plus LiveData
 * that republishes that list.
 */
package com.search.search.keyword

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.datetime.AppPreferences
import com.syletro.common.base.BaseVM

class SearchKeyWordVM(application: Application, val repository: AppPreferences) :
    BaseVM(application) {
    @JvmField
    var records: MutableList<String> = mutableListOf()

    val recordsLiveData = MutableLiveData<List<String>>()
}

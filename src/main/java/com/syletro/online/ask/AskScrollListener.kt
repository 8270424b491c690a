/*
 * Starts paging and reports near-start loading for the ask list, forwarding both to the fragment's
 * AskVM.
 */
package com.syletro.online.ask

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syletro.common.PagingScrollWithStartEventListener
import util.isNetworkAvailable

class AskScrollListener(
    private val fragment: AskFragment,
    layoutManager: RecyclerView.LayoutManager?
) :PagingScrollWithStartEventListener(layoutManager as LinearLayoutManager) {
    override fun onLoadMore() {
        val vm=fragment.viewModel
        // Pages only for time sorting, while a cursor exists and the network is up.
        if(vm.sortType== AskVM.SortType.BY_TIME&&vm.initialized==false&&vm.cursor!=null&&fragment.requireContext().isNetworkAvailable()){
            fragment.viewModel.loadAsks(false)
        }
    }

    override fun onNearStartChanged(isLoading: Boolean) {
        fragment.viewModel.loadingMoreLiveData.value=isLoading
    }
}

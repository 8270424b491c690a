/*
 * Loads event categories through viewModel.filterLoader, raising isLoading meanwhile, then raises
 * navigationEvent.
 */
package com.search.search.filter

suspend fun loadFilter(viewModel: FilterVM) {
    viewModel.isLoading.value = true
    viewModel.filterLoader.fetchResource()

    viewModel.isLoading.value = false

    viewModel.navigationEvent.value = true

}

/*
 * Loads life-stage data for a CareerVM: it flags loading, fetches from the view model's
 * repository, and on success stores the info on the view model and copies its fields into UI
 * state, clearing loading.
 */
package com.syletro.profile.career

import com.syletro.core.model.Resource
import kotlinx.coroutines.flow.update

class LifeStageFetcher(
    private val viewModel: CareerVM,
    private val industryModels: ArrayList<IndustryModel>,
) {

    suspend fun fetch() {
        viewModel.uiStateFlow.update { it.copy(isLoading = true) }
        when (val result = viewModel.repository.fetchResource()) {
            is Resource.Error ->  viewModel.uiStateFlow.update { it.copy(isLoading = false, isGetCareerError = true) }
            is Resource.Success -> result.data?.let { lifeStageInfo ->
                viewModel.lifeStageInfo = lifeStageInfo
                viewModel.uiStateFlow.update {
                    // Industry is matched by tag against the supplied list; it is null if the
                    // fetched industry is absent or no entry's tag equals its tagId.
                    it.copy(
                        lifeStage = lifeStageInfo.lifeStage,
                        industry = industryModels.firstOrNull { item ->
                            item.tag == lifeStageInfo.industry?.tagId
                        },
                        company = lifeStageInfo.company,
                        jobTitle = lifeStageInfo.jobTitle,
                        school = lifeStageInfo.school,
                        major = lifeStageInfo.major,
                        isLoading = false,
                    )
                }
            }
            else -> {}
        }
    }
}

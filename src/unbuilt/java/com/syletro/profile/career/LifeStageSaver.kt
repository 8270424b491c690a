package com.syletro.profile.career

import com.syletro.core.model.LifeStageInfoRequest
import com.syletro.core.model.LifeStageUserTagMapping
import com.syletro.core.model.Resource
import kotlinx.coroutines.flow.update

class LifeStageSaver(private val viewModel: CareerVM) {
    suspend fun save() {
        // Start loading and clear any previous error flags
        viewModel.uiStateFlow.update {
            it.copy(
                isLoading = true,
                isGetCareerError = false,
                isOtherError = false,
                isCompanyError = false,
                isJobTitleError = false,
                isSchoolError = false,
                isMajorError = false,
            )
        }
        // Fields are read once from uiState.value, after the error flags are cleared; edits made
        // during the request are not sent.
        with(viewModel.uiState.value) {
            val result = viewModel.tagRepository.saveLifeStageInfo(
                LifeStageInfoRequest(
                    lifeStage,
                    industry?.let { LifeStageUserTagMapping(it.tag, it.key) },
                    company,
                    jobTitle,
                    school,
                    major
                )
            )
            when (result) {
                is Resource.Error -> viewModel.uiStateFlow.update {
                    // errorMsg must exactly equal a field name to flag that field; any other
                    // message, including null, sets isOtherError.
                    when (result.errorMsg) {
                        "School" -> it.copy(isLoading = false, isSchoolError = true)
                        "Company" -> it.copy(isLoading = false, isCompanyError = true)
                        "JobTitle" -> it.copy(isLoading = false, isJobTitleError = true)
                        "Major" -> it.copy(isLoading = false, isMajorError = true)
                        else -> it.copy(isLoading = false, isOtherError = true)
                    }
                }
                is Resource.Success -> viewModel.uiStateFlow.update { it.copy(isLoading = false, isModifySuccess = true) }
                else -> {}
            }
        }
    }
}

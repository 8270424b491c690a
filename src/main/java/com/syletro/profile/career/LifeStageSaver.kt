/*
 * Submits the user's edited life-stage details: it resets error flags and marks loading, builds a
 * request from the current UI state, and maps the tag repository's response back to flags, where
 * success sets isModifySuccess and errors set one field-specific or the general error flag.
 */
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
                isNormalError = false,
                isCompanyDisableTextError = false,
                isJobTitleDisableTextError = false,
                isSchoolDisableTextError = false,
                isMajorDisableTextError = false,
            )
        }
        // Reads the state after the reset above, so the request carries what the user has entered;
        // industry becomes a tag mapping only when one is chosen.
        with(viewModel.uiState.value) {
            // Fields are passed positionally, so their order must match the LifeStageInfoRequest
            // constructor.
            val result = viewModel.tagRepository.fetchResource(
                LifeStageInfoRequest(
                    lifeStage,
                    industry?.let { LifeStageUserTagMapping(it.tag, it.key) },
                    company,
                    jobTitle,
                    school,
                    major
                )
            )
            // Both Error and Success clear isLoading and set one outcome flag; for example,
            // errorMsg "Company" sets only isCompanyDisableTextError.
            when (result) {
                is Resource.Error -> viewModel.uiStateFlow.update {
                    // errorMsg must exactly equal a field name to flag that field; any other
                    // message, including null, sets isNormalError.
                    when (result.errorMsg) {
                        "School" -> it.copy(isLoading = false, isSchoolDisableTextError = true)
                        "Company" -> it.copy(isLoading = false, isCompanyDisableTextError = true)
                        "JobTitle" -> it.copy(isLoading = false, isJobTitleDisableTextError = true)
                        "Major" -> it.copy(isLoading = false, isMajorDisableTextError = true)
                        else -> it.copy(isLoading = false, isNormalError = true)
                    }
                }
                is Resource.Success -> viewModel.uiStateFlow.update { it.copy(isLoading = false, isModifySuccess = true) }
                else -> {}
            }
        }
    }
}

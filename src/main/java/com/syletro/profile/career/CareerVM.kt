/*
 * Keeps the career screen state in one MutableStateFlow that is exposed read-only as uiState, and
 * each action replaces the state with an updated copy. Saving runs LifeStageSaver on this view
 * model inside viewModelScope, so it is cancelled when the view model is cleared.
 */
package com.syletro.profile.career

import android.app.Application
import com.syletro.common.base.BaseVM
import com.syletro.core.model.LifeStageInfoResultData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.remote.LifeStageInfoFetcher
import app.remote.LifeStageInfoSubmitter

class CareerVM(
    application: Application,
    val repository: LifeStageInfoFetcher,
    val tagRepository: LifeStageInfoSubmitter,
) : BaseVM(application) {

    /**
     * Public and mutable, because LifeStageResultHandler and CareerLambda write to it directly. It
     * starts with an empty life stage and every selection null.
     */
    val uiStateFlow: MutableStateFlow<CareerUiState> = MutableStateFlow(
        CareerUiState(
            lifeStage = "",
            industry = null,
            company = null,
            jobTitle = null,
            school = null,
            major = null,
            isLoading = false,
            isModifySuccess = false,
            isGetCareerError = false,
            isNormalError = false,
            isCompanyDisableTextError = false,
            isJobTitleDisableTextError = false,
            isSchoolDisableTextError = false,
            isMajorDisableTextError = false,
        )
    )

    val uiState: StateFlow<CareerUiState> = uiStateFlow.asStateFlow()

    var lifeStageInfo: LifeStageInfoResultData? = null

    fun updateLifeStage(lifeStage: String) = uiStateFlow.update { it.copy(lifeStage = lifeStage) }

    /** The industry sheet hands over the key of the picked entry of the fixed table. */
    fun selectIndustry(key: String) = uiStateFlow.update { state -> state.copy(industry = IndustryCategories.INDUSTRIES.firstOrNull { it.key == key }) }

    fun saveCareer() {
        viewModelScope.launch { LifeStageSaver(this@CareerVM).save() }
    }

    /**
     * Clears only the two dialog error flags; the per-field disable-text flags stay set.
     */
    fun dismissError(state: CareerUiState) = uiStateFlow.update { it.copy(isNormalError = false, isGetCareerError = false) }
}

/*
 * Immutable snapshot of the career editing screen: the chosen life stage, the industry, four tag
 * selections, and loading, success and error flags.
 */
package com.syletro.profile.career

import com.syletro.core.model.LifeStageUserTagMapping

/**
 * Updated only through copy. Each DisableTextError flag is cleared separately when its tag
 * arrives.
 */
data class CareerUiState(
    val lifeStage: String,

    val industry: IndustryModel?,

    val company: LifeStageUserTagMapping?,

    val jobTitle: LifeStageUserTagMapping?,

    val school: LifeStageUserTagMapping?,

    val major: LifeStageUserTagMapping?,

    val isLoading: Boolean,

    val isModifySuccess: Boolean,

    val isGetCareerError: Boolean,

    val isNormalError: Boolean,

    val isCompanyDisableTextError: Boolean,

    val isJobTitleDisableTextError: Boolean,

    val isSchoolDisableTextError: Boolean,

    val isMajorDisableTextError: Boolean
)

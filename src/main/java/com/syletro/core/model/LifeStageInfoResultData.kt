/*
 * Holds the life stage and five nullable tag mappings carried inside LifeStageInfoResponse.
 */
package com.syletro.core.model

/**
 * A null mapping means that field has no tag, while lifeStage itself can never be null.
 */
data class LifeStageInfoResultData(val lifeStage: String,
                               val industry: LifeStageUserTagMapping?,
                               val company: LifeStageUserTagMapping?,
                               val jobTitle: LifeStageUserTagMapping?,
                               val school: LifeStageUserTagMapping?,
                               val major: LifeStageUserTagMapping?)

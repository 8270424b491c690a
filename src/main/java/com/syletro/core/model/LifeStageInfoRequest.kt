/*
 * Pairs a required life stage string with five tag mappings, any of which may be null.
 */
package com.syletro.core.model

/**
 * Its fields match LifeStageInfoResultData one for one, so values can be copied between the two by
 * name.
 */
data class LifeStageInfoRequest(val lifeStage: String,
                                val industry: LifeStageUserTagMapping?,
                                val company: LifeStageUserTagMapping?,
                                val jobTitle: LifeStageUserTagMapping?,
                                val school: LifeStageUserTagMapping?,
                                val major: LifeStageUserTagMapping?
)

/*
 * Turns an activity result into a career state update. A tag mapping returned by another screen is
 * stored in the field that matches the currently selected category, and that field's disable-text
 * error is cleared. The handler is a plain function value, so the result arrives untyped and is
 * cast.
 */
package com.syletro.profile.career

import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.syletro.core.model.LifeStageUserTagMapping
import com.syletro.core.model.UserTagCategory
import kotlinx.coroutines.flow.update

// Applies a tag picked on another screen to the selected career field:
// type 0 handles company and job title, any other type school and major.
class LifeStageResultHandler(
    val fragment: CareerFragment,
    val selectedCategory: MutableState<String>,
    val type: Int,
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        // Any argument that is not an ActivityResult throws ClassCastException.
        val result = o as ActivityResult
        // -1 is Activity.RESULT_OK. Cancelled results, missing data or a missing extra leave the
        // state unchanged.
        if (result.resultCode == -1) {
            val data = result.data
            if (data != null) {
                // The tag must be stored under the ACTIVITY_RESULT key.
                val tagMapping = data.getParcelableExtra<LifeStageUserTagMapping>("ACTIVITY_RESULT")
                if (tagMapping != null) {
                    when (type) {
                        0 -> {
                            // A category outside this type's pair, such as School with type 0,
                            // matches no check, and nothing is stored.
                            if (selectedCategory.value == UserTagCategory.Company.value) {
                                fragment.viewModel.uiStateFlow.update {
                                    it.copy(company = tagMapping, isCompanyDisableTextError = false)
                                }
                            }

                            if (selectedCategory.value == UserTagCategory.JobTitle.value) {
                                fragment.viewModel.uiStateFlow.update {
                                    it.copy(jobTitle = tagMapping, isJobTitleDisableTextError = false)
                                }
                            }
                        }
                        else -> {
                            if (selectedCategory.value == UserTagCategory.School.value) {
                                fragment.viewModel.uiStateFlow.update {
                                    it.copy(school = tagMapping, isSchoolDisableTextError = false)
                                }
                            }

                            if (selectedCategory.value == UserTagCategory.Major.value) {
                                fragment.viewModel.uiStateFlow.update {
                                    it.copy(major = tagMapping, isMajorDisableTextError = false)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Unit is returned on every path.
        return Unit
    }
}

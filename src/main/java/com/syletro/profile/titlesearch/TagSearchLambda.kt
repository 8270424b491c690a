package com.syletro.profile.titlesearch

import com.syletro.core.model.LifeStageUserTagMapping
import com.syletro.core.model.Resource
import com.syletro.core.model.UserSearchTagRequest
import com.syletro.core.model.UserTag
import kotlinx.coroutines.flow.update

class TagSearchLambda(
    val viewModel: SearchUserTagVM,
    val category: String,
    val tagName: String
) {
    suspend operator fun invoke() {
        // Only the fifth field is set to true.
        viewModel.stateFlow.update { it.copy(isLoading = true) }

        val request = UserSearchTagRequest(category, tagName)
        val resource = viewModel.tagRepository.fetchResource(request)

        // Error results and Success with null data only clear the loading flag.
        if (resource !is Resource.Error) {
            if (resource is Resource.Success) {
                val userTags = resource.data as List<UserTag>?
                if (userTags != null) {
                    // The match is exact and case-sensitive: a search for "tag" does not match a
                    // tag named "Tag".
                    val exactMatch = userTags.firstOrNull { it.name == tagName }
                    // No tag has exactly this name, so offer to add it as a new one.
                    val isNewTag = exactMatch == null

                    // Despite the name, this is true only when no tags came back at all.
                    val isLessThanFiveResults = userTags.isEmpty()

                    val newTagList: MutableList<LifeStageUserTagMapping> =
                        userTags.map { tag -> LifeStageUserTagMapping(tag.idNumber, tag.name) }.toMutableList()

                    // The add entry goes first with id "0", and tagName fills the format's
                    // argument.
                    if (isNewTag) {
                        val tagNameWithAddText = String.format(viewModel.previousQuery, *arrayOf(tagName))
                        newTagList.add(0, LifeStageUserTagMapping("0", tagNameWithAddText))
                    }

                    // Replaces the whole state with the results and sets the fifth field back to
                    // false.
                    viewModel.stateFlow.update {
                        TitleSearchUiState(
                            isNewTag,
                            newTagList,
                            tagName,
                            isLessThanFiveResults,
                            false
                        )
                    }
                }
            }
        }
        viewModel.stateFlow.update { it.copy(isLoading = false) }
    }
}

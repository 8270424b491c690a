package com.syletro.profile.titlesearch

import com.syletro.core.model.LifeStageUserTagMapping
import com.syletro.core.model.Resource
import com.syletro.core.model.UserSearchTagRequest
import com.syletro.core.model.UserTag
import coroutinecore.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class TagSearchLambda(
    val viewModel: SearchUserTagVM,
    val category: String,
    val tagName: String,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<*>, Any?> {

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        val flowResult: Any?

        when (label) {
            0 -> {
                result.getOrThrow()
                // Only the fifth field is set to true; the loop rebuilds from the latest value
                // until i accepts the update.
                val uiState = viewModel.uiState
                do {
                    val currentValue = uiState.value
                    val state = currentValue as SearchUserTagUiState
                    val updatedValue = SearchUserTagUiState(
                        state.isNewTag,
                        state.tagListState,
                        state.searchTag,
                        state.isLessThanFiveResults,
                        true
                    )
                } while (!uiState.i(currentValue, updatedValue))

                val request = UserSearchTagRequest(category, tagName)
                // label is set before the suspending call, so the resumed result is read in branch
                // 1.
                label = 1
                flowResult = viewModel.repository.searchUserTag(request, this)
                if (flowResult === coroutineSuspended) {
                    return coroutineSuspended
                }
            }

            1 -> {
                flowResult = result.getOrThrow()
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        val resource = flowResult as Resource

        // Error results and Success with null data leave uiState unchanged.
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
                        val tagNameWithAddText = String.format(viewModel.addTagFormat, *arrayOf(tagName))
                        newTagList.add(0, LifeStageUserTagMapping("0", tagNameWithAddText))
                    }

                    val uiState = viewModel.uiState
                    // Replaces the whole state with the results and sets the fifth field back to
                    // false, retrying until i accepts it.
                    do {
                        val currentValue = uiState.value
                        val newState = SearchUserTagUiState(
                            isNewTag,
                            newTagList,
                            tagName,
                            isLessThanFiveResults,
                            false
                        )
                    } while (!uiState.i(currentValue, newState))
                }
            }
        }

        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return TagSearchLambda(viewModel, category, tagName, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<*>): Any? {
        return (create(p1, p2) as TagSearchLambda).invokeSuspend(Result.success(Unit))
    }
}

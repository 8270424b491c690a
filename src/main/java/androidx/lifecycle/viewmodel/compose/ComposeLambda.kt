/*
 * Dispatches a two-argument callback by caseId. Case 4 sets the like flag on the matching event in
 * a collection-wall fragment's UI state and then emits the change. Case 5 starts a status update
 * in a notification fragment's view model scope. Any other id returns Unit without touching
 * target.
 */
package androidx.lifecycle.viewmodel.compose

import androidx.lifecycle.viewModelScope
import com.syletro.like.collectionwall.CollectionWallFragment
import com.syletro.notification.NotificationFragment
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Two-argument lambda whose body is chosen by [caseId]: the cases the built screens call (4, 5);
 * the whole class, with every case, waits in src/unbuilt under the same name.
 */
class ComposeLambda(val target: Any?, val caseId: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (caseId) {
            4 -> {
                val eventId = first as String
                val isFavorite = second as Boolean
                val vm = (target as CollectionWallFragment).viewModel

                // update retries its lambda if the state changes at the same time, so the mapping
                // must stay free of side effects.
                vm._uiState.update { state ->
                    state.copy(
                        list = state.list.map {
                            if (it.event.id == eventId) {
                                it.copy(event = it.event.copy(isLike = isFavorite))
                            } else {
                                it
                            }
                        }
                    )
                }

                // This runs after the synchronous update, so a collector of the pair finds the
                // list already changed.
                vm.events.tryEmit(Pair(eventId, isFavorite))
                Unit
            }
            5 -> {
                val eventId = first as String
                val status = second as Int
                val vm = (target as NotificationFragment).viewModel
                // The lambda returns at once, and updateStatus runs later in the view model's
                // scope, which cancels it if the view model is cleared first.
                vm.viewModelScope.launch {
                    vm.updateStatus(eventId, status)
                }
                Unit
            }
            else -> Unit
        }
    }
}

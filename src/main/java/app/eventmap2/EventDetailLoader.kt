/*
 * Loads one event's detail through the view model's repository and writes its description into the
 * shared map state, raising the event-loading flag first and clearing it on every Error or Success
 * outcome.
 */
package app.eventmap2

import com.syletro.core.model.Resource
import com.syletro.eventmap.MapVM
import kotlinx.coroutines.flow.update

class EventDetailLoader(
    private val viewModel: MapVM,
    private val eventId: String
) {
    suspend fun load() {
        viewModel.mutableState.update { it.copy(isEventLoading = true) }
        
        // Outcomes other than Error and Success fall into the empty branch, so isEventLoading
        // stays true for them.
        when (val result = viewModel.eventRepository.fetchResource(eventId)) {
            is Resource.Error -> {
                viewModel.mutableState.update { it.copy(isEventLoading = false) }
            }
            is Resource.Success -> {
                val data = result.data
                if (data == null) {
                    viewModel.mutableState.update { it.copy(isEventLoading = false) }
                } else {
                    viewModel.mutableState.update { 
                        it.copy(
                            eventSummary = data.description,
                            isEventLoading = false
                        )
                    }
                }
            }
            else -> {}
        }
    }
}

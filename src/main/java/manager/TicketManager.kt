package manager

import android.view.View
import androidx.lifecycle.viewModelScope
import com.syletro.core.model.Resource
import com.syletro.core.model.TicketModel
import com.syletro.strings.R
import com.syletro.ticket.content.TicketActivity
import com.syletro.ticket.content.loadTicketOrder
import kotlinx.coroutines.launch

/**
 * Loads the tickets of TicketActivity's order and shows each result the view model posts. The
 * online manager asks the backend (which also stores the tickets in Room), the offline one reads
 * the tickets stored in Room.
 */
abstract class TicketManager(val activity: TicketActivity) {
    abstract fun start()

    /** A result of the local load (ticketList). */
    fun updateTickets(resource: Resource<TicketModel>) = show(resource)

    /** A result of the backend load (ticketCount). */
    fun refreshTickets(resource: Resource<TicketModel>) = show(resource)

    private fun show(resource: Resource<TicketModel>) {
        val binding = activity.binding
        when (resource) {
            is Resource.Loading -> binding.progressBar.visibility = View.VISIBLE
            is Resource.Success -> {
                binding.progressBar.visibility = View.GONE
                resource.data?.let { activity.bindTicket(it) }
            }
            else -> {
                binding.progressBar.visibility = View.GONE
                activity.showAlertDialog(
                    activity.getString(R.string.dialog_error_title),
                    activity.getString(R.string.dialog_error_description),
                    finishOnClick = true,
                    cancelable = false
                )
            }
        }
    }
}

class TicketManagerOnline(activity: TicketActivity) : TicketManager(activity) {
    override fun start() {
        val viewModel = activity.viewModel
        viewModel.viewModelScope.launch { viewModel.loadTicketOrder() }
    }
}

class TicketManagerOffline(activity: TicketActivity) : TicketManager(activity) {
    override fun start() {
        val viewModel = activity.viewModel
        viewModel.viewModelScope.launch { loadTicketOrder(viewModel) }
    }
}

/*
 * Binds a subscription ticket row's layout to the shared ticket-adding logic, with this holder
 * serving as the binding's view model.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist.subscription

import nz.co.garlerex.android.movie.abc.databinding.ListItemSubscriptionTicketRowItemBinding
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketSelectionViewHolder

/** Row to add subscription tickets. */
class SubscriptionTicketSelectionViewHolder(binding: ListItemSubscriptionTicketRowItemBinding, maxTickets: Int,
                                            onIncrement: (tickets: Int) -> Unit) :
        TicketSelectionViewHolder(binding.root, maxTickets, onIncrement) {
    init {
        // Without this, the layout's data binding has no holder from which to read maxReached and
        // showTicketsView.
        binding.setViewModel(this)
    }
}

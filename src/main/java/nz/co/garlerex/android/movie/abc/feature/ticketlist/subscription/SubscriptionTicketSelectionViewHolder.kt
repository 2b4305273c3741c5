package nz.co.garlerex.android.movie.abc.feature.ticketlist.subscription

import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.databinding.ListItemSubscriptionTicketRowItemBinding
import nz.co.garlerex.android.movie.abc.observables.ObservableBoolean

/** Row to add subscription tickets, up to maxTickets; each one added is reported with the new count. */
class SubscriptionTicketSelectionViewHolder(binding: ListItemSubscriptionTicketRowItemBinding, private val maxTickets: Int,
                                            private val onIncrement: (tickets: Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {
    val maxReached = ObservableBoolean(maxTickets <= 0)
    val showTicketsView = ObservableBoolean()
    private var tickets = 0

    init {
        binding.setViewModel(this)
    }

    fun increment() {
        if (tickets >= maxTickets) return
        tickets++
        maxReached.set(tickets >= maxTickets)
        showTicketsView.set(true)
        onIncrement(tickets)
    }
}

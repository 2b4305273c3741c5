package nz.co.garlerex.android.movie.abc.feature.ticketlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.observables.ObservableBoolean

/** Row to add tickets, up to maxTickets; each one added is reported with the new count. */
abstract class TicketSelectionViewHolder(root: View, private val maxTickets: Int,
                                         private val onIncrement: (tickets: Int) -> Unit) : RecyclerView.ViewHolder(root) {
    val maxReached = ObservableBoolean(maxTickets <= 0)
    val showTicketsView = ObservableBoolean()
    private var tickets = 0

    fun increment() {
        if (tickets >= maxTickets) return
        tickets++
        maxReached.set(tickets >= maxTickets)
        showTicketsView.set(true)
        onIncrement(tickets)
    }
}

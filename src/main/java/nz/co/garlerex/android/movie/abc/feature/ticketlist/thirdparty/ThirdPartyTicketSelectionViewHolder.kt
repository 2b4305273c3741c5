/*
 * Binds a third-party ticket row's layout to a TicketSelectionViewHolder and passes the ticket
 * limit and increment callback through unchanged.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty

import nz.co.garlerex.android.movie.abc.databinding.ListItemThirdPartyTicketRowItemBinding
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketSelectionViewHolder

/** Row to add third-party or voucher tickets. */
class ThirdPartyTicketSelectionViewHolder(binding: ListItemThirdPartyTicketRowItemBinding, maxTickets: Int,
                                          onIncrement: (tickets: Int) -> Unit) :
        TicketSelectionViewHolder(binding.root, maxTickets, onIncrement) {
    init {
        // The layout's expressions bind to this holder itself.
        binding.setViewModel(this)
    }
}

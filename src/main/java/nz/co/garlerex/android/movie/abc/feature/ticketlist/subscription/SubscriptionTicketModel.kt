package nz.co.garlerex.android.movie.abc.feature.ticketlist.subscription

/** A subscription ticket added to the order. */
data class SubscriptionTicketModel(val name: String, val cardNumber: String)

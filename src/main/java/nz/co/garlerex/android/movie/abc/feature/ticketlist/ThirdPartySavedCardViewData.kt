package nz.co.garlerex.android.movie.abc.feature.ticketlist

/** A saved third-party card; isValidating while the card is being checked. */
data class ThirdPartySavedCardViewData(val cardNumber: String, val isValidating: Boolean)

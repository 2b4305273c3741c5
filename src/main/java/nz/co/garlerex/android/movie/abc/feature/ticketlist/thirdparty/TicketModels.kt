package nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty

/** A third-party card ticket added to the order; priceTotal is null when it costs nothing extra. */
data class ThirdPartyTicketModel(val cardNumber: String, val priceTotal: String?)

/** A voucher ticket added to the order; priceTotal is null when it costs nothing extra. */
data class VoucherTicketModel(val cardNumber: String, val description: String, val priceTotal: String?)

package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

/** One payment option row, e.g. where a refund goes. */
interface IPaymentOptionViewModel

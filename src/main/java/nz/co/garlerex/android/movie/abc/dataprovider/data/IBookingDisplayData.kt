package nz.co.garlerex.android.movie.abc.dataprovider.data

/** The booking that the booking detail shows. */
interface IBookingDisplayData {
    val selectedBookingId: String?
    /** Whether the detail tells that the booking was just made; the detail clears it once told. */
    var showSuccessMessage: Boolean

    fun setSelectedBookingId(bookingId: String, showSuccessMessage: Boolean)
}

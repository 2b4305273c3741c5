/*
 * A singleton holder for the booking to show and whether to announce it as new.
 * setSelectedBookingId sets both together.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data

import com.google.inject.Inject
import com.google.inject.Singleton

@Singleton
class BookingDisplayData @Inject constructor() : IBookingDisplayData {
    override var selectedBookingId: String? = null
        private set
    override var showSuccessMessage = false

    override fun setSelectedBookingId(bookingId: String, showSuccessMessage: Boolean) {
        selectedBookingId = bookingId
        this.showSuccessMessage = showSuccessMessage
    }
}

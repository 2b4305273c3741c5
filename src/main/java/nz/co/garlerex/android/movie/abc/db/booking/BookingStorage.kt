package nz.co.garlerex.android.movie.abc.db.booking

import android.content.Context
import com.google.gson.Gson
import com.google.inject.Inject
import nz.co.garlerex.android.movie.mobileApi.models.MobileBooking

/**
 * The bookings made on this device in full, kept in SharedPreferences "booking_details" by booking id ("bookings"
 * holds only their showtimes, for UpcomingBookingService).
 */
class BookingStorage @Inject constructor(context: Context) {
    private val preferences = context.getSharedPreferences("booking_details", Context.MODE_PRIVATE)

    fun getBooking(id: String): MobileBooking? =
            preferences.getString(id, null)?.let { Gson().fromJson(it, MobileBooking::class.java) }

    fun getBookings(): List<MobileBooking> = preferences.all.keys.sorted().mapNotNull { getBooking(it) }

    fun saveBooking(booking: MobileBooking) {
        preferences.edit().putString(booking.id, Gson().toJson(booking)).apply()
    }
}

package nz.co.garlerex.android.movie.abc.db.booking

import android.content.Context
import com.google.gson.Gson
import com.google.inject.Inject
import nz.co.garlerex.android.movie.mobileApi.models.MobileBooking

/** The bookings made on this device, kept in SharedPreferences by booking id. */
class BookingStorage @Inject constructor(context: Context) {
    private val preferences = context.getSharedPreferences("bookings", Context.MODE_PRIVATE)

    fun getBooking(id: String): MobileBooking? =
            preferences.getString(id, null)?.let { Gson().fromJson(it, MobileBooking::class.java) }

    fun saveBooking(booking: MobileBooking) {
        preferences.edit().putString(booking.id, Gson().toJson(booking)).apply()
    }
}

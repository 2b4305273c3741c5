package nz.co.garlerex.android.movie.abc.feature.splash

import android.content.Context
import com.google.inject.Inject
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The bookings made on this device that start soon. Bookings made are kept in SharedPreferences "bookings",
 * booking id to session showtime (yyyy-MM-dd'T'HH:mm:ss, as the server gives it).
 */
class UpcomingBookingService @Inject constructor(context: Context) {
    private val bookings = context.getSharedPreferences("bookings", Context.MODE_PRIVATE)
    private val prompted = context.getSharedPreferences("upcoming_booking_prompted", Context.MODE_PRIVATE)

    /** Ids of the bookings starting within the next hours, soonest first. */
    fun getUpcomingBookings(includePrompted: Boolean): Single<List<String>> = Single.fromCallable {
        val now = System.currentTimeMillis()
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        bookings.all
                .mapValues { format.parse(it.value as String)!!.time }
                .filter { it.value - now in 0..SOON_MILLIS && (includePrompted || !prompted.contains(it.key)) }
                .entries.sortedBy { it.value }
                .map { it.key }
    }

    fun shownUpcomingBookingDialog(bookingId: String) {
        prompted.edit().putBoolean(bookingId, true).apply()
    }

    private companion object {
        const val SOON_MILLIS = 3 * 60 * 60 * 1000L
    }
}

/*
 * Formats a date as full weekday, day and full month name in the device's default locale.
 */
package nz.co.garlerex.android.movie.abc.appservice

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateFormatProvider : IDateFormatProvider {
    override fun EEEE_d_MMMM(date: Date): String = SimpleDateFormat("EEEE d MMMM", Locale.getDefault()).format(date)
}
